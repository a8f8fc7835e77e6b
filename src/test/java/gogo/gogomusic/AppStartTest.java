package gogo.gogomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.fenvifen.presentation.activitys.HomeActivity;

/**
 * J01/J02: the program's start. Also the README's start command: it prints the screen that opens
 * and writes target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** Starts the backend stand-in before the application reads its address. */
    @BeforeClass
    public static void backend() {
        AppHarness.BACKEND.getUrl();
    }

    @Test
    public void splashHandsOverToHomeWhichShowsNewsAndMenus() throws Exception {
        Activity home = AppHarness.startApp();
        assertEquals(HomeActivity.class, home.getClass());
        AppHarness.idleFor(3000);
        AppHarness.capture(home, "home");
        assertTrue(AppHarness.visibleTexts(home.getWindow().getDecorView()).contains("琴房"));
    }
}
