/*
 * Hosts a community web page in a web view and turns its navigation into native actions: the title
 * bar's right button changes per page, links ending in .mid are downloaded and played, and detail
 * pages can be shared. The web view callback reports each URL; onUrlLoading sets the button and
 * publishMode, and the right-button listener reads publishMode and the current URL to pick an
 * action. playRequest is a counter shared by the download path, the /midclose action and
 * onDestroy, so a download plays only if no newer request came after it.
 */
package cn.fenvifen.presentation.activitys;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.Constants;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.presentation.customview.PianoSnsWebView;
import cn.fenvifen.util.MediaPlayerUtils;
import cn.cyletro.projectbase.download.EPianoFileDownloadListener;
import cn.cyletro.projectbase.download.FileDownloadManager;
import cn.cyletro.projectbase.download.FileDownloadManagerImpl;
import cn.cyletro.projectbase.storage.file.FileStorageManager;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.altevan.basekit.LogKit;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import permissions.dispatcher.PermissionUtils;
import us.nonda.util.DirUtils;

public class PianoSnsActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webview)
    PianoSnsWebView webview;
    /**
     * True while the right button should open the publish page. It starts true for the first page;
     * onUrlLoading clears it for every page and sets it again only for /index.html.
     */
    boolean publishMode = true;
    boolean initialFlag = true;
    FileDownloadManager downloadManager;
    /**
     * The player for the currently playing .mid file, or null; releaseMediaPlayer always leaves it
     * null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Request counter for .mid playback. Each .mid link takes a new value and keeps it, and
     * /midclose and onDestroy also bump it. Example: tapping a.mid takes 1 and tapping b.mid
     * before a.mid arrives takes 2, so when a.mid finishes downloading its check finds 1 != 2 and
     * it does not play.
     */
    int playRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSupportSystemBar()) {
            getSystemBarTint().setTintColor(getResources().getColor(R.color.colorPrimary_sns));
        }
        // Views must be bound before titleBar and webview are used below.
        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);
        downloadManager = FileDownloadManagerImpl.getInstance();
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In publish mode the button opens the publish page for the current session.
                // Otherwise it acts on the page the web view is showing, and does nothing when the
                // URL is empty.
                if (publishMode) {
                    webview.loadUrl(Constants.PUBLISH_URL + UserPrefs.getCurSession());
                } else {
                    if (!TextUtils.isEmpty(webview.getUrl())) {
                        if (webview.getUrl().contains("/republish.html")) {
                            // The page's own script functions do the publishing; the native button
                            // only calls them.
                            webview.loadUrl("javascript:showrepublish();");
                        } else if (webview.getUrl().contains("/publish.html")) {
                            webview.loadUrl("javascript:showpublish();");
                        } else if (webview.getUrl().contains("/detail.html")) {
                            //分享
                            share();
                        } else if (webview.getUrl().contains("/detail_send.html")) {
                            //提交评论
                            webview.loadUrl("javascript:addComment();");
                            // After asking the page to add the comment, it waits 200 ms and then
                            // steps back two entries in the web view history rather than
                            // navigating at once.
                            webview.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    webview.goBack();
                                    webview.goBack();
                                }
                            }, 200);
                        }
                    }
                }
            }
        });
        // Bumping playRequest before releasing the player stops a download still in flight from
        // starting playback later.
        webview.addUrlAction("/midclose", new PianoSnsWebView.UrlActionHandler() {
            @Override
            public void onAction() {
                playRequest++;
                releaseMediaPlayer();
            }
        });
        webview.attach(this);
        webview.setCallback(new PianoSnsWebView.Callback() {
            @Override
            public void onReceivedTitle(String title) {
                titleBar.setTitle(title);
            }

            @Override
            public boolean checkPermissions() {
                // Lets the web view check permissions; if they are missing, this also starts a
                // permission request.
                return hasPermissions();
            }

            @Override
            public void onUrlLoading(final String url) {
                LogKit.d("==url:" + url);
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // A .mid link is not a page, so it returns before the title-bar logic below and
                // leaves publishMode unchanged.
                if (url.endsWith(".mid")) {
                    //mid 文件
                    final int midRequest = ++playRequest;
                    // Releases the old player through AsyncLoader and starts the download in its
                    // success callback.
                    AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
                        @Override
                        public Object call() {
                            return releasePlayerAsync();
                        }

                        public Boolean releasePlayerAsync() {
                            releaseMediaPlayer();
                            return true;
                        }
                    }).subscribe(new AsyncLoader.ResultListener() {
                        @Override
                        public void onSuccess(Object o) {
                            Boolean res = (Boolean) o;
                            startDownload(res);
                        }

                        public void startDownload(Boolean res) {
                            // The file is saved in a mid folder under the external storage dir and
                            // named after the last URL segment; for example .../songs/a.mid is
                            // stored as that folder plus a.mid.
                            String dirPath = FileStorageManager.getInstance().getExternalDirPath() + "mid" + File.separatorChar;
                            DirUtils.ensureDir(dirPath);
                            downloadManager.start(url, dirPath + url.substring(url.lastIndexOf("/") + 1), new EPianoFileDownloadListener() {
                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // Discards the result if another .mid, /midclose or onDestroy
                                    // has bumped playRequest since this download began.
                                    if (midRequest != playRequest) {
                                        return;
                                    }
                                    // Releases whatever player is current before creating the new
                                    // one, so at most one is held.
                                    releaseMediaPlayer();
                                    mediaPlayer = MediaPlayerUtils.createPlayer(PianoSnsActivity.this);
                                    MediaPlayerUtils.playUrl(mediaPlayer, task.getTargetFilePath());
                                }
                            }).setTag(true);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

                    return;
                }
                // Every page URL leaves publish mode and shows the right button; the branches
                // below then pick its text or icon, or hide it again.
                publishMode = false;
                titleBar.setRightVisible(true);
                if (url.contains("/publish.html") || url.contains("/republish.html")) {
                    titleBar.setRightTxt("发布");
                    // Opening a publish page requests camera and storage access up front if either
                    // is missing; the result is ignored here.
                    hasPermissions();
                } else if (url.contains("/detail.html")) {
                    titleBar.setRightSrc(R.drawable.icon_share);
                } else if (url.contains("/detail_send.html")) {//发送评论
                    titleBar.setRightTxt("发送");
                } else if (url.contains("/self.html")) {
                    titleBar.setRightVisible(false);
                } else if (url.contains("/index.html")) {
                    titleBar.setRightSrc(R.drawable.icon_piano_sns_add);
                    // Only the index page turns publish mode back on, so the button there opens
                    // the publish page.
                    publishMode = true;
                } else {
                    titleBar.setRightVisible(false);
                }
            }
        });
        // Loads the community start page for the current session; everything after this is driven
        // by the callback above.
        webview.loadUrl(Constants.FRIENDS_CIRCLE + UserPrefs.getCurSession());
    }

    /**
     * hasPermissions returns true only when both of these are granted.
     */
    static final String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Returns whether both permissions are already held and, if not, starts a request through
     * PianoSnsPermissions. The return value reflects the state before that request; the answer
     * arrives in onRequestPermissionsResult.
     */
    private boolean hasPermissions() {
        boolean result = PermissionUtils.hasSelfPermissions(this, requiredPermissions);
        if (!result) {
            PianoSnsPermissions.checkAndRequest(this);
        }
        return result;
    }

    @Override
    public int layout() {
        return R.layout.activity_piano_sns;
    }


    private void share() {
        // Shares the share version of the current detail page, e.g. .../detail.html?id=5 becomes
        // .../detail_share.html?id=5. The description is the share text followed by that URL.
        final String url = webview.getUrl().replace("/detail.html", "/detail_share.html");

        SHARE_MEDIA[] list = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
        UMWeb web = new UMWeb(url);
        web.setTitle(getString(R.string.tip_share_txt));
        web.setDescription(getString(R.string.tip_share_txt) + url);
        // Offers only the two WEIXIN targets; of the listener callbacks, only a cancel gives the
        // user feedback.
        new ShareAction(this)
                .setDisplayList(list)
                .withMedia(web)
                .setListenerList(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast("用户取消分享");
                    }
                })
                .open();
    }

    @Override
    public void onBackPressed() {
        // On the index page, back closes the activity even when web history remains; on other
        // pages it steps back through history first.
        if (webview.canGoBack()) {//获取顶层index.html 的url
            if (!TextUtils.isEmpty(webview.getUrl())) {
                if (webview.getUrl().contains("/index.html")) {
                    super.onBackPressed();
                    return;
                }
            }
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    void onPlaybackStopped() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes a .mid that onPause paused.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bumping playRequest before the release makes any download still running skip playback
        // after the activity is gone.
        playRequest++;
        releaseMediaPlayer();
    }

    /**
     * With no player this only sets the field to null; in every case the field ends up null.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayerUtils.releasePlayer(mediaPlayer);
        }
        mediaPlayer = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the web view.
        webview.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releases the finished player. The field is cleared only if it still points to that
        // player, so a newer player started in the meantime is kept.
        MediaPlayerUtils.releasePlayer(mp);
        if (mp == mediaPlayer) {
            mediaPlayer = null;
        }
        if(webview!=null) {
            // Tells the page that playback has ended.
            webview.loadUrl("javascript:endmid();");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionList, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionList, grantResults);
        // Passes the outcome to PianoSnsPermissions, the same helper that hasPermissions uses to
        // make the request.
        PianoSnsPermissions.handleResult(this, requestCode, grantResults);
    }
}
