/*
 * Holds one chart entry's data, which a chart reads through the getters: its value, its colours
 * and a list of detail lines, with needDetails switching the lines on or off.
 */
package cn.cyletro.projectbase.presentation.customviews.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * One bar or slice: its value, fill colour, label line colour, and the text lines drawn beside it
 * when needDetails is set.
 */
public class ChartItem {
    private int id;
    private int value;
    private int color;
    private int lineColor;
    /**
     * Defaults to true, so the detail lines show unless they are turned off.
     */
    private boolean needDetails = true;
    /**
     * Starts as an empty list, so getDetails is not null unless setDetails passes null. Callers
     * can add to the returned list directly, since it is the field itself.
     */
    private List<ChartItemDetail> details = new ArrayList<>();

    public void setId(int id) {
        this.id = id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public boolean isNeedDetails() {
        return needDetails;
    }

    public void setNeedDetails(boolean needDetails) {
        this.needDetails = needDetails;
    }

    public List<ChartItemDetail> getDetails() {
        return details;
    }

    /**
     * The given list is stored as it is, so later changes to it show in this item.
     */
    public void setDetails(List<ChartItemDetail> details) {
        this.details = details;
    }
}
