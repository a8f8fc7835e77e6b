/*
 * Hosts a web page for publishing a post, loaded from PUBLISH_URL with the current session
 * appended. The title bar's right button calls the page's showpublish() script, and page titles
 * are copied into the title bar. Loading a URL containing "index.html" leaves the screen through
 * onBackPressed. Activity results go to the web view, and permission results go to
 * SnsPublishPermissions.
 */
package cn.fenvifen.presentation.activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.Constants;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.presentation.customview.PianoSnsWebView;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.widget.TitleBar;

import permissions.dispatcher.PermissionUtils;

public class SnsPublishActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webview)
    PianoSnsWebView webview;

    @Override
    public int layout() {
        return R.layout.activity_sns_publish;
    }

    /**
     * Checked together in checkPermissions, so all three must be held for it to return true.
     */
    static final String[] permissions =
            new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.loadUrl("javascript:showpublish();");
            }
        });
        // Both the activity and the callback are set before the first loadUrl below.
        webview.attachActivity(this);
        webview.setCallback(new PianoSnsWebView.WebViewCallback() {
            @Override
            public void onTitleChanged(String title) {
                titleBar.setTitle(title);
            }

            @Override
            public boolean checkPermissions() {
                // When any permission is missing, the request is started and false is returned at
                // once, even if the user grants it afterwards.
                boolean hasPer = PermissionUtils.hasSelfPermissions(SnsPublishActivity.this, permissions);
                if (!hasPer) {
                    SnsPublishPermissions.checkAndRequest(SnsPublishActivity.this);
                }
                return hasPer;
            }

            @Override
            public void onPageLoaded(String url) {
                // Reaching a URL with "index.html" leaves this screen, while null or empty URLs
                // are ignored.
                if (!TextUtils.isEmpty(url) && url.contains("index.html")) {
                    SnsPublishActivity.this.onBackPressed();
                }
            }
        });
        webview.loadUrl(Constants.PUBLISH_URL + UserPrefs.getCurSession());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the web view after the base class has handled it.
        webview.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SnsPublishPermissions.handleResult(this, requestCode, grantResults);
    }

    void doNothing() {

    }
}
