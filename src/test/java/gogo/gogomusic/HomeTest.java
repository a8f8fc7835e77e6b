package gogo.gogomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.fenvifen.R;
import cn.fenvifen.h5.WebActivity;
import cn.fenvifen.presentation.activitys.LoginActivity;
import cn.fenvifen.presentation.activitys.OdeumActivity;

/** J02: Home's menus, their login gate and the news banner. */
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
    public void menusNeedSignInExceptMusicRoomAndBannerOpensTheNews() {
        Activity home = AppHarness.startApp();
        AppHarness.idleFor(1000);
        assertEquals(LoginActivity.class.getName(), clickAndGetStarted(home, R.id.btnMine));
        assertEquals(LoginActivity.class.getName(), clickAndGetStarted(home, R.id.btnPianoRoom));
        assertEquals(OdeumActivity.class.getName(), clickAndGetStarted(home, R.id.btnMusicRoom));

        BGABanner banner = home.findViewById(R.id.banner);
        assertEquals(2, banner.getItemCount());
        banner.getItemView(0).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("URL").matches("http://127.0.0.1:\\d+/staticPage/news[12].html"));
    }
}
