/*
 * Hosts the user's own SNS page in a PianoSnsWebView and plays the .mid files the page opens.
 * onUrl releases any current player, downloads the file into a "mid" folder under external storage
 * and plays it when the download completes; the page's "/midclose" handler, onDestroy and
 * onCompletion stop or release the player. playRequest is a counter shared by these paths: each
 * new play or stop raises it, and a finished download plays only if its own number is still
 * current, so a slow download cannot start sound after a newer request or after destruction. When
 * playback ends the page is told through endmid().
 */
package cn.fenvifen.presentation.activitys;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;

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

import java.io.File;

import us.nonda.util.FileUtil;

public class MySnsActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

   @BindView(R.id.titleBar)
   TitleBar           titleBar;
   @BindView(R.id.webview)
   PianoSnsWebView    webview;
   MediaPlayer        mediaPlayer;
   FileDownloadManager downloadManager;
   /**
    * Only ever incremented; the download callback compares its captured value against it.
    */
   int playRequest;

   @Override
   public int layout() {
      return R.layout.activity_my_sns;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ButterKnife.bind(this);
      downloadManager = FileDownloadManagerImpl.getInstance();
      titleBar.enableBackNavigation(this);
      webview.setHost(this);
      webview.addHandler("/midclose", new PianoSnsWebView.CloseHandler() {
         @Override
         public void handle() {
            // Raising the counter before releasing invalidates any download still in flight, so a
            // late completion cannot restart the closed piece.
            playRequest++;
            releaseMediaPlayer();
         }
      });
      webview.setCallback(new PianoSnsWebView.WebCallback() {
         @Override
         public void onTitle(String title) {
            titleBar.setTitle(title);
         }

         @Override
         public void onUrl(final String url) {
            LogKit.d("==url:" + url);
            if (TextUtils.isEmpty(url)) {
               return;
            }
            if (url.endsWith(".mid")) {
               // 先释放当前播放器，再下载并播放 mid 文件
               final int midRequest = ++playRequest;
               AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
                  @Override
                  public Object call() {
                     return releaseOnBackground();
                  }

                  public Boolean releaseOnBackground() {
                     releaseMediaPlayer();
                     return true;
                  }
               }).subscribe(new AsyncLoader.ResultListener() {

                  @Override
                  public void onCompleted() {

                  }

                  @Override
                  public void onSuccess(Object res) {
                     onReleased((Boolean) res);
                  }

                  public void onReleased(Boolean res) {

                     String tempRootFolder = FileStorageManager.getInstance().getExternalDirPath();
                     // The external directory path is joined to "mid" without adding a separator
                     // of its own.
                     String imgRootPath = tempRootFolder + "mid" + File.separatorChar;

                     FileUtil.createDirectory(imgRootPath);

                     // The local name is everything after the last slash, so two URLs ending in
                     // the same name share one local file.
                     String fileName = url.substring(url.lastIndexOf("/") + 1);

                     downloadManager.start(url, imgRootPath + fileName, new EPianoFileDownloadListener() {
                        @Override
                        protected void completed(BaseDownloadTask task) {
                           if (midRequest != playRequest) {
                              return;
                           }
                           // Releases any player still held before creating the new one, so
                           // mediaPlayer refers to at most one live player.
                           releaseMediaPlayer();
                           mediaPlayer = MediaPlayerUtils.createPlayer(MySnsActivity.this);
                           MediaPlayerUtils.playUrl(mediaPlayer, task.getTargetFilePath());
                        }
                     }).setTag(true);
                  }

                  @Override
                  public void onError(Throwable throwable) {

                  }
               });
               return;
            }
         }

         @Override
         public boolean handleBack() {
            return false;
         }
      });
      // SELF_SNS is a format string filled with the user id and the current session.
      webview.loadUrl(String.format(Constants.SELF_SNS, UserPrefs.getUserId(), UserPrefs.getCurSession()));
   }

   @Override
   public void onBackPressed() {
      // Back walks the web view's history first and leaves the activity only when there is no page
      // to return to.
      if (webview.canGoBack()) {
         webview.goBack();
      } else {
         super.onBackPressed();
      }
   }

   private void releaseMediaPlayer() {
      if (mediaPlayer != null) {
         MediaPlayerUtils.releasePlayer(mediaPlayer);
      }
      mediaPlayer = null;
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The counter is raised before releasing so that a download completing after destruction
      // does not create a player.
      playRequest++;
      releaseMediaPlayer();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      webview.handleActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onCompletion(MediaPlayer mp) {
      MediaPlayerUtils.releasePlayer(mp);
      if (mp == mediaPlayer) {
         mediaPlayer = null;
      }
      if (webview != null) {
         webview.loadUrl("javascript:endmid();");
      }
   }
}
