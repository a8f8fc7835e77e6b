package gogo.gogomusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.fenvifen.R;
import cn.fenvifen.presentation.activitys.LoginActivity;
import cn.fenvifen.presentation.activitys.OdeumActivity;

/** J02: Home's menus, their login gate and its hot list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void backend() {
        AppHarness.BACKEND.getUrl();
    }

    private static String clickAndGetStarted(Activity home, int id) {
        home.findViewById(id).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void menusNeedSignInExceptMusicRoom() {
        Activity home = AppHarness.startApp();
        AppHarness.idleFor(1000);
        assertEquals(LoginActivity.class.getName(), clickAndGetStarted(home, R.id.btnMine));
        assertEquals(LoginActivity.class.getName(), clickAndGetStarted(home, R.id.btnPianoRoom));
        assertEquals(OdeumActivity.class.getName(), clickAndGetStarted(home, R.id.btnMusicRoom));
    }

    /** A finger drawn down the list from a point of it (below the banner, which keeps moves while it turns), in steps. */
    /** The rows of covers in the first hot list, once laid out. */
    private static int hotRows(View list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView hot = list.findViewById(R.id.recyclerView);
        return hot == null ? 0 : hot.getAdapter().getItemCount();
    }

    @Test
    public void pullAtTheTopReloadsPageOne() {
        Activity home = AppHarness.startApp();
        View list = home.findViewById(R.id.lvHoeBook);
        AppHarness.idleUntil(() -> hotRows(list) == 3, 10000);   // five hot books, two a row
        for (String id : new String[]{"4", "5"}) AppHarness.BACKEND.getStore().find("books", "bookId", id).addProperty("hot", true);
        int[] at = new int[2], menu = new int[2];
        list.getLocationInWindow(at);
        home.findViewById(R.id.btnMusicRoom).getLocationInWindow(menu);
        AppHarness.drag(list, menu[1] - at[1] + 5, menu[1] - at[1] + 405);
        AppHarness.idleUntil(() -> hotRows(list) == 4, 10000);
    }
}
