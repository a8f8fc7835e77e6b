/*
 * Robolectric tests that walk the music room from Home's button: the three tabs of books and their
 * paging, the tag filter, a book's priced musics, login and practice folder, a music's info
 * screen, and opening its score. The class runs on a tall 360x1400 dp screen with native graphics,
 * so text and rows measure for real. Clicks go through click, which idles the main looper after
 * each tap, and waits go through waitFor, which also moves its clock on. rows lays the activity
 * out before reading a list, because RecyclerView makes row views only in layout. Tests that add
 * backend data or pick a piano undo it in finally.
 */
package gogo.gogomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.fenvifen.R;
import cn.fenvifen.h5.WebActivity;
import cn.fenvifen.presentation.activitys.LoginActivity;
import cn.fenvifen.presentation.activitys.MusicFilterActivity;
import cn.fenvifen.presentation.activitys.MusicFilterResultActivity;
import cn.fenvifen.presentation.activitys.MusicInfoActivity;
import cn.fenvifen.presentation.activitys.MusicPlayerActivity;
import cn.fenvifen.presentation.activitys.OdeumActivity;
import cn.fenvifen.presentation.activitys.OdeumDetailActivity;
import cn.fenvifen.presentation.activitys.RechargeActivity;
import cn.fenvifen.presentation.fragments.OdeumTabFragment;
import cn.fenvifen.presentation.fragments.play.AuditionPlayModeFragment;
import cn.fenvifen.presentation.fragments.play.PlayModeFragment;
import cn.fenvifen.presentation.remotecontrol.PianoDeviceManager;
import cn.cyletro.projectbase.utils.TimeoutLoad;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubs.piano.PianoStandIn;

/** The music room jobs (J20-J24) from Home's music room button, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicRoomTest {
    /** Starts the backend stand-in before the application reads its address. */
    @BeforeClass
    public static void backend() {
        // Only the call's timing matters; it runs before any test starts the app.
        AppHarness.BACKEND.getUrl();
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) {
        AppHarness.idleUntil(() -> {
            // Each poll moves the clock on 100 ms so delayed posts run; 15000 is the limit handed
            // to idleUntil.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        }, 15000);
    }

    private static void click(View v) {
        v.performClick();
        // Running what the click posted means any activity it started is already recorded when
        // next reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays out the screen, as drawing it would. */
    private static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        // Uses the configured display, e.g. 360 by 1400 dp in pixels, so lists lay out as on that
        // screen.
        int w = a.getResources().getDisplayMetrics().widthPixels, h = a.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
    }

    /** The list's laid-out rows that hold a view with the id, top to bottom. */
    private static List<View> rows(Activity a, RecyclerView list, int id) {
        layout(a);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View titleRight(Activity a) {
        ViewGroup bar = a.findViewById(R.id.titleBar);
        // The title bar's last child is its right-hand button, which in the music room opens the
        // filter.
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    private static Activity musicRoom(Activity home) {
        click(home.findViewById(R.id.btnMusicRoom));
        return AppHarness.next(home, 5000);
    }

    private static Activity signedInHome(String phone, String pwd) {
        Activity home = AppHarness.startApp();
        // The piano room button needs sign-in, so it opens login.
        click(home.findViewById(R.id.btnPianoRoom));
        Activity login = AppHarness.next(home, 5000);
        ((EditText) login.findViewById(R.id.edtName)).setText(phone);
        ((EditText) login.findViewById(R.id.edtPwd)).setText(pwd);
        click(login.findViewById(R.id.btnLogin));
        waitFor(login::isFinishing);
        // Drops one more intent started from Home once login is done, so later reads see only what
        // the test itself triggers.
        shadowOf(home).getNextStartedActivity();
        return home;
    }

    private static int inner(LRecyclerView list) {
        // Counts rows without the header and footer; each row holds two books, so 12 books make 6.
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerItemCount();
    }

    private static LRecyclerView tab(Activity room, int page) {
        for (Fragment f : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            // Page 0 is all books, 1 pop and 2 classical, matching the tests below.
            if (f instanceof OdeumTabFragment && f.getArguments().getInt("ARG_PAGE") == page) return f.getView().findViewById(R.id.gv);
        }
        // Fails the test outright when no fragment carries the page.
        throw new AssertionError("no tab " + page);
    }

    /** Opens book 1 (the first classical book) from the music room. */
    private static Activity openBookOne(Activity room) {
        LRecyclerView grid = tab(room, 2);
        // The grid fills asynchronously, so its cover rows are polled for.
        waitFor(() -> !rows(room, grid, R.id.imgCover0).isEmpty());
        click(rows(room, grid, R.id.imgCover0).get(0).findViewById(R.id.imgCover0));
        return AppHarness.next(room, 5000);
    }

    /** Opens book 1 and waits for its three musics. */
    private static Activity bookOne(Activity room) {
        Activity detail = openBookOne(room);
        // Book 1 holds three musics, each row with an imgFree price label.
        waitFor(() -> rows(detail, detail.findViewById(R.id.lv), R.id.imgFree).size() == 3);
        return detail;
    }

    private static Activity musicInfo(Activity detail, int row) {
        // The whole row is clicked, not its label.
        click(rows(detail, detail.findViewById(R.id.lv), R.id.imgFree).get(row));
        Activity info = AppHarness.next(detail, 5000);
        assertEquals(MusicInfoActivity.class, info.getClass());
        return info;
    }

    @Test
    public void musicRoomShowsThreeTabsOfBooksAndPagingStopsAtTheEnd() throws Exception {
        Activity room = musicRoom(AppHarness.startApp());
        assertEquals(OdeumActivity.class, room.getClass());
        LRecyclerView all = tab(room, 0);
        // 14 books: a first page of 12 (6 rows of two), then 2 more, then the end
        waitFor(() -> inner(all) == 6);
        AppHarness.capture(room, "music_room");
        scrollToEnd(room, all);
        // The second page adds 2 books, one row, giving 7.
        waitFor(() -> inner(all) == 7);
        scrollToEnd(room, all);
        // A further scroll finds no more and the footer turns to TheEnd, with the count still 7.
        waitFor(() -> RecyclerViewStateUtils.getFooterViewState(all) == LoadingFooter.State.TheEnd);
        assertEquals(7, inner(all));
        // the classical and pop tabs hold 7 books each: 4 rows, the last with one cover
        LRecyclerView pop = tab(room, 1);
        waitFor(() -> inner(pop) == 4);
        // Seven books make four rows; the fourth row's second cover is INVISIBLE, keeping its
        // cell's space.
        assertEquals(View.INVISIBLE, rows(room, pop, R.id.imgCover1).get(3).findViewById(R.id.imgCover1).getVisibility());
    }

    /** Scrolls the list to its last row, as a fling would; the list asks for more once it rests. */
    private static void scrollToEnd(Activity a, LRecyclerView list) {
        layout(a);
        // Targets the last adapter item, which counts the footer too, so the list reaches its very
        // end.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /** Opens the filter from the music room and picks the tags at the given rows, level by level. */
    private static Activity filter(Activity room, int... picks) {
        click(titleRight(room));
        Activity filter = AppHarness.next(room, 5000);
        assertEquals(MusicFilterActivity.class, filter.getClass());
        for (int i = 0; i < picks.length; i++) {
            final int level = i;
            // Each level's tags appear only after the previous pick, and the list must hold more
            // rows than the index picked.
            waitFor(() -> top(filter, level) != null && rows(filter, top(filter, level), R.id.tv_name).size() > picks[level]);
            click(rows(filter, top(filter, level), R.id.tv_name).get(picks[level]));
        }
        // The last pick opens the result screen.
        Activity result = AppHarness.next(filter, 5000);
        assertEquals(MusicFilterResultActivity.class, result.getClass());
        return result;
    }

    /** The tag list of a level in the filter screen. */
    private static RecyclerView top(Activity filter, int level) {
        List<Fragment> fragments = ((FragmentActivity) filter).getSupportFragmentManager().getFragments();
        // Fragments are indexed by level in the order added; a level not yet added gives null so
        // waitFor keeps polling.
        return fragments.size() <= level ? null : fragments.get(level).getView().findViewById(R.id.rv_tags_view);
    }

    @Test
    @Config(qualifiers = "+xxhdpi")
    public void titleBarButtonLabelsShowInFull() throws Exception {
        Activity room = musicRoom(AppHarness.startApp());
        layout(room);
        ViewGroup bar = room.findViewById(R.id.titleBar);
        for (View v : new View[]{bar.getChildAt(0), titleRight(room)}) {
            TextView label = (TextView) v;
            android.text.Layout text = label.getLayout();
            // Each label's text must take one line whose height and first-line width fit inside
            // the view less its padding, so nothing wraps or clips.
            assertEquals(label.getText() + " on one line", 1, text.getLineCount());
            assertTrue(label.getText() + " fits", text.getHeight() <= label.getHeight() - label.getTotalPaddingTop() - label.getTotalPaddingBottom()
                    && text.getLineWidth(0) <= label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight());
        }
    }

    @Test
    public void filterByTagsAndByAuthorListsTheMatchingBooks() throws Exception {
        Activity room = musicRoom(AppHarness.startApp());
        // difficulty -> advanced: three books, two rows
        Activity advanced = filter(room, 1, 2);
        // Three books fill two rows of two.
        waitFor(() -> inner(advanced.findViewById(R.id.recyclerView)) == 2);
        // composer -> Chopin: one book
        Activity chopin = filter(room, 2, 1);
        waitFor(() -> inner(chopin.findViewById(R.id.recyclerView)) == 1);
        RecyclerView list = chopin.findViewById(R.id.recyclerView);
        click(rows(chopin, list, R.id.imgCover0).get(0).findViewById(R.id.imgCover0));
        // The book's body goes out as a string extra that holds the book's title.
        assertTrue(shadowOf(chopin).getNextStartedActivity().getStringExtra("bookBody").contains("肖邦夜曲集"));
        // rebuilt after a rotation, the filter's level keeps its tags
        ActivityController<MusicFilterActivity> rotated = Robolectric.buildActivity(MusicFilterActivity.class).setup();
        waitFor(() -> top(rotated.get(), 0) != null && top(rotated.get(), 0).getAdapter().getItemCount() > 0);
        int count = top(rotated.get(), 0).getAdapter().getItemCount();
        // recreate runs a configuration change on the same controller; the first level must show
        // the same tag count afterwards.
        rotated.recreate();
        assertEquals(count, top(rotated.get(), 0).getAdapter().getItemCount());
    }

    @Test
    public void bookDetailShowsFreeAndPricedMusicsAndBuyingTheBookLeadsToRecharging() throws Exception {
        Activity detail = bookOne(musicRoom(AppHarness.startApp()));
        assertEquals(OdeumDetailActivity.class, detail.getClass());
        List<View> rows = rows(detail, detail.findViewById(R.id.lv), R.id.imgFree);
        assertEquals("免费", text(rows.get(0), R.id.imgFree));
        assertEquals("￥6.00", text(rows.get(1), R.id.imgFree));
        assertEquals("￥3.00", text(rows.get(2), R.id.imgFree));
        // the description, collapsed, opens whole in a dialog
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_expand)).length() > 0);
        click(detail.findViewById(R.id.tv_expand));
        // The full description dialog is a fragment tagged book.
        assertNotNull(((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("book"));
        AppHarness.capture(detail, "book_detail");
        // buying the book: its screen leads to recharging
        click(detail.findViewById(R.id.btnBuyBook));
        Activity buyBook = AppHarness.next(detail, 5000);
        click(buyBook.findViewById(R.id.viewMyYue));
        // viewMyYue on the buy screen starts RechargeActivity.
        assertEquals(RechargeActivity.class.getName(), shadowOf(buyBook).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "+h400dp")
    public void signingInFromTheBooksOwnLoginPromptListsItsMusicsOnce() throws Exception {
        // book 1 holds 14 musics here: a first page of 12, then 2 more
        JsonArray musics = AppHarness.BACKEND.getStore().array("musics");
        // given keeps the original size so finally can trim off the 11 copies.
        int given = musics.size();
        for (int i = 0; i < 11; i++) {
            JsonObject copy = musics.get(1).getAsJsonObject().deepCopy();
            // Copies of music 1 with ids 201 to 211; with the book's own 3 that makes 14.
            copy.addProperty("musicId", String.valueOf(201 + i));
            musics.add(copy);
        }
        try {
            Activity detail = openBookOne(musicRoom(AppHarness.startApp()));
            LRecyclerView lv = detail.findViewById(R.id.lv);
            waitFor(() -> inner(lv) == 12);
            scrollToEnd(detail, lv);
            waitFor(() -> inner(lv) == 14);
            scrollToEnd(detail, lv);
            waitFor(() -> RecyclerViewStateUtils.getFooterViewState(lv) == LoadingFooter.State.TheEnd);
            // Adding a music while signed out opens login.
            click(rows(detail, lv, R.id.imgAdd).get(0).findViewById(R.id.imgAdd));
            Activity login = AppHarness.next(detail, 5000);
            ((EditText) login.findViewById(R.id.edtName)).setText("13800000001");
            ((EditText) login.findViewById(R.id.edtPwd)).setText("123456");
            click(login.findViewById(R.id.btnLogin));
            waitFor(login::isFinishing);
            // the list reloads for the signed-in user, once, and pages on to the end again
            waitFor(() -> RecyclerViewStateUtils.getFooterViewState(lv) == LoadingFooter.State.Normal);
            AppHarness.idleFor(1000);
            // After one more second the list must still hold the first page of 12; a second reload
            // would change it.
            assertEquals(12, inner(lv));
            scrollToEnd(detail, lv);
            waitFor(() -> inner(lv) == 14);
        } finally {
            while (musics.size() > given) musics.remove(given);
        }
    }

    @Test
    public void signedInUserSeesBoughtMusicAndAddsAMusicToThePracticeRoomAndRemovesIt() throws Exception {
        Activity detail = bookOne(musicRoom(signedInHome("13800000001", "123456")));
        // user 1 has bought the base part of music 103
        assertEquals("已购买", text(rows(detail, detail.findViewById(R.id.lv), R.id.imgFree).get(2), R.id.imgFree));
        // The second row is music 102; its imgAdd toggles it in the signed-in user's folder.
        click(rows(detail, detail.findViewById(R.id.lv), R.id.imgAdd).get(1).findViewById(R.id.imgAdd));
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend's folders must hold exactly this entry: user 1, book 1, music 102.
        assertTrue(AppHarness.BACKEND.getStore().array("folders").toString().contains("{\"userId\":1,\"bookId\":1,\"musicIds\":[102]}"));
        click(rows(detail, detail.findViewById(R.id.lv), R.id.imgAdd).get(1).findViewById(R.id.imgAdd));
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clicked again, the music is removed and no folder for user 1 is left.
        assertTrue(!AppHarness.BACKEND.getStore().array("folders").toString().contains("\"userId\":1,"));
    }

    @Test
    public void musicInfoOffersAuditionWhenNotBoughtAndPlayModesWhenFree() throws Exception {
        Activity detail = bookOne(musicRoom(AppHarness.startApp()));
        Activity priced = musicInfo(detail, 1);
        waitFor(() -> ((FragmentActivity) priced).getSupportFragmentManager().findFragmentById(R.id.content) != null);
        // Row 1 is priced and not bought, so the info screen shows the audition fragment.
        assertTrue(((FragmentActivity) priced).getSupportFragmentManager().findFragmentById(R.id.content) instanceof AuditionPlayModeFragment);
        // buying needs a signed-in user
        click(priced.findViewById(R.id.btnBuy));
        assertEquals(LoginActivity.class.getName(), shadowOf(priced).getNextStartedActivity().getComponent().getClassName());

        Activity free = musicInfo(detail, 0);
        waitFor(() -> ((FragmentActivity) free).getSupportFragmentManager().findFragmentById(R.id.content) instanceof PlayModeFragment);
        // For a free music the title's right button is INVISIBLE, and three tags are shown.
        assertEquals(View.INVISIBLE, titleRight(free).getVisibility());
        assertEquals(3, ((ViewGroup) free.findViewById(R.id.tagCloudView)).getChildCount());
        AppHarness.capture(free, "music_info");
        // the external link opens in the web screen
        ListView links = free.findViewById(R.id.lvLinks);
        assertEquals(1, links.getCount());
        // The single external link is clicked through the list's item listener.
        links.performItemClick(links.getChildAt(0), 0, 0);
        Intent web = shadowOf(free).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void openingAScoreReachesThePlayerOrAsksWhereToOpenIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A running PianoStandIn named Room-P1 is closed when the block ends.
        try (PianoStandIn piano = PianoStandIn.start("Room-P1")) {
            Activity home = AppHarness.startApp();
            Activity free = musicInfo(bookOne(musicRoom(home)), 0);
            waitFor(() -> ((FragmentActivity) free).getSupportFragmentManager().findFragmentById(R.id.content) instanceof PlayModeFragment);
            waitFor(TimeoutLoad::isLoaded);
            click(free.findViewById(R.id.viewPlay));
            // With no piano picked yet, play goes straight to MusicPlayerActivity.
            Intent player = shadowOf(free).getNextStartedActivity();
            assertNotNull(player);
            assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());

            // back on Home, the user picks the piano it found; then the score asks where to open
            View btnPiano = home.findViewById(R.id.btnPiano);
            // The badge beside the piano button shows once the piano is found.
            waitFor(() -> ((ViewGroup) btnPiano.getParent()).getChildAt(1).getVisibility() == View.VISIBLE);
            click(btnPiano);
            Activity find = AppHarness.next(home, 5000);
            ListView pianos = find.findViewById(R.id.lv);
            // Picking the piano makes it the current device.
            pianos.performItemClick(pianos.getAdapter().getView(0, null, pianos), 0, 0);
            assertTrue(shadowOf(find).getNextStartedActivity().getStringExtra("URL").contains("#pages/pianoControl?"));
            click(free.findViewById(R.id.viewRelax));
            ListView items = ((android.support.v4.app.DialogFragment) ((FragmentActivity) free).getSupportFragmentManager()
                    .findFragmentByTag("music_open")).getDialog().findViewById(R.id.list);
            // With a piano picked, viewRelax asks in the music_open dialog, which offers two
            // choices.
            assertEquals(2, items.getCount());
            items.performItemClick(null, 1, 1);
            Intent web = shadowOf(free).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // Item 1 opens the piano's music list page, carrying its IP and name.
            assertTrue(web.getStringExtra("URL").contains("#pages/musicList?ip=" + piano.getIp() + "&pianoName=Room-P1&"));
        } finally {
            // Empties the static piano state so later tests start with none.
            PianoDeviceManager.setCurrentDevice(null); // the next test's app starts with no piano picked
            PianoDeviceManager.setDeviceList(null);
        }
    }
}
