/*
 * Shows one web page in an X5 WebView, with a title bar, toolbar and action menu that follow the
 * page. onCreate finds the views and calls setupViews, which configures the WebView first and then
 * reads the TITLE, URL, FROM_TITLE and SHARE extras and loads the URL. Page callbacks update
 * shared fields such as closeVisible and rebuild the menu through updateMenu. The page calls back
 * into the activity through a JavaScript bridge named WebViewJavascriptBridge. finish sets webView
 * to null, and the lifecycle and back handlers check for that.
 */
package cn.fenvifen.h5;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ActionMenuView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.fenvifen.R;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.widget.TitleBar;
import com.altevan.basekit.LogKit;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity implements ActionMenuView.OnMenuItemClickListener {
    /**
     * Read from the TITLE extra, and also used as the share subject.
     */
    String title = "";
    /**
     * Read once from the URL extra and not updated as the page navigates, so sharing always sends
     * this first URL.
     */
    String url = "";
    /**
     * When true, the page's own title replaces the bar title, both when a title arrives and when a
     * page finishes loading.
     */
    boolean fromTitle;
    /**
     * Becomes null once finish runs, which is why onResume, onPause and onBackPressed check it
     * first.
     */
    WebView webView;
    TitleBar titleBar;

    ActionMenuView actionMenuView;

    /**
     * True while the WebView has back history. onPageFinished sets it and updateMenu reads it.
     */
    boolean closeVisible;

    /**
     * Read from the SHARE extra. It adds both a share icon on the title bar and a share item in
     * the action menu.
     */
    boolean share;

    @Override
    public int layout() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionMenuView = (ActionMenuView) findViewById(R.id.action_menu_view);
        actionMenuView.setOnMenuItemClickListener(this);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        webView = (WebView) findViewById(R.id.webview);
        // The IS_MOBILE extra locks the screen to portrait. When the extra is absent it defaults
        // to false and the orientation is left alone.
        if (getIntent().getBooleanExtra("IS_MOBILE", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setupViews();
    }

    /**
     * Rebuilds the menu from scratch on each call, so items never pile up. Order numbers count
     * only the items that are shown: with both flags, close gets 0 and share gets 1; with only
     * share, share gets 0.
     */
    private void updateMenu() {
        actionMenuView.getMenu().clear();
        int index = 0;
        if (closeVisible) {
            int order = index++;
            actionMenuView.getMenu().add(0, R.id.closeAction, order, "关闭").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        if (share) {
            int order = index++;
            actionMenuView.getMenu().add(0, R.id.shareAction, order, "分享").setIcon(R.drawable.icon_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /**
     * Up navigation acts like back: it steps back in page history when it can, and otherwise
     * finishes the activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void setTitle(String title) {
        super.setTitle(title);
        getSupportActionBar().setTitle(title);
        titleBar.setTitle(title);
    }

    private void setupViews() {
        titleBar.enableBackNavigation(this);

        // Runs before loadUrl so the bridge, settings and clients are in place for the first page.
        setupWebView();

        // Requires the intent to carry an extras bundle; a missing TITLE or URL just yields null.
        Bundle b = getIntent().getExtras();
        title = b.getString("TITLE");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            // Without a title, both the custom bar and the toolbar are hidden.
            titleBar.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }

        url = b.getString("URL");
        fromTitle = b.getBoolean("FROM_TITLE", false);

        share = b.getBoolean("SHARE", false);

        // An empty or missing URL leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        if (share) {
            titleBar.setRightSrc(R.drawable.icon_share);
            titleBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareText(title, url);
                }
            });
        }

        // Runs after share is read, so the share item shows at once; closeVisible is still false
        // at this point.
        updateMenu();

        // Remote-control asset pages get a fixed status bar tint, but only where the system bar
        // tint is supported.
        if (url != null && url.contains("file:///android_asset/www/remotecontrol")) {
            if (isSupportSystemBar()) {
                getSystemBarTint().setTintColor(Color.parseColor("#6e72ce"));
            }
        }
    }


    /**
     * Sends subject and text through the system chooser; this class passes the title and the
     * initial URL.
     */
    private void shareText(String subject, String text) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    private void setupWebView() {

        webView.addJavascriptInterface(new JsBridge(), "WebViewJavascriptBridge");

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        try {
            String UA = webSettings.getUserAgentString();
            // Appends " HiFind/" plus the app's versionName to the engine's default user agent. If
            // the package lookup fails, the default agent stays unchanged.
            webSettings.setUserAgentString(UA + " HiFind/"
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Universal access from file URLs is turned on only for URLs that isAssetPage accepts. The
        // check uses the URL extra, not later navigations.
        if (isAssetPage(getIntent().getStringExtra("URL"))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowUniversalAccessFromFileURLs(true);
            } else {
                // Below JELLY_BEAN the setter is reached by reflection. Any failure is printed and
                // the setting is left as it was.
                Method m = null;
                try {
                    m = webSettings.getClass()
                            .getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                    if (m != null) {
                        m.invoke(webSettings, true);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        LogKit.d("UserAgent:" + webSettings.getUserAgentString());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String webtitle) {
                // Page titles are applied only when FROM_TITLE was set.
                if (!fromTitle) {
                    return;
                }
                WebActivity.this.setTitle(view.getTitle());
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.create().show();
                return true;
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load; there is no prompt and no way to proceed.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("file://")) {
                    File file = new File(Uri.parse(url).getPath());
                    String path = FileProvider.getUriForFile(view.getContext(), view.getContext().getPackageName() + ".fileprovider", file).toString();
                    view.loadUrl(path);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error, the page body is replaced with a fixed not-found message
                // through script.
                view.loadUrl("javascript:document.body.innerHTML=\"" +
                        "Page NO FOUND！" + "\"");
            }

            @Override
            public void onPageFinished(WebView view, String _url) {
                super.onPageFinished(view, _url);

                // Once the page has history, a close button appears that clears the history and
                // finishes the activity. When there is no history it is removed, and closeVisible
                // follows the same state.
                if (view.canGoBack()) {
                    titleBar.addNavButton("关闭", null, 1);
                    titleBar.setCloseBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webView.clearHistory();
                            finish();
                        }
                    });
                    closeVisible = true;
                } else {
                    titleBar.removeCloseButton();
                    closeVisible = false;
                }
                // Rebuilt here so the menu's close item matches the closeVisible value just set.
                updateMenu();

                if (!fromTitle) {
                    return;
                }
                // An empty page title keeps the current title instead of blanking it.
                if (TextUtils.isEmpty(view.getTitle())) {
                    return;
                }
                WebActivity.this.setTitle(view.getTitle());
            }
        });
    }

    private static boolean isAssetPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        String path = uri.getPath();
        return "file".equalsIgnoreCase(uri.getScheme())
                && TextUtils.isEmpty(uri.getAuthority())
                && path != null
                && path.startsWith("/android_asset/")
                && !path.contains("..");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null)
            webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null)
            webView.onPause();
    }

    @Override
    public void onBackPressed() {

        if (webView == null) {
            finish();
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    WebActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Looks the view up again by id because finish has already set the webView field to null.
        // The view is destroyed after the base onDestroy.
        WebView view = (WebView) findViewById(R.id.webview);
        super.onDestroy();
        if (view != null) {
            view.destroy();
        }
    }

    @Override
    public void finish() {
        if (webView != null) {
            webView.onPause();
        }
        webView = null;
        super.finish();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.closeAction) {
            webView.clearHistory();
            finish();
        } else if (itemId == R.id.shareAction) {
            shareText(title, url);
        }
        return true;
    }

    class JsBridge {
        @JavascriptInterface
        public void pop() {
            LogKit.d("==pop");
            WebActivity.this.onBackPressed();
        }

        @JavascriptInterface
        public void jsCallStr(String data) {

        }

        @JavascriptInterface
        public void jsCallDic(String data) {
            LogKit.d("==jsCallDic：" + data);
        }

        @JavascriptInterface
        public void exit() {
            LogKit.d("==exit");
        }

        @JavascriptInterface
        public void disconnect() {
            // Posts a DisconnectEvent to the default EventBus, which delivers it to any
            // subscribers registered there.
            LogKit.d("==disconnect");
            EventBus.getDefault().post(new DisconnectEvent());
        }

        @JavascriptInterface
        public void pianoStatus(String connectedNum, String deviceName) {
            LogKit.d("==pianoStatus");
        }

        @JavascriptInterface
        public void showDialog(String title, String message) {
            new AlertDialog.Builder(WebActivity.this)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }
}
