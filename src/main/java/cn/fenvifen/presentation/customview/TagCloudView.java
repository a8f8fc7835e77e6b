/*
 * Builds a wrapping row layout of coloured tag labels. setTags replaces the children with one
 * rounded, coloured TextView per tag. onMeasure walks the children from left to right and starts a
 * new row when the next child would pass the available width, and onLayout repeats the same walk
 * to place them. Both walks must keep the same wrapping rule and gap, or children land outside the
 * measured size. Children in a row and the rows themselves are separated by gap, and each row is
 * as tall as its tallest child.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.basekit.util.CommonUtils;

import java.util.List;

/**
 * Tags as coloured labels, laid out left to right and wrapped onto new lines.
 */
public class TagCloudView extends ViewGroup {
    /**
     * Space in pixels between labels in a row and between rows, set from 6dp in the constructor.
     */
    int gap;

    public TagCloudView(Context context) {
        // Delegates so that gap is set whichever constructor is used.
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = CommonUtils.dip2px(context, 6);
    }

    public void setTags(List<Tag> tags) {
        // Each call replaces the labels rather than adding to them, and an empty list leaves the
        // view with no children.
        removeAllViews();
        // The label's side padding is twice its top padding and its corner radius is also twice
        // the padding; at density 2 this gives 8px top and bottom, 16px sides and a 16px radius.
        int padding = CommonUtils.dip2px(getContext(), 4);
        for (Tag tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag.text);
            label.setTextColor(Color.WHITE);
            label.setTextSize(12f);
            label.setPadding(padding * 2, padding, padding * 2, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(tag.color);
            background.setCornerRadius(padding * 2);
            label.setBackground(background);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED spec carries no usable width, so the limit is lifted and every label
        // stays on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps a child wider than maxWidth from opening an empty row; it is
            // placed alone at the start of a row instead.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            // Example with maxWidth 100, gap 6 and three 40px children: after the first, x is 46
            // and width 40; the second fits (46 + 40 = 86), so x is 92 and width 86; the third
            // wraps (92 + 40 > 100), so it starts row two with x 46 and width stays 86.
            x += child.getMeasuredWidth() + gap;
            width = Math.max(width, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // resolveSize limits each total to the spec's size under AT_MOST and takes that size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The wrap limit is the final width r - l, which gives the same rows as onMeasure when
            // the view is laid out at its measured width.
            if (x > 0 && x + child.getMeasuredWidth() > r - l) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    /**
     * A tag's text and the ARGB colour painted behind it; setTags reads the fields directly.
     */
    public static class Tag {
        String text;
        int color;

        public Tag(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }
}
