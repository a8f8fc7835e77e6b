/*
 * Draws a bar chart with arrowed x and y axes: each item becomes a bar whose height is scaled
 * against the largest item value, with rows of detail text stacked under the x axis. onChartData,
 * reached through setChartDatas, finds that maximum and the tallest detail block; onDraw reserves
 * that block at the bottom, which lifts the x axis, then lays the items out in equal-width
 * columns. Sizes come from XML attributes only when an AttributeSet is given, and init must run
 * after that read because the paints copy axisWidth and axisColor when they are built.
 */
package cn.cyletro.projectbase.presentation.customviews.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.cyletro.projectbase.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BarChartView extends AbstractChart {
    //自定义属性
    private float axisWidth = 10f;
    private int axisColor;
    private int barColor = Color.RED;
    private float barWidth = 100;
    //边距
    private float paddingX = 20;
    private float paddingY = 20;
    //箭头宽度
    private float arrowWidth = axisWidth * 5;
    //箭头高度
    private float arrowHeight = arrowWidth;


    /**
     * Vertical gap above each detail text row. It is also counted once per row in detailsHeight,
     * so drawing and measuring stay in step.
     */
    private float detailGap = 20;

    /**
     * Height reserved below the x axis. It is the largest, over all items, of the sum of textSize
     * + detailGap across that item's detail rows.
     */
    private float detailsHeight;
    private Paint axisPaint;
    private Paint arrowPaint;
    private Paint barPaint;
    private Paint detailPaint;
    /**
     * Largest item value, not a sum. A bar's height is value / totlal of the usable axis height,
     * so the largest item reaches full height.
     */
    private int totlal = 0;

    public BarChartView(Context context) {
        super(context);
        obtainStyledAttributes(context, null);
        init();
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainStyledAttributes(context, attrs);
        init();
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs);
        init();
    }

    /**
     * With attrs, arrowWidth and arrowHeight are recomputed from the axisWidth just read, for
     * example 4 gives 20 by 20 arrows, because the field initializers used the default 10. Without
     * attrs every field keeps its initializer. The TypedArray must be recycled after reading.
     */
    private void obtainStyledAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarChartView, 0, 0);
            axisColor = typedArray.getColor(R.styleable.BarChartView_axisColor, Color.BLACK);
            axisWidth = typedArray.getDimension(R.styleable.BarChartView_axisWidth, 10f);
            arrowWidth = axisWidth * 5;
            arrowHeight = arrowWidth;
            barWidth = typedArray.getDimension(R.styleable.BarChartView_barWidth, 100f);
            detailGap = typedArray.getDimension(R.styleable.BarChartView_detailGap, 20f);
            paddingX = typedArray.getDimension(R.styleable.BarChartView_paddingX, 20f);
            paddingY = typedArray.getDimension(R.styleable.BarChartView_paddingY, 20f);
            typedArray.recycle();
        }

    }

    /**
     * Each paint copies the current axisWidth, axisColor and barColor here, so later changes to
     * those fields do not reach the paints. barPaint's color is replaced per item in onDraw.
     */
    private void init() {
        //坐标线
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(axisWidth);
        axisPaint.setColor(axisColor);
        axisPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        //箭头
        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStrokeWidth(0);
        arrowPaint.setColor(axisColor);
        arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        //柱子
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(0);
        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        //详细信息
        detailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        detailPaint.setAntiAlias(true);
        detailPaint.setStrokeWidth(1);
        detailPaint.setColor(Color.BLACK);
        detailPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds five sample items with values 10, 10, 20, 30 and 40. Each has a random color and two
     * detail rows, and only the first item is marked as needing details. The list goes through
     * setChartDatas.
     */
    private void test() {
        List<ChartItem> datas = new ArrayList<ChartItem>();
        for (int i = 0; i < 5; i++) {
            //默认
            ChartItem chartItem = new ChartItem();
            chartItem.setLineColor(Color.RED);
            chartItem.setValue(i == 0 ? 10 : i * 10);
            // OR-ing with 0xFF000000 sets the alpha byte, so the random color is fully opaque.
            chartItem.setColor(0xFF000000 | new Random().nextInt(0x00FFFFFF));
            chartItem.setId(i);
            if (i == 0) {
                chartItem.setNeedDetails(true);
            } else {
                chartItem.setNeedDetails(false);
            }
            List<ChartItemDetail> detailsTmp = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                ChartItemDetail chartItemDetail = new ChartItemDetail();
                if (j == 0) {
                    chartItemDetail.setTextSize(40);
                    chartItemDetail.setText("07/23");  //测试  根据情况改变text
                    chartItemDetail.setTextColor(Color.BLUE); //测试  根据情况改变color
                } else {
                    chartItemDetail.setTextSize(35);//测试  根据情况改变textSize
                    chartItemDetail.setText("22:41");//测试  根据情况改变text
                    chartItemDetail.setTextColor(Color.BLACK);//测试  根据情况改变color
                }
                detailsTmp.add(chartItemDetail);
            }
            chartItem.setDetails(detailsTmp);
            datas.add(chartItem);
        }
        setChartDatas(datas);
    }

    /**
     * Rescans the whole list, so both results are reset to 0 first. For example, detail sizes 40
     * and 35 with detailGap 20 give 40+20+35+20 = 115. size() is called on every item's details
     * list, so every item needs one.
     */
    @Override
    protected void onChartData(List<ChartItem> chartDatas) {
        int size = chartDatas.size();
        detailsHeight = 0;
        totlal = 0;
        for (int i = 0; i < size; i++) {
            ChartItem chartItem = chartDatas.get(i);
            List<ChartItemDetail> details = chartItem.getDetails();
            int itemValue = chartItem.getValue();
            if (totlal < itemValue) {
                totlal = itemValue;
            }
            float temp = 0;
            for (int j = 0; j < details.size(); j++) {
                ChartItemDetail detail = details.get(j);
                detailPaint.setTextSize(detail.getTextSize());
                temp += detail.getTextSize() + detailGap;
            }
            if (temp > detailsHeight) {
                detailsHeight = temp;
            }
            if (temp > detailsHeight) {
                detailsHeight = temp;
            }
        }
    }

    /**
     * The axes and arrows are drawn even without data. startX centers the y axis under its arrow,
     * and startY puts the x axis half an arrow width above the detail block. For example, h 600,
     * arrowWidth 50 and detailsHeight 115 give y = 600 - 25 - 115 = 460.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        //初始起点
        float startX = arrowWidth / 2;
        float startY = h - arrowWidth / 2 - detailsHeight;
        //箭头
        Path xPath = new Path();
        Path yPath = new Path();
        //x轴箭头
        xPath.moveTo(w - arrowHeight, h - arrowWidth - detailsHeight);
        xPath.lineTo(w, h - arrowWidth / 2 - detailsHeight);
        xPath.lineTo(w - arrowHeight, h - detailsHeight);
        //y轴箭头
        yPath.moveTo(0, arrowHeight);
        yPath.lineTo(arrowWidth / 2, 0);
        yPath.lineTo(arrowWidth, arrowHeight);
        canvas.drawPath(xPath, arrowPaint);
        canvas.drawPath(yPath, arrowPaint);
        //x轴长度
        float axisX = w - arrowHeight - startX;
        // axisX is the x axis length from the y axis to the base of the x arrow. axisY is the
        // tallest a bar may be: from the x axis up to the base of the y arrow, less paddingY and
        // half the axis stroke.
        float axisY = startY - arrowHeight - paddingY - axisWidth / 2;
        //坐标
        canvas.drawLine(startX - axisWidth / 2, startY, w - arrowHeight, startY, axisPaint);
        canvas.drawLine(startX, startY + axisWidth / 2, startX, arrowHeight, axisPaint);
        // With an empty list, itemWidth below divides by zero as floats, but the loop never runs,
        // so nothing is drawn.
        if (chartDatas == null) return;
        //数据项
        int length = chartDatas.size();
        //每项的宽度
        float itemWidth = (axisX - paddingX * 2) / length;
        // Column i starts at paddingX + startX + itemWidth * i. For example, axisX 500, paddingX
        // 20 and five items give itemWidth (500 - 40) / 5 = 92.
        for (int i = 0; i < length; i++) {
            ChartItem item = chartDatas.get(i);
            //值
            int itemValue = item.getValue();
            //详细信息
            List<ChartItemDetail> details = item.getDetails();
            RectF detailRect = null;
            float rowOffset = 0;
            // Detail rows stack downward from detailGap below the axis stroke. rowOffset grows by
            // textSize + detailGap per row, matching what onChartData reserved.
            for (int j = 0; j < details.size(); j++) {
                ChartItemDetail detail = details.get(j);
                float textSize = detail.getTextSize();
                //x,y
                float x = paddingX + startX + itemWidth * i;
                float y = startY + axisWidth / 2 + detailGap + rowOffset;
                rowOffset += textSize + detailGap;
                detailRect = new RectF(x, y, x + itemWidth, y + textSize);
                detailPaint.setTextSize(textSize);
                Paint.FontMetricsInt fontMetrics = detailPaint.getFontMetricsInt();
                // Centers the text vertically in detailRect. The font's top and bottom metrics are
                // relative to the baseline, so taking half of them from the rect's midpoint puts
                // the glyphs in the middle.
                float baseline = (detailRect.bottom + detailRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                detailPaint.setTextAlign(Paint.Align.CENTER);
                detailPaint.setColor(detail.getTextColor());
                detailPaint.setTextSize(detail.getTextSize());
                canvas.drawText(detail.getText(), detailRect.centerX(), baseline, detailPaint);
            }
            //高度
            float barHeight = itemValue / (float) totlal * axisY;
            //宽度
            float drawBarWidth = barWidth;
            // barHeight above is value / totlal × axisY, for example 20 / 40 × 300 = 150. The bar
            // width is capped at its column, so barWidth 100 with itemWidth 92 draws a 92-wide
            // bar.
            if (drawBarWidth > itemWidth) {
                drawBarWidth = itemWidth;
            }
            //bar左边界
            float centerX = paddingX + startX + itemWidth * i + (itemWidth - drawBarWidth) / 2;
            //bar矩形
            RectF barRect = new RectF(centerX, startY - barHeight, centerX + drawBarWidth, startY - axisWidth / 2);
            // The bar runs from startY - barHeight down to the top edge of the axis stroke. It is
            // centered in its column, and each item's own color replaces barColor.
            barPaint.setColor(item.getColor());
            canvas.drawRect(barRect, barPaint);
        }
    }
}
