/*
 * Represents one note as a coloured bar in the falling-note view. The renderer asks isInViewPort
 * whether the note overlaps the visible tick window, then calls draw, which hands off to a
 * Rectangle that calls back getYOffset and getColor. prepare must run first, because it builds
 * that Rectangle from the key's x range and the note's duration; until then draw does nothing.
 */
package cn.cyletro.projectbase.presentation.customviews.WaterFallView.opengl;

import android.util.Pair;

import cn.cyletro.projectbase.presentation.customviews.KeyPanelLayout;

public class GLKeyTone implements Rectangle.OnDrawListener {
    public static final int IN_VIEWPORT = 0;
    public static final int OUT_CLOSE_VIEWPORT = 1; //距离视口的底部很近
    public static final int OUT_AWAY_VIEWPORT = 2;  //距离视口的底部很远

    private int tone;
    private float startTicks;
    private float duration;
    private boolean isRightHand;

    private boolean isBlack;
    private Rectangle rectangle;

    /**
     * RGBA colours with 0–255 channels scaled to 0–1; the pressed colour depends only on the hand,
     * not on whether the key is black.
     */
    private static final float[] left = {251f / 255, 239f / 255, 127f / 255, 1};
    private static final float[] right = {107f / 255, 213f / 255, 103f / 255, 1};
    private static final float[] leftBlack = {102f / 255, 98f / 255, 37f / 255, 1};
    private static final float[] rightBlack = {17f / 255, 65f / 255, 15f / 255, 1};
    private static final float[] leftPressed = {86f / 255, 82f / 255, 21f / 255, 1};
    private static final float[] rightPressed = {1f / 255, 49f / 255, 15f / 255, 1};

    public GLKeyTone(int tone, float startTicks, float duration) {
        this(tone, startTicks, duration, false);
    }

    public GLKeyTone(int tone, float startTicks, float duration, boolean isRightHand) {
        this.tone = tone;
        this.startTicks = startTicks;
        this.duration = duration;
        this.isRightHand = isRightHand;
        this.isBlack = KeyPanelLayout.isBlack(tone);
    }

    public void prepare(KeyPanelLayout keyPanelLayout) {
        // Height is in GL units: a duration of 9600 ticks gives 9600 / 19200 = 0.5. Top is set
        // equal to height, so the bar spans y 0 to height before the Y offset shifts its bottom
        // edge to the note's start.
        float heightInOpenGL = (float) duration / GLWaterFallGlobal.TICKS_PER_SCREEN;
        Pair<Float, Float> keyXInOpenGL = keyPanelLayout.getBaselineKeyX(tone);
        rectangle = new Rectangle(keyXInOpenGL.first, heightInOpenGL,
                keyXInOpenGL.second - keyXInOpenGL.first, heightInOpenGL);
        rectangle.setDrawListener(this);
    }

    public int isInViewPort(float ticksFirstInView, float ticksEachScreen) {
        // With a window of 1000 to 20200 ticks, a note at 500 lasting 400 ends at 900 and is
        // OUT_AWAY_VIEWPORT (already scrolled past), while a note starting at 20200 is
        // OUT_CLOSE_VIEWPORT (not yet shown).
        if (startTicks + duration < ticksFirstInView) {
            return OUT_AWAY_VIEWPORT;
        } else if (startTicks >= ticksFirstInView + ticksEachScreen) {
            return OUT_CLOSE_VIEWPORT;
        } else {
            return IN_VIEWPORT;
        }
    }

    @Override
    public float getYOffset(long ticksFirstInView) {
        return (float) (startTicks - ticksFirstInView) / GLWaterFallGlobal.TICKS_PER_SCREEN;
    }

    @Override
    public float[] getColor() {
        // Pressed only strictly inside the note's span, so the exact start and end ticks still
        // show the unpressed colour.
        boolean isPressed = GLWaterFallGlobal.currentTick > startTicks
                && GLWaterFallGlobal.currentTick < startTicks + duration;
        if (!isRightHand) {
            if (isBlack) {
                return isPressed ? leftPressed : leftBlack;
            }
            return isPressed ? leftPressed : left;
        } else {
            if (isBlack) {
                return isPressed ? rightPressed : rightBlack;
            }
            return isPressed ? rightPressed : right;
        }
    }

    public void draw(long ticksFirstInView) {
        if (rectangle != null) {
            rectangle.draw(ticksFirstInView);
        }
    }
}
