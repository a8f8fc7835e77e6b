/*
 * Plays a fixed video inside an X5 WebView by loading a small inline HTML page with an autoplaying
 * video tag. onCreate sets the WebView up, and onResume, onPause and onDestroy keep it in step
 * with the activity. finish releases it, after which those lifecycle calls skip it because the
 * field is null.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.widget.TitleBar;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

//视频播放器
public class VideoPlayerActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webview)
    com.tencent.smtt.sdk.WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);
        titleBar.setRightVisible(false);
        titleBar.setTitle("播放器");

        Bundle bundleVideoURL = new Bundle();
        bundleVideoURL.putBoolean("standardFullScreen", false); // true表示标准全屏，false表示X5全屏

        bundleVideoURL.putBoolean("supportLiteWnd", false); // false：关闭小窗；true：开启小窗

        bundleVideoURL.putInt("DefaultVideoScreen", 2); // 1：以页面内开始播放，2：以全屏开始播放


        // The video parameters apply only when the X5 extension is available; otherwise the
        // WebView runs without them.
        if(webview.getX5WebViewExtension() != null){
            webview.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundleVideoURL);
        }

        // Both overrides only call super, so full-screen custom views behave as in the base
        // WebChromeClient.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, requestedOrientation, callback);
            }
        });

        String html2 = "<body style=\"margin: 0; padding: 0;\">\n" +
                "<video width='100%' height=100%' x-webkit-airplay='allow' controls='' autoplay='' preload='' src='http://player.youku.com/embed/XMTg5NzQ1MzI3Ng=='></video></body>";
        // The encoding argument is null and the charset is given in the MIME type, so the markup
        // is read as plain UTF-8 text, not base64.
        webview.loadData(html2, "text/html; charset=UTF-8", null);
    }

    @Override
    public int layout() {
        return R.layout.activity_video_player;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers calls after finish has released the WebView.
        if (webview != null) {
            webview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when finish has already destroyed and cleared the view, so it is not destroyed
        // twice.
        if (webview != null) {
            webview.destroy();
        }
    }

    @Override
    public void finish() {
        // Paused and destroyed here because the field is cleared below and later lifecycle calls
        // skip it.
        webview.onPause();
        webview.destroy();
        webview = null;
        super.finish();
    }
}
