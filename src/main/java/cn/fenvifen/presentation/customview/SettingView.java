package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvifen.R;

import com.altevan.kits.bitmap.GlideUtils;
import com.bumptech.glide.Glide;

/**
 * A clickable settings row: the label (svLabel) on the left and its value on the right. With
 * svShowHead the value is the avatar, shown in the child ImageView R.id.imgHead from a URL or a
 * local file path.
 */
public class SettingView extends LinearLayout {
    TextView labelView;
    TextView valueView;
    ImageView imgHead;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int pad = dip(16);
        setPadding(pad, dip(12), pad, dip(12));
        setMinimumHeight(dip(48));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingView);
        String label = a.getString(R.styleable.SettingView_svLabel);
        boolean showHead = a.getBoolean(R.styleable.SettingView_svShowHead, false);
        a.recycle();

        labelView = new TextView(context);
        labelView.setText(label);
        labelView.setTextSize(16);
        labelView.setTextColor(getResources().getColor(R.color.acct_text));
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (showHead) {
            imgHead = new ImageView(context);
            imgHead.setId(R.id.imgHead);
            imgHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgHead.setImageResource(R.drawable.default_head_for_mine);
            addView(imgHead, new LayoutParams(dip(56), dip(56)));
        } else {
            valueView = new TextView(context);
            valueView.setTextSize(14);
            valueView.setTextColor(getResources().getColor(R.color.acct_text_light));
            addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows the value: as text, or for an avatar row as the image at that URL or path (an empty
     * value keeps the default head).
     */
    public void setValue(String value) {
        if (imgHead == null) {
            valueView.setText(value);
        } else if (!TextUtils.isEmpty(value)) {
            Glide.with(getContext()).load(GlideUtils.getNoTokenUrl(value))
                    .placeholder(R.drawable.default_head_for_mine).dontAnimate().into(imgHead);
        }
    }

    private int dip(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
