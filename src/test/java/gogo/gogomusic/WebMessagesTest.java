/*
 * Drives the app under Robolectric through its community web pages, the web page screen, system
 * messages, the maintenance notice and screens reached only by an explicit intent. Each test
 * starts the app through AppHarness against BACKEND, whose store the tests read and change in
 * place. Pages are never rendered: load and follow play the engine's part by pushing history,
 * calling the app's WebViewClient and WebChromeClient on the shadow engine and reporting the title
 * fetched from the served HTML. Clicks and page steps idle the main looper afterwards, so each
 * assertion sees the work those steps posted.
 */
package gogo.gogomusic;

import static gogo.gogomusic.AppHarness.BACKEND;
import static gogo.gogomusic.AppHarness.idleUntil;
import static gogo.gogomusic.AppHarness.visibleTexts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.cyletro.projectbase.storage.file.FileStorageManager;
import cn.fenvifen.R;
import cn.fenvifen.h5.WebActivity;
import cn.fenvifen.httpservice.Constants;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.presentation.activitys.DataIntroActivity;
import cn.fenvifen.presentation.activitys.MySnsActivity;
import cn.fenvifen.presentation.activitys.NoticeActivity;
import cn.fenvifen.presentation.activitys.PianoSnsActivity;
import cn.fenvifen.presentation.activitys.SnsPublishActivity;
import cn.fenvifen.presentation.activitys.SysMsgActivity;
import cn.fenvifen.presentation.activitys.SysMsgDetailActivity;
import cn.fenvifen.presentation.activitys.VideoPlayerActivity;

/** Community pages, the web page screen, system messages and the screens nothing opens (J50-J53). */
@RunWith(RobolectricTestRunner.class)
public class WebMessagesTest {

    /** Sets the app's server setting before the application starts. */
    @BeforeClass
    public static void backend() {
        // Reading AppHarness.BACKEND initialises AppHarness at this point; the returned address
        // itself is not used.
        AppHarness.BACKEND.getUrl();
    }

    private static void click(View v) {
        v.performClick();
        // Idling runs whatever the click posted to the main thread, so callers can assert on its
        // effects straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickTitleRight(Activity a) {
        ViewGroup titleBar = a.findViewById(R.id.titleBar);
        // The right-hand item is taken to be the title bar's last child, whatever view type it is.
        click(titleBar.getChildAt(titleBar.getChildCount() - 1));
    }

    /**
     * Taps the community button while signed out so the app routes to its login screen, signs in
     * with a fixed account and returns the home screen, now signed in.
     */
    private static Activity signIn() {
        Activity home = AppHarness.startApp();
        click(home.findViewById(R.id.btnPianoSNS));
        Activity login = AppHarness.next(home, 5000);
        ((EditText) login.findViewById(R.id.edtName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edtPwd)).setText("123456");
        click(login.findViewById(R.id.btnLogin));
        // idleFor moves the looper clock on 1100 ms and runs delayed posts due in that time, which
        // a plain idle() would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Then waits up to 10 s for the login screen to finish itself.
        idleUntil(login::isFinishing, 10000);
        return home;
    }

    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body makes next() throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** The address of the page's link with the given text. */
    private static String link(String pageUrl, String text) throws Exception {
        // text goes into the pattern unescaped, and only an href in the same tag directly before
        // the link text, ending at the next '<', matches; the first such link wins.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"[^>]*>" + text + "<").matcher(page(pageUrl));
        assertTrue(text, m.find());
        // A relative href is resolved against the page, e.g. detail.html found on
        // .../moments/index.html?type=3 gives .../moments/detail.html.
        return new URL(new URL(pageUrl), m.group(1)).toString();
    }

    /** What the web engine does for a page it shows: history, page finished, the page's title. */
    private static void load(WebView view, String url) throws Exception {
        // The cast to the platform WebView gives access to its Robolectric shadow, which holds the
        // clients the app installed.
        android.webkit.WebView engine = (android.webkit.WebView) view.getView();
        // When the view already shows the URL, such as the address the activity loaded itself, it
        // is not loaded again.
        if (!url.equals(view.getUrl())) view.loadUrl(url);
        shadowOf(engine).pushEntryToHistory(url);
        shadowOf(engine).getWebViewClient().onPageFinished(engine, url);
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(page(url));
        // The title is the first <title>…</title> match on a single line of the fetched HTML; a
        // page without one reports an empty title.
        shadowOf(engine).getWebChromeClient().onReceivedTitle(engine, title.find() ? title.group(1) : "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the engine does for a link the page follows: asks the view's client; shows the page unless the client kept it. */
    private static void follow(WebView view, String url) throws Exception {
        android.webkit.WebView engine = (android.webkit.WebView) view.getView();
        // The page is shown when the client declines the URL, or when it claimed it but put that
        // same URL into the view itself; a link the client handles otherwise, like the audition
        // link that starts playback, leaves the view where it was.
        if (!shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, url) || url.equals(view.getUrl())) load(view, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String sharedText(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Expects the last started activity to be a chooser and returns the text of the intent
        // wrapped inside it.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void pianoCommunityPlaysMidiLinksSharesAndPublishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHarness.downloadService();
        Activity home = signIn();
        click(home.findViewById(R.id.btnPianoSNS));
        PianoSnsActivity sns = (PianoSnsActivity) AppHarness.next(home, 5000);
        WebView web = sns.findViewById(R.id.webview);
        String index = web.getUrl();
        // The index URL carries the signed-in user's session in its query.
        assertEquals(BACKEND.getUrl() + "/moments/index.html?type=3&session=" + UserPrefs.getCurSession(), index);
        load(web, index);

        String mid = FileStorageManager.getInstance().getExternalDirPath() + "mid" + File.separatorChar + "prelude.mid";
        // ShadowMediaPlayer needs media info for a source before the app can play it, so the file
        // the download is written to is registered with a 1000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mid), new ShadowMediaPlayer.MediaInfo(1000, 0));
        follow(web, link(index, "试听练习录音"));
        // the downloader hands its events to the main thread at intervals: let the looper's clock run
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The activity's private mediaPlayer field is read by reflection; it turns non-null
            // once the app has made its player.
            return ReflectionHelpers.getField(sns, "mediaPlayer") != null;
        }, 10000);
        MediaPlayer player = ReflectionHelpers.getField(sns, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // Equal length with the server's copy under stubs/data shows the whole file was written.
        assertEquals(new File("stubs/data/files/mid/prelude.mid").length(), new File(mid).length());
        follow(web, link(index, "停止"));
        // Stopping clears the field, and because the client kept the link the view stays on index.
        assertNull(ReflectionHelpers.getField(sns, "mediaPlayer"));
        assertEquals(index, web.getUrl());

        follow(web, link(index, "查看详情"));
        // The detail title reaches the title bar through onReceivedTitle, called by load.
        assertTrue(visibleTexts(sns.findViewById(R.id.titleBar)).contains("动态详情"));
        clickTitleRight(sns);
        // The first item of the dialog opened by the right-hand button is the share action here.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertTrue(sharedText(sns).endsWith("/moments/detail_share.html"));
        follow(web, link(web.getUrl(), "评论"));
        assertTrue(visibleTexts(sns.findViewById(R.id.titleBar)).contains("发送"));
        clickTitleRight(sns);
        // The send button reaches the page by loading a javascript: URL that calls addComment().
        assertEquals("javascript:addComment();", shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        // 200 ms on, the app steps back two pages to index: its publish icon, which opens the publish page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewGroup bar = sns.findViewById(R.id.titleBar);
        // getCreatedFromResId tells which drawable resource the right-hand icon was made from.
        assertEquals(R.drawable.icon_piano_sns_add, shadowOf(((ImageView) bar.getChildAt(bar.getChildCount() - 1)).getDrawable()).getCreatedFromResId());
        clickTitleRight(sns);
        assertEquals(Constants.PUBLISH_URL + UserPrefs.getCurSession(), web.getUrl());
        load(web, web.getUrl());
        sns.onBackPressed();
        // Back on the publish page steps back inside the web view instead of finishing the
        // activity.
        assertFalse(sns.isFinishing());

        click(home.findViewById(R.id.btnMine));
        Activity mine = AppHarness.next(home, 5000);
        click(mine.findViewById(R.id.snsSetting));
        MySnsActivity own = (MySnsActivity) AppHarness.next(mine, 5000);
        WebView ownWeb = own.findViewById(R.id.webview);
        // SELF_SNS is a format string, filled here with 1 and the session.
        assertEquals(String.format(Constants.SELF_SNS, 1, UserPrefs.getCurSession()), ownWeb.getUrl());
        load(ownWeb, ownWeb.getUrl());
        assertTrue(visibleTexts(own.findViewById(R.id.titleBar)).contains("我的动态"));

        SnsPublishActivity publish = (SnsPublishActivity) AppHarness.follow(new Intent(app, SnsPublishActivity.class));
        WebView publishWeb = publish.findViewById(R.id.webview);
        String form = publishWeb.getUrl();
        load(publishWeb, form);
        android.webkit.WebView engine = (android.webkit.WebView) publishWeb.getView();
        // A one-element array lets the lambda store the callback's value; it starts as an empty
        // array, so a null afterwards shows the callback got null.
        Uri[][] picked = {new Uri[0]};
        // A single-file, image-only request with no capture, standing in for the page's file
        // input.
        android.webkit.WebChromeClient.FileChooserParams params = new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        shadowOf(engine).getWebChromeClient().onShowFileChooser(engine, value -> picked[0] = value, params);
        assertNull(picked[0]);
        // Without the camera permission the app answers the callback with null and asks for CAMERA
        // instead.
        assertEquals(Manifest.permission.CAMERA, shadowOf(publish).getLastRequestedPermission().requestedPermissions[0]);

        // Once camera and storage permissions are granted, the same request starts a chooser for a
        // result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(engine).getWebChromeClient().onShowFileChooser(engine, value -> picked[0] = value, params);
        ShadowActivity.IntentForResult chooser = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Delivering RESULT_OK with a content URI hands exactly that one URI back to the page's
        // callback.
        shadowOf(publish).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, picked[0]);

        clickTitleRight(publish);
        // The publish button calls showpublish() in the page.
        assertEquals("javascript:showpublish();", shadowOf(engine).getLastLoadedUrl());
        // Sending the publish page to index.html with the form's own query mimics the page
        // returning to the list after posting; the activity finishes itself on that URL.
        follow(publishWeb, new URL(new URL(form), "index.html?" + new URL(form).getQuery()).toString());
        assertTrue(publish.isFinishing());
    }

    @Test
    public void webPageShowsTitleSharesAndGoesBack() throws Exception {
        Activity home = AppHarness.startApp();
        BGABanner banner = home.findViewById(R.id.banner);
        // Banner items come from the server, so the test waits until at least one is bound.
        idleUntil(() -> banner.getItemCount() > 0, 10000);
        click(banner.getItemView(0));
        WebActivity web = (WebActivity) AppHarness.next(home, 5000);
        WebView view = web.findViewById(R.id.webview);
        String news = view.getUrl();
        assertTrue(news.startsWith(BACKEND.getUrl() + "/staticPage/news"));
        load(view, news);
        assertEquals("智慧钢琴", web.getSupportActionBar().getTitle());
        assertTrue(visibleTexts(web.findViewById(R.id.titleBar)).contains("智慧钢琴"));

        clickTitleRight(web);
        // The shared text is the page's address itself.
        assertEquals(news, sharedText(web));

        follow(view, BACKEND.getUrl() + "/staticPage/aboutUs.html");
        // After a link is followed, the title bar gains a close item labelled 关闭.
        assertTrue(visibleTexts(web.findViewById(R.id.titleBar)).contains("关闭"));
        web.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back with history behind it returns to the previous page rather than finishing.
        assertFalse(web.isFinishing());
        // The close item is found by its text among the title bar's touchable views.
        for (View v : web.findViewById(R.id.titleBar).getTouchables()) {
            if (v instanceof TextView && "关闭".contentEquals(((TextView) v).getText())) click(v);
        }
        assertTrue(web.isFinishing());
    }

    @Test
    public void systemMessagesPageByTimeAndAreMarkedRead() {
        Activity home = signIn();
        SysMsgActivity msgs = (SysMsgActivity) AppHarness.follow(new Intent(home, SysMsgActivity.class));
        LRecyclerView rv = msgs.findViewById(R.id.recyclerView);
        LRecyclerViewAdapter rows = (LRecyclerViewAdapter) rv.getAdapter();
        idleUntil(() -> rows.getInnerItemCount() == 15, 10000);

        View unread = null;
        // Only rows currently laid out are searched, and the first with a visible badge is taken.
        for (int i = 0; i < rv.getChildCount() && unread == null; i++) {
            View badge = rv.getChildAt(i).findViewById(R.id.viewBadge);
            if (badge != null && badge.getVisibility() == View.VISIBLE) unread = rv.getChildAt(i);
        }
        String title = ((TextView) unread.findViewById(R.id.tvTitle)).getText().toString();
        // The row's id is found in the server store by its title, so titles must be unique there.
        String id = BACKEND.getStore().find("notifications", "title", title).get("id").getAsString();
        click(unread);
        Activity detail = AppHarness.next(msgs, 5000);
        assertTrue(detail instanceof SysMsgDetailActivity);
        assertEquals(title, ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        // Marking read is checked by the JSON text of readBy containing 1.
        idleUntil(() -> BACKEND.getStore().find("notifications", "id", id).get("readBy").toString().contains("1"), 10000);
        // The badge is found again by title, since the detail screen may cause rows to be rebound
        // to other positions.
        idleUntil(() -> unreadBadges(rv, title) == View.GONE, 5000);

        for (int i = 0; i < 4; i++) AppHarness.drag(rv, rv.getHeight() - 1, 0);   // four drags bring the last of the 15 rows and the footer up
        // The second page adds 3 rows, bringing the total to 18.
        idleUntil(() -> rows.getInnerItemCount() == 18, 10000);
        msgs.onBackPressed();
        // Leaving the list reports RESULT_OK to whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(msgs).getResultCode());
    }

    /**
     * Returns the badge visibility of the laid-out row with that title, or -1 when no such row is
     * on screen; -1 differs from VISIBLE (0), INVISIBLE (4) and GONE (8).
     */
    private static int unreadBadges(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tvTitle);
            if (t != null && title.contentEquals(t.getText())) return rv.getChildAt(i).findViewById(R.id.viewBadge).getVisibility();
        }
        return -1;
    }

    /** The server's state (the stand-in's "system" data), as the server's operators set it. */
    private static JsonObject serverState() {
        // The first element of the store's system array holds the flags these tests switch on and
        // off.
        return BACKEND.getStore().array("system").get(0).getAsJsonObject();
    }

    @Test
    public void maintenanceOpensNoticeAndUnavailableServiceShowsNetError() {
        Activity home = AppHarness.startApp();
        serverState().addProperty("maintenance", true);
        Activity notice;
        try {
            // the music room asks three things at once
            click(home.findViewById(R.id.btnMusicRoom));
            // The notice is the second activity started: first the music room from home, then the
            // notice from the music room.
            notice = AppHarness.next(AppHarness.next(home, 5000), 10000);
            // Two more seconds let the other answers arrive, so a second notice would be caught by
            // the check below.
            AppHarness.idleFor(2000);
        } finally {
            // Resetting in finally keeps later tests off maintenance even when a step above
            // throws.
            serverState().addProperty("maintenance", false);
        }
        assertTrue(notice instanceof NoticeActivity);
        assertNull("the notice screen opens once", shadowOf(notice).getNextStartedActivity());
        assertTrue(visibleTexts(notice.getWindow().getDecorView()).contains("系统维护中，请稍后再试"));
        assertEquals(R.drawable.icon_sys_maintenance, shadowOf(((ImageView) notice.findViewById(R.id.imgNotice)).getDrawable()).getCreatedFromResId());
        notice.onBackPressed();
        // Back does not close the notice screen.
        assertFalse(notice.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AppHarness.follow(new Intent(app, DataIntroActivity.class)).isFinishing());
        Activity video = AppHarness.follow(new Intent(app, VideoPlayerActivity.class));
        assertTrue(visibleTexts(video.findViewById(R.id.titleBar)).contains("播放器"));

        Activity again = AppHarness.startApp();
        // remove(0) in the finally block takes this entry out again, which restores the array only
        // if it was empty before.
        serverState().getAsJsonArray("unavailable").add("musicScore");
        try {
            click(again.findViewById(R.id.btnMusicRoom));
            AppHarness.next(again, 5000);
            // Waits for a dialog that has a tvContent view, since other dialogs may appear first.
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvContent) != null, 10000);
            AppHarness.idleFor(2000);
        } finally {
            serverState().getAsJsonArray("unavailable").remove(0);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message joins the server's code 31 with its text.
        assertEquals("code 31 服务暂不可用", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        click(dialog.findViewById(R.id.btnOk));
        // After OK, no dialog with a message view may still be showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown.isShowing() && shown.findViewById(R.id.tvContent) != null);
    }
}
