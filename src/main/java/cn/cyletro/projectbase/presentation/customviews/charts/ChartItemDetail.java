package cn.cyletro.projectbase.presentation.customviews.charts;

/**
 * One text line of a chart item, with its colour and size in pixels.
 */
public class ChartItemDetail {
    private String text;
    private int textColor;
    private float textSize;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
