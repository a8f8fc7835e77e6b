package cn.cyletro.projectbase.presentation.customviews.pianoview;

/**
 * Where a touch pointer went down on the piano panel.
 */
public class Pointer {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
