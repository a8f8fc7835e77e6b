/*
 * Shows a music score page inside a Tencent SDK WebView and drives it by calling page JavaScript
 * functions through "javascript:" URLs, with a centered text overlay and a loading spinner layered
 * over it. openStaff decrypts a score file, replaces its last inline script with asset scripts,
 * and loads it. onPageStarted marks the view unprepared and shows the spinner; onPageFinished
 * sends the page size, the stored color and the clickable state, then hides the spinner. Links
 * tapped in the page are intercepted, and their query text goes through a Handler that parses
 * click or loop orders for StaffPlayerEventListener. Child views are created only in
 * onFinishInflate, so the view must be inflated from XML before openStaff or the show/hide methods
 * run.
 */
package cn.cyletro.projectbase.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyletro.projectbase.R;
import cn.cyletro.projectbase.kernel.FileEncrypt;
import cn.cyletro.projectbase.utils.ScreenUtils;

import com.animation.view.ViewAnimator;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;

import us.nonda.util.HexUtils;

public class StaffPlayerView extends RelativeLayout {

    /**
     * Bar number sent with the loop-cancel order, because that order carries no bar.
     */
    public static final int STAFF_NO_LOOP_BAR = -1;

    public static final int FLOAT_VIEW_ID = 0;

    /**
     * Number of score pages shown side by side: 1 selects the single vertical page mode (see
     * isHorizontal), and any other value selects the horizontal mode. It is read by the page-size,
     * color and cursor calls, and a new value reaches the page only at the next onPageFinished.
     */
    public int mPageSize = 2;

    private WebView webView;
    private TextView floatView;

    private Drawable progressLayoutBackgroundDrawable;

    /**
     * Last color passed to setPageColor, kept so onPageFinished can apply it again after each
     * load.
     */
    private int color;
    private float floatTextSize;
    private int floatTextColor;
    private int progressViewHeight;
    private int progressViewWidth;
    private int floatViewHeight;
    private int floatViewWidth;
    private RelativeLayout progressLayout;
    private Drawable indeterminateDrawable;
    private ProgressBar progressView;
    private String staffPath;
    /**
     * Set false by onPageStarted and reFreshStaff and true by onPageFinished; while it is false,
     * setPageColor and setClickable only store their values.
     */
    private boolean isPrepared;
    private Context context;

    /**
     * Prefixes of the link query the page sends; handler matches each one only at the start of the
     * query.
     */
    public static final String STAFF_ORDER_TYPE_LOOP_START = "loopa";
    public static final String STAFF_ORDER_TYPE_LOOP_END = "loopb";
    /**
     * loopc跳转到普通模式
     */
    public static final String STAFF_ORDER_TYPE_LOOP_CANCEL = "loopc";

    public static final String STAFF_ORDER_TYPE_LOOP_CLICK = "click";

    private StaffPlayerEventListener staffPlayerEventListener = null;
    /**
     * Set once replaceOldJS finds entries in the assets "cover" folder; from then on every page
     * finish calls add_cover with coverUrl.
     */
    private boolean isAddCover = false;
    /**
     * Kept so the clickable state can be applied again after each page load.
     */
    private boolean clickable = true;

    /**
     * Directions for turnPage: -1 is the previous page and 1 the next; NEXT_PAGE (1) also marks
     * the single vertical page mode in isHorizontal.
     */
    public static final int MUSIC_PLAYER_LAST_PAGE = -1;
    public static final int MUSIC_PLAYER_NEXT_PAGE = 1;
    public static final int MUSIC_PLAYER_STAFF_DEFAULT_PAGE_SIZE = 2;
    private String coverUrl = "";

    public StaffPlayerView(Context context) {
        super(context);

        obtainStyledAttributes(context, null);
    }

    public StaffPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainStyledAttributes(context, attrs);
    }

    public StaffPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs);
    }

    /**
     * With no attrs, as for a view built in code, sizes, text size and text color stay 0, the
     * drawables stay null and mPageSize stays 2. Defaults are in pixels: float view 300x250,
     * spinner 300x250, and a text size of 12sp converted to px for the current density.
     */
    private void obtainStyledAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StaffPlayerView, 0, 0);
            floatTextSize = typedArray.getDimensionPixelSize(R.styleable.StaffPlayerView_floatTextSize,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
            floatTextColor = typedArray.getColor(R.styleable.StaffPlayerView_floatTextColor, Color.BLACK);

            floatViewWidth = typedArray.getDimensionPixelSize(R.styleable.StaffPlayerView_floatViewWidth, 300);
            progressViewWidth = typedArray.getDimensionPixelSize(R.styleable.StaffPlayerView_progressViewWidth, 300);
            progressViewHeight = typedArray.getDimensionPixelSize(R.styleable.StaffPlayerView_progressViewHeight, 250);
            floatViewHeight = typedArray.getDimensionPixelSize(R.styleable.StaffPlayerView_floatViewHeight, 250);

            indeterminateDrawable = typedArray.getDrawable(R.styleable.StaffPlayerView_indeterminateDrawable);

            mPageSize = typedArray.getInt(R.styleable.StaffPlayerView_pageSize, 2);

            progressLayoutBackgroundDrawable = typedArray.getDrawable(R.styleable.StaffPlayerView_progressLayoutBackground);
            typedArray.recycle();

        }
    }

    @Override
    protected void onFinishInflate() {
        // Children are made here rather than in the constructors, so webView, floatView and
        // progressLayout are null until inflation ends. Because progressLayout is added last, it
        // covers the score and the float text while visible.
        super.onFinishInflate();
        initWebView();
        initFloatView();
        initProgressView();
        addView(webView);
        addView(floatView);
        addView(progressLayout);
    }

    private void initWebView() {
        webView = new WebView(context);
        webView.setBackground(progressLayoutBackgroundDrawable);
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);

        // JavaScript must be enabled for every "javascript:" call below; LOAD_NO_CACHE makes each
        // load read fresh content, and wide viewport with overview mode fits the page to the view
        // width.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            //重写shouldOverrideUrlLoading要返回true,防止页面跳转

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is cancelled and turned into an event. The text after the first
                // "?" (the whole URL if there is none) is posted to handler, so listener callbacks
                // run from the handler's looper rather than inside this WebView callback. Example:
                // "x?loopa=4" posts "loopa=4".
                String eventParams = url.substring(url.indexOf("?") + 1, url.length());
                Message message = handler.obtainMessage();
                message.obj = eventParams;
                message.sendToTarget();
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A page still loading cannot take commands, so setPageColor and setClickable wait
                // until onPageFinished.
                isPrepared = false;
                showProgressLayout();
                if (staffPlayerEventListener != null) {
                    staffPlayerEventListener.onStaffStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Order matters. The page size is sent first so the layout is set, then isPrepared
                // is raised so the two calls after it actually push the stored color and clickable
                // state to the page.
                super.onPageFinished(view, url);
                //返回曲谱页面大小page_width,page_height,page_row三个参数
                setPageSizeToHtml(view.getWidth(), view.getHeight(), mPageSize);
                isPrepared = true;
                setPageColor(color);
                setClickable(clickable);
                hideProgressLayout();
                if (staffPlayerEventListener != null) {
                    staffPlayerEventListener.onStaffFinished();
                }
            }

        });
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructed the view. Parse errors, such as a missing value after "=" or a non-numeric
     * bar, are caught and printed, so a malformed link fires no callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String eventParams = (String) msg.obj;
            try {
                //判定曲谱的hyperlink事件类型
                if (eventParams.indexOf(STAFF_ORDER_TYPE_LOOP_CLICK) == 0) {
                    // Drops the "click" prefix and splits on "&". Only the value after "=" in the
                    // first two parts is read, and key names are ignored. Example: "clicka=3&b=5"
                    // gives bar 3 and note 5.
                    String[] params = eventParams.substring(STAFF_ORDER_TYPE_LOOP_CLICK.length(), eventParams.length()).split("&");
                    String barNumber = params[0].split("=")[1];
                    String noteIndex = params[1].split("=")[1];
                    //回调到乐谱点击位置
                    if (staffPlayerEventListener != null) {
                        staffPlayerEventListener.onStaffClick(Integer.parseInt(barNumber), Integer.parseInt(noteIndex));
                    }
                } else if (eventParams.indexOf(STAFF_ORDER_TYPE_LOOP_START) == 0) {
                    // Example: "loopa=7" splits into ["loopa", "7"], giving onOrder("loopa", 7).
                    String barNumberA = eventParams.split("=")[1];
                    //回传外部控制逻辑
                    if (staffPlayerEventListener != null) {
                        staffPlayerEventListener.onOrder(STAFF_ORDER_TYPE_LOOP_START, Integer.parseInt(barNumberA));
                    }
                } else if (eventParams.indexOf(STAFF_ORDER_TYPE_LOOP_END) == 0) {
                    String barNumberB = eventParams.split("=")[1];
                    //回传外部控制逻辑
                    if (staffPlayerEventListener != null) {
                        staffPlayerEventListener.onOrder(STAFF_ORDER_TYPE_LOOP_END, Integer.parseInt(barNumberB));
                    }
                } else if (eventParams.indexOf(STAFF_ORDER_TYPE_LOOP_CANCEL) == 0) {
                    //回传外部控制逻辑
                    if (staffPlayerEventListener != null) {
                        staffPlayerEventListener.onOrder(STAFF_ORDER_TYPE_LOOP_CANCEL, STAFF_NO_LOOP_BAR);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The text size is set in px because floatTextSize was already converted from sp when the
     * attributes were read.
     */
    private void initFloatView() {
        floatView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(floatViewWidth, floatViewHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        floatView.setId(FLOAT_VIEW_ID);
        floatView.setLayoutParams(layoutParams);
        floatView.setGravity(Gravity.CENTER);
        floatView.setTextColor(floatTextColor);
        floatView.setTextSize(TypedValue.COMPLEX_UNIT_PX, floatTextSize);

        //初始隐藏
        hideFloatView();
    }

    private void initProgressView() {
        // Full-size cover using the same background drawable as the web view, with a spinner
        // centered in it.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        progressLayout = new RelativeLayout(context);
        progressLayout.setLayoutParams(layoutParams);
        progressLayout.setBackground(progressLayoutBackgroundDrawable);

        progressView = new ProgressBar(context);
        RelativeLayout.LayoutParams layoutParams1 = new LayoutParams(progressViewWidth, progressViewHeight);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressView.setLayoutParams(layoutParams1);
        progressView.setIndeterminateDrawable(indeterminateDrawable);
        progressLayout.addView(progressView);
    }

    public void hideProgressLayout() {
        progressLayout.setVisibility(INVISIBLE);
    }

    public void showProgressLayout() {
        progressLayout.setVisibility(VISIBLE);
    }

    /**
     * The text is set before the visibility check, so an empty string also clears old text;
     * HexUtils.isEmpty decides whether the overlay is hidden.
     */
    public void showFloatText(String text) {
        floatView.setText(text);
        if (HexUtils.isEmpty(text)) {
            hideFloatView();
        } else {
            showFloatView();
        }
    }

    private void hideFloatView() {
        // Skips setVisibility when the view is already in the wanted state.
        if (floatView.getVisibility() != INVISIBLE) {
            floatView.setVisibility(INVISIBLE);
        }
    }

    private void showFloatView() {
        if (floatView.getVisibility() != VISIBLE) {
            floatView.setVisibility(VISIBLE);
        }
    }

    public void setFloatTextColor(int color) {
        if (floatView != null) {
            floatView.setTextColor(color);
        }
    }

    /**
     * The value is stored first so onPageFinished can apply it again, and nothing is sent until
     * isPrepared. In horizontal mode the page gets two fixed colors, and the argument is not used
     * there.
     */
    public void setPageColor(int color) {
        this.color = color;
        if (isPrepared) {
            if (isHorizontal()) {
                webView.loadUrl("javascript:setPageColor(" + mPageSize + ",\"" + "#ceedf4"
                        + "\"" + ",\"" + "#d8f0db" + "\")");
            } else {
                // Masks off alpha and pads to six hex digits: 0xFF336699 becomes "#336699", and
                // 0x0000FF becomes "#0000ff".
                String newColor = String.format("#%06x", this.color & 0xFFFFFF);
                webView.loadUrl("javascript:setBodyColor(\"" + newColor + "\")");

            }
        }
    }

    private void alert(int mPageSize) {
        webView.loadUrl("javascript:alert(" + mPageSize + ")");
    }

    /**
     * Sizes are passed as JavaScript expressions, so the division by devicePixelRatio happens in
     * the page. Example: width 2000 with mPageSize 2 on a ratio-2 screen gives each page 2000/2/2
     * = 500 CSS px wide, and height 1200 gives 600.
     */
    private void setPageSizeToHtml(int width, int height, int mPageSize) {
        if (isHorizontal()) {
            //按设备像素比换算页面尺寸
            webView.loadUrl("javascript:setSvgPageSize(" + width + "/window.devicePixelRatio/" + mPageSize
                    + "," + height + "/window.devicePixelRatio," + isHorizontal() + ")");

        } else {
            webView.loadUrl("javascript:setOnePage(" + width + "/window.devicePixelRatio)");
        }
        if (isAddCover) {
            webView.loadUrl("javascript:add_cover('" + getCoverUrl() + "')");
        }
    }

    /**
     * True for every mPageSize except 1, including the default 2.
     */
    public boolean isHorizontal() {
        return (mPageSize != MUSIC_PLAYER_NEXT_PAGE);
    }

    /**
     * Only stores the size, coercing zero or negative values to 2 (0 → 2, -3 → 2). It sends
     * nothing, so the change shows after the next load or refresh.
     */
    public void setPageSizeToHtml(int mPageSize) {
        this.mPageSize = mPageSize;
        if (this.mPageSize <= 0) {
            this.mPageSize = MUSIC_PLAYER_STAFF_DEFAULT_PAGE_SIZE;
        }
    }

    public void putCursorTo(int bar, int notePosition) {
        putCursorTo(bar, notePosition, 0);
    }

    /**
     * Posted to the view's queue so the script runs on the UI thread, and the webView null check
     * skips it after destroy. The horizontal and vertical layouts use different page functions
     * with the same three arguments; the two-argument overload passes needScroll 0.
     */
    public void putCursorTo(final int bar, final int position, final int needScroll) {
        post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    if (isHorizontal()) {
                        webView.loadUrl("javascript:showProgressLineMm(" + bar + "," + position + "," + needScroll + ")");
                    } else {
                        webView.loadUrl("javascript:showProgressMm(" + bar + "," + position + "," + needScroll + ")");
                    }
                }
            }
        });
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        if (isPrepared) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl("javascript:setClickable(" + StaffPlayerView.this.clickable + ")");
                    }
                }
            });
        }
    }

    //滚动一页:1代表下一页；-1，代表上一页
    public void turnPage(final int direction) {

        post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:turnPage(" + direction + ")");
                }
            }
        });
    }

    public String getStaffPath() {
        return staffPath;
    }

    public void openStaff(String path) {
        this.staffPath = path;
        String staffContent = replaceOldJS(path);
        webView.loadDataWithBaseURL("file://", staffContent, "text/html", "UTF-8", "about:blank");
    }

    /**
     * Expects FileEncrypt.decrypt to return HTML with at least one <script>...</script> pair and a
     * "</body></html>" ending. The last script block is removed (replace drops every identical
     * copy of its text), and asset scripts are inserted before the closing tags.
     */
    private String replaceOldJS(String path) {
        String staffContent = FileEncrypt.decrypt(path);
        int beginIndex = staffContent.lastIndexOf("<script>");
        int endIndex = staffContent.lastIndexOf("</script>") + "</script>".length();
        String scriptStr = staffContent.substring(beginIndex, endIndex);
        staffContent = staffContent.replace(scriptStr, "");

        String addJSStr = "<script src='file:///android_asset/baseJS.js'></script>";
        try {
            // Any entry in the assets "cover" folder adds the cover script and turns on the
            // add_cover call; an IOException leaves it off.
            String[] covers = getContext().getAssets().list("cover");
            if (covers != null && covers.length > 0) {
                addJSStr = addJSStr + "<script src='file:///android_asset/cover/add_cover.js'></script>";
                isAddCover = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // replaceAll treats the target as a regex, but it has no special characters here, so it
        // matches literally; if the ending is absent, nothing is added.
        staffContent = staffContent.replaceAll("</body></html>", addJSStr + "</body></html>");
        return staffContent;
    }

    /**
     * The third argument is placed into the script unquoted, so it must already be a valid
     * JavaScript expression.
     */
    @Deprecated
    public void showCountDown(final int bar, final int notePosition, final String showLoopCountDown) {

        post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:showCountDown(" + bar + ", " + notePosition + "," + showLoopCountDown + ")");
                }
            }
        });
    }

    @Deprecated
    public void cancelCountDown() {
        post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // Concatenating null writes the literal text null into the script.
                    webView.loadUrl("javascript:showCountDown(" + 0 + "," + 0 + "," + null + ")");
                }
            }
        });
    }

    public void setStaffPlayerEventListener(StaffPlayerEventListener staffPlayerEventListener) {
        this.staffPlayerEventListener = staffPlayerEventListener;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * Layout params must already exist, so the view must already have been added to a parent.
     */
    public void reLoadHeight(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * isPrepared drops at once, so color and clickable calls wait for the reload's onPageFinished.
     */
    public void reFreshStaff() {
        isPrepared = false;
        webView.reload();
    }

    public void hide() {
        // Slides the whole view right by the screen width over 400 ms; show moves it back to 0.
        ViewAnimator
                .animate(this)
                .translationX((float) ScreenUtils.ScreenWidth(context))
                .setDuration(400L);
    }

    public void show() {
        ViewAnimator
                .animate(this)
                .translationX(0.0F)
                .setDuration(400L);
    }

    /**
     * webView is set to null afterwards, so posted cursor, page and clickable runnables skip their
     * work; methods without a null check, such as openStaff, must not be called after this.
     */
    public void destroy() {
        if (webView != null) {
            webView.pauseTimers();
            webView.onPause();
            webView.destroy();
        }
        webView = null;
    }

    /**
     * resume and pause call the same pair of methods in mirror order.
     */
    public void resume() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    public void pause() {
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * Callbacks for page loading and for links tapped in the score. onOrder gets the order type
     * constant and a bar number, which is STAFF_NO_LOOP_BAR for loopc.
     */
    public interface StaffPlayerEventListener {

        void onStaffClick(int barNumber, int notePosition);

        void onStaffStart();

        void onStaffFinished();

        void onOrder(String orderType, int barNumber);

    }
}
