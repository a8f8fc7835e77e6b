/*
 * Draws a pie chart in which each item's slice angle is its share of the summed values, starting
 * at a configured angle and sweeping clockwise. Leader lines and text labels are added for items
 * that ask for details. onChartData, reached through setChartDatas, recomputes that sum. onDraw
 * first fills every slice, then walks the items again with the same running angle to place each
 * label at the middle of its slice. Radius, center offsets, leader geometry and start angle come
 * from XML attributes when present, and setRadius resizes and repaints.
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

public class PieChartView extends AbstractChart {
    //饼状图半径
    private float radius;
    //饼状图中心x偏移量
    private float centerOffsetX;
    //饼状图中心y偏移量
    private float centerOffsetY;

    //详细信息字号
    private float detailSize = 10;
    //详细信息的线宽
    private float detailStrokeWidth = 1;
    //details间距
    private float detailGap = 8;
    //饼状图线宽
    private float strokeWidth = 0;

    //指示线长度
    private float lineLength = 70;
    //指示线宽度
    private float lineWidth = 1;
    //饼图开始绘制的角度
    private int anngleOffset;
    //所有数据项和
    private float total = 0;
    //饼图内圈
    private float innerOffset = 40;
    //饼图外圈
    private float outerOffset = 30;

    private Paint bgPaint;
    private Paint chartPaint;
    private Paint detailPaint;
    private Paint linePaint;

    public PieChartView(Context context) {
        super(context);
        obtainStyledAttributes(context, null);
        init();
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainStyledAttributes(context, attrs);
        init();
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs);
        init();
    }

    /**
     * Without attrs, radius stays 0 so the slices have no size, and the start angle stays 0, which
     * is the 3 o'clock direction. With attrs, the start angle defaults to -90, so the first slice
     * begins at 12 o'clock. The TypedArray must be recycled after reading.
     */
    private void obtainStyledAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PieChartView, 0, 0);
            radius = typedArray.getDimension(R.styleable.PieChartView_radius, 0);
            centerOffsetX = typedArray.getDimension(R.styleable.PieChartView_centerOffsetX, 0);
            centerOffsetY = typedArray.getDimension(R.styleable.PieChartView_centerOffsetY, 0);
            innerOffset = typedArray.getDimension(R.styleable.PieChartView_innerOffset, 40);
            outerOffset = typedArray.getDimension(R.styleable.PieChartView_outerOffset, 30);
            anngleOffset = typedArray.getInt(R.styleable.PieChartView_startAngle, -90);
            typedArray.recycle();
        }
    }

    /**
     * The paints copy strokeWidth, detailSize and lineWidth at this point. The colors of
     * chartPaint, detailPaint and linePaint are overwritten per item in onDraw, and detailPaint
     * keeps left text alignment, so labels are drawn from rectFI.left.
     */
    private void init() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(Color.BLACK);
        bgPaint.setStyle(Paint.Style.STROKE);

        chartPaint = new Paint();
        chartPaint.setAntiAlias(true);
        chartPaint.setStrokeWidth(strokeWidth);
        chartPaint.setColor(Color.BLACK);
        chartPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        detailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        detailPaint.setAntiAlias(true);
        detailPaint.setColor(Color.BLACK);
        detailPaint.setTextSize(detailSize);
        detailPaint.setStrokeWidth(detailStrokeWidth);
        detailPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Builds five sample items valued 10, 10, 20, 30 and 40. Each has a random color and two
     * detail labels at size 26, and the list goes through setChartDatas.
     */
    private void test() {
        List<ChartItem> datas = new ArrayList<ChartItem>();
        for (int i = 0; i < 5; i++) {
            //默认
            ChartItem chartItem = new ChartItem();
            chartItem.setLineColor(Color.RED);
            chartItem.setValue(i == 0 ? 10 : i * 10);
            chartItem.setColor(0xFF000000 | new Random().nextInt(0x00FFFFFF));
            chartItem.setId(i);
            List<ChartItemDetail> detailsTmp = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                ChartItemDetail chartItemDetail = new ChartItemDetail();
                chartItemDetail.setText("第" + i + "组,第" + j + "个");
                chartItemDetail.setTextColor(Color.rgb(0x21, 0x21, 0x21));
                chartItemDetail.setTextSize(26);
                detailsTmp.add(chartItemDetail);
            }
            chartItem.setDetails(detailsTmp);
            datas.add(chartItem);
        }
        setChartDatas(datas);
    }

    /**
     * total is the sum of all values. With the sample data it is 110, so the item valued 40 spans
     * 360 × 40 / 110 ≈ 130.9 degrees.
     */
    @Override
    protected void onChartData(List<ChartItem> chartDatas) {
        total = 0;
        for (ChartItem item : chartDatas) {
            total += item.getValue();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //计算中心点
        int width = getWidth();
        int height = getHeight();
        //x轴中心
        float centerX = width / 2 + centerOffsetX;
        //y轴中心
        float centerY = height / 2 + centerOffsetY;
        //总角度
        float totalAngle = anngleOffset;
        //计算百分比,绘制各个圆弧
        for (ChartItem chartItem : chartDatas) {
            // Each slice is a wedge (useCenter true) starting at the running angle. totalAngle
            // accumulates, so slices meet end to end and together cover 360 degrees.
            float value = chartItem.getValue();
            float percen = (float) value / total;
            float itemAngle = 360 * percen;
            //圆弧区域
            RectF rectF = new RectF();
            // The bounding square of the circle around the center, inset by strokeWidth on every
            // side. With strokeWidth 0 the inset is zero.
            rectF.left = centerX - radius + strokeWidth;
            rectF.top = centerY - radius + strokeWidth;
            rectF.right = radius + centerX - strokeWidth;
            rectF.bottom = radius + centerY - strokeWidth;
            chartPaint.setColor(chartItem.getColor());
            canvas.drawArc(rectF, totalAngle, itemAngle, true, chartPaint);
            totalAngle += itemAngle;
        }
        //计算指示线和详情
        if (chartDatas == null) return;
        // This second pass restarts at the start angle and must add every item's angle, skipped
        // ones included, or the labels would drift away from the slices drawn above.
        float tempAngle = anngleOffset;
        Path path = new Path();
        for (ChartItem chartItem : chartDatas) {
            List<ChartItemDetail> details = chartItem.getDetails();
            // Items that do not need details, or whose value is zero or negative, get no line or
            // text. Their angle is still added.
            if (!chartItem.isNeedDetails() || chartItem.getValue() <= 0) {
                tempAngle += 360 * (chartItem.getValue() / total);
                continue;
            }
            float perPen = chartItem.getValue() / total;
            float itemAngle = 360 * perPen;
            //项的中心点
            double anglePie = tempAngle + itemAngle / 2.0;
            double anglePie_cos = Math.cos(Math.toRadians(anglePie));
            //starX 起始点x坐标  startY 起始点y坐标
            double startX = (radius - innerOffset) * anglePie_cos + centerX;
            double startY = (radius - innerOffset) * Math.sin(Math.toRadians(anglePie)) + centerY;
            //midX 拐点x坐标  midY 拐点y坐标
            double midX = (radius + outerOffset) * Math.cos(Math.toRadians(anglePie)) + centerX;
            double midY = (radius + outerOffset) * Math.sin(Math.toRadians(anglePie)) + centerY;
            //线的另一点的相对x距离
            double lineXDistance = Math.cos(Math.toRadians(anglePie)) >= 0 ? lineLength : -lineLength;
            //绘制指示线
            path.reset();
            path.moveTo((float) startX, (float) startY);
            path.lineTo((float) midX, (float) midY);
            path.lineTo((float) (midX + lineXDistance), (float) midY);
            linePaint.setColor(chartItem.getLineColor());
            canvas.drawPath(path, linePaint);

            for (int j = 0; j < details.size(); j++) {
                ChartItemDetail detail = details.get(j);
                float textSize = detail.getTextSize();
                String text = detail.getText();
                detailPaint.setTextSize(textSize);
                Paint.FontMetricsInt fontMetrics = detailPaint.getFontMetricsInt();
                int textWidth = getTextWidth(detailPaint, text);
                detailPaint.setColor(detail.getTextColor());
                // 绘制详细信息，根据详情的宽度确定x轴起始坐标
                RectF rectFI = new RectF();
                // On the right side the text starts at the bend point, and on the left it ends
                // there. Either way the label extends away from the pie by the width that
                // getTextWidth measured.
                if (Math.cos(Math.toRadians(anglePie)) >= 0) {
                    rectFI.top = (float) (midY - textSize);
                    rectFI.bottom = (float) midY;
                    rectFI.left = (float) midX;
                    rectFI.right = rectFI.left + textWidth;
                } else {
                    rectFI.top = (float) (midY - textSize);
                    rectFI.bottom = (float) midY;
                    rectFI.right = (float) midX;
                    rectFI.left = rectFI.right - textWidth;
                }
                // Row j moves down by j × detailGap here and by j × textSize in the baseline
                // below. With textSize 26 and detailGap 8, rows are 34 apart. The whole block is
                // then raised by lineWidth + detailGap / 2 so the first row sits above the
                // horizontal leader segment.
                rectFI.top = rectFI.top + j * detailGap;
                rectFI.bottom = rectFI.bottom + j * detailGap;
                // 整体上移，避开指示线
                rectFI.top -= lineWidth + detailGap / 2;
                rectFI.bottom -= lineWidth + detailGap / 2;
                // Vertically centers row j's text in its rect using the font metrics, then adds j
                // × textSize to push later rows below earlier ones.
                float baseline = (rectFI.bottom + rectFI.top - fontMetrics.bottom - fontMetrics.top) / 2 + j * textSize;
                canvas.drawText(detail.getText(), rectFI.left, baseline, detailPaint);
            }
            //累加
            tempAngle += itemAngle;
        }
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Only radius changes. invalidate redraws with the new size, and the slice angles are
     * unaffected.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * Positive root of the circle equation: the x on the circle to the right of center for a given
     * y. Math.sqrt returns NaN when |y - cy| exceeds r.
     */
    private double circleX(double y, double cx, double cy, double r) {
        return Math.sqrt(Math.pow(r, 2) - Math.pow((y - cy), 2)) + cx;
    }

    /**
     * Positive root of the circle equation: the y on the circle below center, since canvas y grows
     * downward, for a given x. It is NaN when |x - cx| exceeds r.
     */
    private double circleY(double x, double cx, double cy, double r) {
        return Math.sqrt(Math.pow(r, 2) - Math.pow((x - cx), 2)) + cy;
    }
}
