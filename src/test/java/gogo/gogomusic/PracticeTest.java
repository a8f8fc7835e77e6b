/*
 * Drives the practice room screens in Robolectric after a real sign-in, and checks their lists and
 * deletions against the BACKEND store rows whose userId is USER. Each test starts the app through
 * AppHarness and signs in through the login screen that the piano room button opens. It then moves
 * between screens with AppHarness.next, idling the main looper after each click so that work
 * posted by listeners runs. Lists are compared with the store only after idleUntil sees their
 * adapter count match the store's row count. The backend URL is read in a class-level hook so it
 * is in place before any test starts the application.
 */
package gogo.gogomusic;

import static gogo.gogomusic.AppHarness.BACKEND;
import static gogo.gogomusic.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.fenvifen.presentation.activitys.BatchDeleteActivity;
import cn.fenvifen.presentation.activitys.EditPracticeClipActivity;
import cn.fenvifen.presentation.activitys.MusicInfoActivity;
import cn.fenvifen.presentation.activitys.OdeumDetailActivity;
import cn.fenvifen.presentation.activitys.PracticeDetailActivity;
import cn.fenvifen.presentation.activitys.PracticeRoomActivity;
import cn.fenvifen.presentation.fragments.PracticeClipFragment;
import cn.fenvifen.presentation.fragments.RecentPracticeFragment;

/** The practice room jobs (J30-J32) of the account 13800000002, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * Store rows whose userId equals this are treated as the signed-in account's rows by rows()
     * and ids().
     */
    private static final int USER = 2;

    /** Sets the app's server setting before the application starts. */
    @BeforeClass
    public static void backend() {
        // The returned URL is discarded; only the call itself matters.
        AppHarness.BACKEND.getUrl();
    }

    /**
     * performClick runs the listener synchronously, and idle() then drains what it posted to the
     * main looper, so callers see the effects before asserting.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Home's piano room button is expected to lead to the login screen at this point. The method
     * returns Home rather than the login screen so the caller can tap from Home again.
     */
    private static Activity signIn() {
        Activity home = AppHarness.startApp();
        click(home, R.id.btnPianoRoom);
        Activity login = AppHarness.next(home, 5000);
        ((EditText) login.findViewById(R.id.edtName)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edtPwd)).setText("abc123");
        click(login, R.id.btnLogin);
        // Advances the looper clock by 1100 ms so delayed tasks due in that window run, then waits
        // up to 10 s for the login screen to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        idleUntil(login::isFinishing, 10000);
        return home;
    }

    /**
     * The second tap on the piano room button, now signed in, must open the practice room; any
     * other screen makes the cast throw ClassCastException.
     */
    private static PracticeRoomActivity openRoom() {
        Activity home = signIn();
        click(home, R.id.btnPianoRoom);
        return (PracticeRoomActivity) AppHarness.next(home, 5000);
    }

    /** The list of the room's page that holds the fragment of the given class, once loaded. */
    private static ListView list(FragmentActivity room, Class<? extends Fragment> page, int rows) {
        // The first attached fragment of the requested class wins, and its view must already exist
        // or getView() yields null. If none matches, the AssertionError below ends the test.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                ListView lv = f.getView().findViewById(R.id.lv);
                // The condition is re-evaluated on each poll. With rows equal to 0 it still waits
                // until an adapter has been set.
                idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows, 10000);
                return lv;
            }
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * Any row without a userId field makes get() return null and getAsInt() throw a
     * NullPointerException.
     */
    private static List<JsonObject> rows(String collection) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : BACKEND.getStore().array(collection)) {
            if (e.getAsJsonObject().get("userId").getAsInt() == USER) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * Fields are read as strings, so a numeric bookId of 3 becomes "3", which is the form the
     * tests pass to contains().
     */
    private static List<String> ids(String collection, String field) {
        List<String> out = new ArrayList<>();
        for (JsonObject row : rows(collection)) out.add(row.get(field).getAsString());
        return out;
    }

    private static void clickRow(ListView lv, int position) {
        // Clicks with a freshly inflated row (getView with a null convertView) instead of a
        // laid-out child, so the row does not have to be on screen. The item id comes from the
        // adapter.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickTitleRight(Activity a) {
        // The title bar's last child is taken to be its right-hand button, so this depends on the
        // order of children in that layout.
        ViewGroup titleBar = a.findViewById(R.id.titleBar);
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void practiceRoomListsRecentMusicsAndFoldersAndOpensThem() {
        PracticeRoomActivity room = openRoom();
        ListView recent = list(room, RecentPracticeFragment.class, rows("practiceRecent").size());
        String latest = null;
        // Uses string compareTo, so latest becomes the lexicographically greatest practiceTime
        // among the user's rows. The list's first row must carry that value.
        for (JsonObject row : rows("practiceRecent")) {
            if (latest == null || row.get("practiceTime").getAsString().compareTo(latest) > 0) latest = row.get("practiceTime").getAsString();
        }
        MusicBody first = (MusicBody) recent.getAdapter().getItem(0);
        assertEquals(latest, first.getPracticeTime());
        clickRow(recent, 0);
        Activity info = AppHarness.next(room, 5000);
        assertTrue(info instanceof MusicInfoActivity);

        ((ViewPager) room.findViewById(R.id.viewPager)).setCurrentItem(1);
        ListView folders = list(room, PracticeClipFragment.class, rows("folders").size());
        // The first row's first visible text must equal the name of the book whose bookId matches
        // the first folder row in the store. This assumes the list order follows the store order.
        String name = AppHarness.visibleTexts(folders.getAdapter().getView(0, null, folders)).get(0);
        assertEquals(BACKEND.getStore().find("books", "bookId", rows("folders").get(0).get("bookId").getAsString())
                .get("name").getAsString(), name);
        clickRow(folders, 0);
        Activity book = AppHarness.next(room, 5000);
        assertTrue(book instanceof OdeumDetailActivity);
    }

    @Test
    public void batchDeleteRemovesOnlyTheCheckedRecentMusicsAndFolders() {
        PracticeRoomActivity room = openRoom();
        int count = rows("practiceRecent").size();
        ListView recent = list(room, RecentPracticeFragment.class, count);
        // On the recent page, the title's right button opens batch delete for that page's items.
        clickTitleRight(room);
        BatchDeleteActivity batch = (BatchDeleteActivity) AppHarness.next(room, 5000);
        ListView lv = batch.findViewById(R.id.lv);
        assertEquals(count, lv.getAdapter().getCount());
        // Pressing delete with nothing checked only raises a toast; the count checks below rely on
        // nothing being removed here.
        click(batch, R.id.btnDelete);
        assertEquals("至少选中一个", ShadowToast.getTextOfLatestToast());

        // Ids are captured before checking positions 0 and 2, leaving 1 unchecked. The test
        // therefore needs at least three recent rows.
        String kept = ((MusicBody) lv.getAdapter().getItem(1)).getMusicId();
        String gone0 = ((MusicBody) lv.getAdapter().getItem(0)).getMusicId();
        String gone2 = ((MusicBody) lv.getAdapter().getItem(2)).getMusicId();
        lv.setItemChecked(0, true);
        lv.setItemChecked(2, true);
        click(batch, R.id.btnDelete);
        // Once the batch list has lost exactly two rows, the store must lack both deleted ids and
        // still hold the kept one.
        idleUntil(() -> lv.getAdapter().getCount() == count - 2, 10000);
        assertFalse(ids("practiceRecent", "musicId").contains(gone0));
        assertFalse(ids("practiceRecent", "musicId").contains(gone2));
        assertTrue(ids("practiceRecent", "musicId").contains(kept));
        // The room's own recent list is expected to shrink too, without being reopened.
        idleUntil(() -> recent.getAdapter().getCount() == count - 2, 10000);

        ((ViewPager) room.findViewById(R.id.viewPager)).setCurrentItem(1);
        int folderCount = rows("folders").size();
        list(room, PracticeClipFragment.class, folderCount);
        clickTitleRight(room);
        BatchDeleteActivity folders = (BatchDeleteActivity) AppHarness.next(room, 5000);
        ListView flv = folders.findViewById(R.id.lv);
        // Each folder row shows a fixed prefix followed by the size of that folder's musicIds
        // array. For example, a folder with 3 ids shows the prefix then 3. Row i is matched with
        // store row i.
        for (int i = 0; i < folderCount; i++) {
            assertEquals("曲谱数:" + rows("folders").get(i).getAsJsonArray("musicIds").size(),
                    ((TextView) flv.getAdapter().getView(i, null, flv).findViewById(R.id.tvCount)).getText().toString());
        }
        // The item id of the last row, turned into a string so it can be compared with
        // ids("folders", "bookId").
        String bookId = String.valueOf(flv.getItemIdAtPosition(folderCount - 1));
        flv.setItemChecked(folderCount - 1, true);
        click(folders, R.id.btnDelete);
        idleUntil(() -> flv.getAdapter().getCount() == folderCount - 1, 10000);
        assertFalse(ids("folders", "bookId").contains(bookId));
        // Exactly one folder row must be gone from the store.
        assertEquals(folderCount - 1, rows("folders").size());
    }

    @Test
    public void practiceFolderScreensAddRemoveMusicsAndDeleteAFolder() {
        Activity home = signIn();
        // Opens the detail screen directly with an Intent, skipping the room. The FolderBody extra
        // is parsed by Gson from lenient JSON with unquoted keys and single quotes.
        Intent detail = new Intent(home, PracticeDetailActivity.class)
                .putExtra("TAG_BODY", new com.google.gson.Gson().fromJson("{bookId:3,name:'莫扎特小奏鸣曲'}",
                        cn.fenvifen.httpservice.response.body.FolderBody.class));
        Activity practice = AppHarness.follow(detail);
        RecyclerView lv = practice.findViewById(R.id.lv);
        // A RecyclerView child exists only after at least one row has been bound and laid out.
        idleUntil(() -> lv.getChildCount() > 0, 10000);
        // imgAdd toggles: the first tap must add a folder row with bookId 3 to the store, and the
        // second tap must remove it. Each step waits on the latest toast's text.
        lv.getChildAt(0).findViewById(R.id.imgAdd).performClick();
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(ids("folders", "bookId").contains("3"));
        lv.getChildAt(0).findViewById(R.id.imgAdd).performClick();
        idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(ids("folders", "bookId").contains("3"));

        // With TAG_ACTION set to 1 and a folder extra, the editor must open prefilled with that
        // folder's name and desc.
        Intent edit = new Intent(home, EditPracticeClipActivity.class).putExtra("TAG_ACTION", 1)
                .putExtra("TAG_FOLDER", new com.google.gson.Gson().fromJson("{bookId:1,name:'练习',desc:'每日练习'}",
                        cn.fenvifen.httpservice.response.body.FolderBody.class));
        Activity editor = AppHarness.follow(edit);
        assertEquals("练习", ((EditText) editor.findViewById(R.id.edtClipName)).getText().toString());
        assertEquals("每日练习", ((EditText) editor.findViewById(R.id.edtClipDesc)).getText().toString());
        // The delete button must both finish the editor and remove folder 1 from the store.
        click(editor, R.id.btnDel);
        idleUntil(editor::isFinishing, 10000);
        assertFalse(ids("folders", "bookId").contains("1"));
    }
}
