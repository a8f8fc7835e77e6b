/*
 * Shows a horizontally scrolling row of equal-width title TextViews with dividers between them,
 * all placed in one LinearLayout that is the scroll view's only child. Constructors build an empty
 * row because the title list is still empty at that point; setTitles swaps the list and rebuilds
 * every child, while the style setters only re-run applyStyles over the children already built. A
 * tap on a title is turned into its index among the titles and passed to the listener.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TitleLayout extends HorizontalScrollView implements View.OnClickListener {

    private List<String> titles = new ArrayList<>();//标题list
    private List<TextView> titleViews = new ArrayList<>();//标题view list
    private int titleWidth;//标题宽度
    private int dividerWidth = 1;//分割线宽度
    private int dividerHeight = LayoutParams.MATCH_PARENT;//分割线高度
    private int dividerColor = Color.BLACK;//分割线颜色
    private int tileTextColor = Color.BLACK;//标题文字颜色
    private int tileTextSize = 12;//标题文字大小
    private Context context;//上下文
    private OnItemClickListener onItemClickListener = null;//item回调

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, TextView tv, int position);
    }

    public TitleLayout(Context context) {
        super(context);
        this.context=context;
        buildLayout(context);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        buildLayout(context);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        buildLayout(context);
    }

    /**
     * 构建View
     *
     * @param context 上下文
     */
    private void buildLayout(Context context) {
        //去除滑动到头部继续滑动的下拉阴影效果
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        //隐藏水平的滚动条
        setHorizontalScrollBarEnabled(false);
        // 构建容器
        FrameLayout.LayoutParams horizontalScrollViewParams = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // HorizontalScrollView accepts a single direct child, which is why titles and dividers go
        // into this container and why setTitles removes all views before building again.
        LinearLayout horizontalScrollViewImpl = new LinearLayout(context);
        horizontalScrollViewImpl.setLayoutParams(horizontalScrollViewParams);
        horizontalScrollViewImpl.setGravity(Gravity.CENTER);
        horizontalScrollViewImpl.setOrientation(LinearLayout.HORIZONTAL);
        //构建标题
        int size = titles.size();
        // Each params object is shared by every view of its kind, so when applyStyles sets the
        // width on one title it sets it for all of them.
        LinearLayout.LayoutParams titleTextViewParams = new LinearLayout.LayoutParams(titleWidth, LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams drivierParams = new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
        // Cleared on each rebuild so indexes follow the new titles; without it, after a row of
        // three, the second new title would report index 4.
        titleViews.clear();
        for (int i = 0; i < size; i++) {
            //设置标题
            TextView titleTextView = new TextView(context);
            titleTextView.setText(titles.get(i));
            titleTextView.setGravity(Gravity.CENTER);
            titleTextView.setLayoutParams(titleTextViewParams);
            horizontalScrollViewImpl.addView(titleTextView);
            titleViews.add(titleTextView);
            titleTextView.setOnClickListener(this);
            //设置分割线
            if (i != size - 1) {
                Drivider drivider = new Drivider(context);
                drivider.setLayoutParams(drivierParams);
                // applyStyles, run at the end of the build, replaces this white with dividerColor.
                drivider.setBackgroundColor(Color.WHITE);
                horizontalScrollViewImpl.addView(drivider);
            }
        }
        this.addView(horizontalScrollViewImpl);
        //赋值
        applyStyles();
    }

    /**
     * 设置标题
     *
     * @param titles
     */
    public void setTitles(List<String> titles) {
        // Keeps the caller's list itself, so later edits to it show in getTitles but build no
        // views until setTitles is called again.
        this.titles=titles;
        removeAllViews();
        if(context!=null){
            buildLayout(context);
        }
    }

    /**
     * 赋值
     */
    private void applyStyles() {
        // Tells dividers from titles by type; text size is applied in pixels, so the default 12
        // means 12 px, not 12 sp.
        LinearLayout horizontalScrollViewImpl = (LinearLayout) this.getChildAt(0);
        int cc = horizontalScrollViewImpl.getChildCount();
        for (int index = 0; index < cc; index++) {
            View childView = horizontalScrollViewImpl.getChildAt(index);
            if (childView instanceof Drivider) {
                childView.getLayoutParams().width = dividerWidth;
                childView.getLayoutParams().height = dividerHeight;
                childView.setBackgroundColor(dividerColor);
            } else if (childView instanceof TextView) {
                TextView titleTextView = (TextView) childView;
                titleTextView.getLayoutParams().width = titleWidth;
                titleTextView.setTextColor(tileTextColor);
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tileTextSize);
            }
        }
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        applyStyles();
    }

    public void setTileTextColor(int tileTextColor) {
        this.tileTextColor = tileTextColor;
        applyStyles();
    }

    public void setTileTextSize(int tileTextSize) {
        this.tileTextSize = tileTextSize;
        applyStyles();
    }

    public void setTitleWidth(int titleWidth) {
        this.titleWidth = titleWidth;
        applyStyles();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getTitleWidth() {
        return titleWidth;
    }

    public List<String> getTitles() {
        return titles;
    }

    public int getTileTextSize() {
        return tileTextSize;
    }

    public int getTileTextColor() {
        return tileTextColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public int getDividerWidth() {
        return dividerWidth;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // Only title views register this listener, so the cast holds, and the index comes from
            // titleViews, which holds titles only, so dividers do not shift it.
            TextView tv = (TextView) v;
            int index = titleViews.indexOf(tv);
            onItemClickListener.onItemClick(this, tv, index);
        }
    }
}
