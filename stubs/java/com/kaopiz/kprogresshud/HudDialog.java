/*
 * Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served on Maven Central): the dialog both
 * KProgressHUD and its renamed form d show - a dark rounded box with a spinner or a pie of the
 * progress, a label and a details label, dimming what lies behind it.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the box, spinner, pie, label and details label in code and sets them as the dialog's
 * content, with no layout or drawable resources, while the public KProgressHUD inflates its own
 * layout.
 */
class HudDialog extends Dialog {

    private final float density;
    private final FrameLayout indicatorFrame;
    private final TextView labelView;
    private final TextView detailsView;
    private final SpinView spinView;
    private final PieView pieView;
    private boolean autoDismiss = true;

    HudDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        density = context.getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(16);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(100));
        box.setMinimumHeight(dp(100));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(10));
        box.setBackground(background);

        indicatorFrame = new FrameLayout(context);
        box.addView(indicatorFrame, new LinearLayout.LayoutParams(dp(40), dp(40)));
        spinView = new SpinView(context);
        pieView = new PieView(context);
        indicatorFrame.addView(spinView);

        labelView = newText(context, 16);
        detailsView = newText(context, 12);
        box.addView(labelView);
        box.addView(detailsView);

        setContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }

    private TextView newText(Context context, int sp) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(sp);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(8), 0, 0);
        text.setVisibility(View.GONE);
        return text;
    }

    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    /** Spinner for work of unknown length, pie for work with a progress. */
    void setDeterminate(boolean pie) {
        indicatorFrame.removeAllViews();
        indicatorFrame.addView(pie ? pieView : spinView);
    }

    void setLabel(String label) {
        setText(labelView, label);
    }

    void setDetailsLabel(String details) {
        setText(detailsView, details);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    void setDimAmount(float amount) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = amount;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /** A speed of 2 turns the spinner twice as fast as 1. */
    void setAnimationSpeed(int speed) {
        spinView.speed = Math.max(1, speed);
    }

    void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    void setMaxProgress(int max) {
        pieView.max = Math.max(1, max);
        pieView.invalidate();
    }

    /** Reaching the maximum closes the dialog unless auto-dismiss was turned off. */
    void setProgress(int progress) {
        pieView.progress = progress;
        pieView.invalidate();
        if (autoDismiss && progress >= pieView.max && isShowing()) {
            dismiss();
        }
    }

    /** Twelve spokes; the bright one goes round once a second at speed 1. */
    private static final class SpinView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int speed = 1;

        SpinView(Context context) {
            super(context);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float r = Math.min(cx, cy);
            paint.setStrokeWidth(r / 5f);
            long period = 1000L / speed;
            int head = (int) ((SystemClock.uptimeMillis() % period) * 12 / period);
            for (int i = 0; i < 12; i++) {
                int age = (head - i + 12) % 12;
                paint.setColor(Color.argb(255 - age * 18, 255, 255, 255));
                canvas.save();
                canvas.rotate(i * 30f, cx, cy);
                canvas.drawLine(cx, cy - r * 0.5f, cx, cy - r * 0.95f, paint);
                canvas.restore();
            }
            postInvalidateDelayed(period / 12);
        }
    }

    /** A ring with the done part filled as a pie slice from twelve o'clock. */
    private static final class PieView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        int max = 100;
        int progress;

        PieView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float stroke = getWidth() / 20f;
            oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            canvas.drawOval(oval, paint);
            paint.setStyle(Paint.Style.FILL);
            float sweep = 360f * Math.min(Math.max(progress, 0), max) / max;
            oval.inset(stroke * 2, stroke * 2);
            canvas.drawArc(oval, -90f, sweep, true, paint);
        }
    }
}
