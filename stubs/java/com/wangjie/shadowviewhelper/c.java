/*
 * Stand-in for ShadowViewHelper under the renamed name c (not served): c.a(settings, view) gives the
 * view a drop shadow. The view's background is drawn inside a margin that the shadow fills, and
 * the view's padding grows by that margin so its content stays on the background.
 */
package com.wangjie.shadowviewhelper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class c {

    private c() {
    }

    public static void a(a_2 settings, View view) {
        int side = settings.radius;
        int top = Math.max(0, settings.radius - settings.dy);
        int bottom = settings.radius + settings.dy;
        // a blurred shadow layer is drawn only in software
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(settings, view.getBackground(), side, top, bottom));
        view.setPadding(view.getPaddingLeft() + side, view.getPaddingTop() + top,
                view.getPaddingRight() + side, view.getPaddingBottom() + bottom);
    }

    private static final class ShadowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Drawable background;
        private final int side;
        private final int top;
        private final int bottom;
        private final RectF shape = new RectF();

        ShadowDrawable(a_2 settings, Drawable background, int side, int top, int bottom) {
            this.background = background;
            this.side = side;
            this.top = top;
            this.bottom = bottom;
            paint.setColor(Color.WHITE);
            paint.setShadowLayer(settings.radius, 0, settings.dy, settings.color);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            shape.set(bounds.left + side, bounds.top + top, bounds.right - side, bounds.bottom - bottom);
            if (background != null) {
                Rect inner = new Rect();
                shape.round(inner);
                background.setBounds(inner);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRect(shape, paint);
            if (background != null) {
                background.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
