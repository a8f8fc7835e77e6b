/*
 * Base view shared by the chart views. setChartDatas stores the item list, passes it to the
 * subclass hook onChartData so the subclass can precompute totals or sizes, then invalidates so
 * onDraw repaints with the new data.
 */
package cn.cyletro.projectbase.presentation.customviews.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractChart extends View {
    protected List<ChartItem> chartDatas = new ArrayList<ChartItem>();

    public void setChartDatas(List<ChartItem> chartDatas) {
        this.chartDatas = chartDatas;
        onChartData(chartDatas);
        invalidate();
    }

    public AbstractChart(Context context) {
        super(context);
    }

    public AbstractChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract void onChartData(List<ChartItem> chartDatas);


    /**
     * Adds up the width of each character, rounding each one up, so the result can be slightly
     * wider than the whole string measured at once. Returns 0 for a null or empty string.
     */
    protected int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }
}
