/*
 * Shows a modal progress dialog. The Builder collects the direction and colours, and build() runs
 * the constructor, which lays out a dark rounded panel holding a FlowerView and a hidden TextView.
 * FlowerView posts a repeating Runnable when it is attached to the window, and each run moves the
 * lit petal one step and redraws. The Runnable is removed when the view is detached, so the
 * animation only runs while the dialog shows. onDraw colours each petal by how far it sits behind
 * the lit one.
 */
package cn.cyletro.projectbase.presentation.customviews.flowerdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Local copy of the ACProgressHUD "flower" progress dialog: a ring of petals, one lit at a time
 * and the others fading towards fadeColor, turning while the dialog shows, with a line of text
 * under it. Direction 100 turns clockwise, 101 anticlockwise.
 */
public class ACProgressFlower extends Dialog {

    /**
     * Twelve petals sit 30 degrees apart; at 80 ms a frame, a full turn takes 960 ms.
     */
    private static final int PETALS = 12;
    private static final int FRAME_MS = 80;

    private final Builder builder;
    private TextView textView;

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither the back key nor a touch outside dismisses the dialog, so the caller must
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // The window is made transparent so only the rounded panel shows, not the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        Context context = builder.context;
        int size = dp(context, 100);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setMinimumWidth(size);
        layout.setMinimumHeight(size);
        int padding = dp(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC over black gives a panel that is about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 10));
        layout.setBackground(background);

        layout.addView(new FlowerView(context), new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));
        textView = new TextView(context);
        textView.setTextColor(builder.textColor);
        textView.setGravity(Gravity.CENTER);
        // The text stays hidden until setText gives it non-empty text.
        textView.setVisibility(View.GONE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(context, 8);
        layout.addView(textView, textParams);
        setContentView(layout);
    }

    public void setText(String text) {
        textView.setText(text);
        // Null or empty text hides the view, so no empty margin is left under the flower.
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static int dp(Context context, float value) {
        // Converts using the display density, truncated to int; for example, 16 dp at density 2.0
        // gives 32 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private class FlowerView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF petal = new RectF();
        private int lit;

        private final Runnable turn = new Runnable() {
            @Override
            public void run() {
                // Direction 101 adds 11 mod 12, which steps the lit petal back by one; any other
                // value steps it forward. From lit 0, that gives 11 or 1.
                lit = (lit + (builder.direction == 101 ? PETALS - 1 : 1)) % PETALS;
                invalidate();
                // The Runnable reposts itself, so it repeats until removeCallbacks cancels it.
                postDelayed(this, FRAME_MS);
            }
        };

        FlowerView(Context context) {
            super(context);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            postDelayed(turn, FRAME_MS);
        }

        @Override
        protected void onDetachedFromWindow() {
            // The pending frame is removed so the loop stops once the dialog is dismissed.
            removeCallbacks(turn);
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The radius is half the smaller side, and each petal spans the outer 60% of it. For a
            // 96 px view, that gives radius 48, width 12, and a petal from y -48 to -19.2.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            float width = radius / 4f;
            petal.set(-width / 2, -radius, width / 2, -radius / 2.5f);
            canvas.save();
            canvas.translate(getWidth() / 2f, getHeight() / 2f);
            for (int i = 0; i < PETALS; i++) {
                // distance behind the lit petal, in the turning direction
                int behind = builder.direction == 101 ? (i - lit + PETALS) % PETALS : (lit - i + PETALS) % PETALS;
                paint.setColor(blend(builder.themeColor, builder.fadeColor, behind / (float) PETALS));
                canvas.drawRoundRect(petal, width / 2, width / 2, paint);
                // The rotations add up, placing petal i at i × 30 degrees clockwise from the top;
                // restore undoes them and the translate.
                canvas.rotate(360f / PETALS);
            }
            canvas.restore();
        }

        private int blend(int from, int to, float ratio) {
            // Each channel is interpolated linearly and truncated; at ratio 0.5, red 255 to 64
            // gives 159.
            return Color.argb(
                    (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * ratio),
                    (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio),
                    (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio),
                    (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio));
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults are clockwise, white petals and text, and dark gray fading.
         */
        private int direction = 100;
        private int themeColor = Color.WHITE;
        private int textColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder fadeColor(int fadeColor) {
            this.fadeColor = fadeColor;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
