package cn.fenvifen.presentation.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Web view (X5) of the piano community pages. It tells its host the page title and every URL a
 * page goes to, runs the action registered for a URL path (e.g. "/midclose") in place of loading
 * it, leaves .mid links to the host (which plays them), and lets a page pick a file: the host
 * checks the permissions, the picker's answer comes back through the host's onActivityResult.
 * The three screens call it in three shapes (Callback, WebCallback, WebViewCallback; attach,
 * setHost, attachActivity; ...): each shape leads to the same behaviour.
 */
@SuppressLint("SetJavaScriptEnabled")
public class PianoSnsWebView extends WebView {

    /** Request code of the file picker started for a page. */
    public static final int REQUEST_CHOOSE_FILE = 0x5e;

    public interface UrlActionHandler {
        void onAction();
    }

    public interface CloseHandler {
        void handle();
    }

    public interface Callback {
        void onReceivedTitle(String title);

        boolean checkPermissions();

        void onUrlLoading(String url);
    }

    public interface WebCallback {
        void onTitle(String title);

        void onUrl(String url);

        boolean handleBack();
    }

    public interface WebViewCallback {
        void onTitleChanged(String title);

        boolean checkPermissions();

        void onPageLoaded(String url);
    }

    /** What the view tells its host, whichever callback shape the host gave. */
    private interface Listener {
        default void title(String title) {
        }

        default boolean permissions() {
            return true;
        }

        default void url(String url) {
        }

        default void pageLoaded(String url) {
        }

        default boolean back() {
            return false;
        }
    }

    private final Map<String, Runnable> urlActions = new LinkedHashMap<>();
    private Listener listener = new Listener() {
    };
    private Activity host;
    private ValueCallback<Uri[]> fileCallback;

    public PianoSnsWebView(Context context) {
        this(context, null);
    }

    public PianoSnsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                for (Map.Entry<String, Runnable> action : urlActions.entrySet()) {
                    if (url.contains(action.getKey())) {
                        action.getValue().run();
                        return true;
                    }
                }
                listener.url(url);
                return url.endsWith(".mid");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                listener.pageLoaded(url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                listener.title(title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (host == null || !listener.permissions()) {
                    callback.onReceiveValue(null);
                    return true;
                }
                fileCallback = callback;
                String[] types = params == null ? null : params.getAcceptTypes();
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                        .setType(types != null && types.length > 0 && !types[0].isEmpty() ? types[0] : "*/*");
                host.startActivityForResult(Intent.createChooser(pick, null), REQUEST_CHOOSE_FILE);
                return true;
            }
        });
    }

    public void attach(Activity activity) {
        host = activity;
    }

    public void setHost(Activity activity) {
        attach(activity);
    }

    public void attachActivity(Activity activity) {
        attach(activity);
    }

    public void addUrlAction(String path, final UrlActionHandler handler) {
        urlActions.put(path, new Runnable() {
            @Override
            public void run() {
                handler.onAction();
            }
        });
    }

    public void addHandler(String path, final CloseHandler handler) {
        urlActions.put(path, new Runnable() {
            @Override
            public void run() {
                handler.handle();
            }
        });
    }

    public void setCallback(final Callback callback) {
        listener = new Listener() {
            @Override
            public void title(String title) {
                callback.onReceivedTitle(title);
            }

            @Override
            public boolean permissions() {
                return callback.checkPermissions();
            }

            @Override
            public void url(String url) {
                callback.onUrlLoading(url);
            }
        };
    }

    public void setCallback(final WebCallback callback) {
        listener = new Listener() {
            @Override
            public void title(String title) {
                callback.onTitle(title);
            }

            @Override
            public void url(String url) {
                callback.onUrl(url);
            }

            @Override
            public boolean back() {
                return callback.handleBack();
            }
        };
    }

    public void setCallback(final WebViewCallback callback) {
        listener = new Listener() {
            @Override
            public void title(String title) {
                callback.onTitleChanged(title);
            }

            @Override
            public boolean permissions() {
                return callback.checkPermissions();
            }

            @Override
            public void pageLoaded(String url) {
                callback.onPageLoaded(url);
            }
        };
    }

    /** Hands the picked file (or none) to the page that asked for it. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CHOOSE_FILE || fileCallback == null) {
            return;
        }
        Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        fileCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
        fileCallback = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The engine asks shouldOverrideUrlLoading only for links, so the page a step back shows is
     * told from here: once, after the last of the steps taken in a row.
     */
    private final Runnable historyPage = new Runnable() {
        @Override
        public void run() {
            listener.url(copyBackForwardList().getCurrentItem().getUrl());
        }
    };

    @Override
    public void goBack() {
        super.goBack();
        removeCallbacks(historyPage);
        post(historyPage);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK && listener.back()) || super.onKeyDown(keyCode, event);
    }
}
