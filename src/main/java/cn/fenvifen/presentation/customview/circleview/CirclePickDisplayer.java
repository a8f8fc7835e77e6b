/*
 * Draws a circle with one icon per value spaced evenly around it and a tappable text label in its
 * centre, and reports taps on that label through PickClickListener. values, imagesNor and
 * imagesSel are parallel by index. Each icon uses the selected image when its value is in
 * selectedValues, and the normal image otherwise. The setters replace list contents and redraw.
 * onDraw recomputes the label rectangle on every pass, and onTouchEvent tests ACTION_UP points
 * against it.
 */
package cn.fenvifen.presentation.customview.circleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.fenvifen.R;
import cn.cyletro.projectbase.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CirclePickDisplayer extends View {

	private Context							context;
	private ArrayList<Object>	values	= new ArrayList<Object>();
	/**
	 * 已经选择的值
	 */
	private ArrayList<Object>	selectedValues	= new ArrayList<Object>();
	/**
	 * 普通状态图标
	 */
	private int[]						imagesNor	= null;
	/**
	 * 选择状态图标
	 */
	private int[]						imagesSel	= null;
	
	/**
	 * 按键点击处理
	 */
	private PickClickListener pickListener;
	/**
	 * 按钮文字
	 */
	private String text = "选择调号";
	
	/**
	 * 文字画笔
	 */
	private Paint paint = null;
	
	private RectF bounds;

	private float textSize = 15;
	
	public CirclePickDisplayer(Context context) {
		super(context);
		init(context);
	}

	public CirclePickDisplayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CirclePickDisplayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context){
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		// The default of 15 is in dp and is converted to pixels here.
		textSize = ScreenUtils.dip2px(this.context, textSize);	
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();

		// The circle radius is a quarter of the width. With a width of 400 it is 100, and icons
		// are anchored on a radius of 120.
		int r = width / 4;
		double num = values == null ? 0 : values.size();
		// Angles step evenly from 0 at the top. With 4 values the step is 90, giving 0, 90, 180
		// and 270.
		double step = 360D / num;
		float centerX = width / 2;
		float centerY = height / 2;

		paint.setStrokeWidth(1f);
		paint.setStyle(Style.STROKE);
		paint.setTextSize(textSize);
		
		int textColor = getResources().getColor(
				R.color.practice_staff_text_sel_color);
		
		paint.setColor(textColor);
		canvas.drawCircle(centerX, centerY, r, paint);

		for (double d = 0; d < num; d++) {
			double x, y;
			final double angle = d * step;
			final double theta = 2 * Math.PI * (angle / 360);
			// Using sin for x and minus cos for y puts angle 0 straight above the centre, with
			// angles growing clockwise on screen.
			x = centerX + (r + 20) * Math.sin(theta);
			y = centerY - (r + 20) * Math.cos(theta);

			final int index = (int) d;

			int resId = imagesNor[index];

			Object obj = values.get(index);

			// Selection is matched with equals on the value objects. The image index follows the
			// value's position in values.
			if (selectedValues.contains(obj)) {
				resId = imagesSel[index];
			}

			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					resId);
			int imgwidth = bitmap.getWidth();
			int imgheight = bitmap.getHeight();

			// Shifts each bitmap off its anchor so it lies outside the circle. From 0 to 90 it
			// moves up by its height, and at 0 it is also centred horizontally. From 180 to 270 it
			// moves left by half its width. From 270 on it moves up and left by its full size.
			// Angle 270 matches both later branches, so it moves left by one and a half widths.
			if (angle >= 0 && angle <= 90) {
				y = (float) (y - imgheight);
				if (angle == 0)
					x = (float) (x - imgwidth / 2);
			}
			if (angle >= 180 && angle <= 270) {
				x = (float) (x - imgwidth / 2D);
			}
			if (angle >= 270 && angle < 360) {
				x = (float) (x - imgwidth);
				y = (float) (y - imgheight);
			}
			canvas.drawBitmap(bitmap, (float) x, (float) y, paint);
		}
		
		float rw = r;
		// The label rectangle is r wide and r/2 tall, centred on the circle. r/2 uses integer
		// division.
		float rh = r / 2;
		
		bounds = new RectF();
		
		bounds.left = (float) (centerX - rw / 2f); 
		bounds.top = (float) (centerY - rh / 2f);
		bounds.right = (float) (bounds.left + rw);
		bounds.bottom = (float) (bounds.top + rh);

		// The transparent stroke leaves the rectangle invisible. It only defines the tap area and
		// the text position.
		paint.setColor(Color.TRANSPARENT);
		
		canvas.drawRoundRect(bounds, 10, 10, paint);
		
		paint.setStyle(Style.FILL);
		paint.setColor(context.getResources().getColor(R.color.practice_staff_text_sel_color));
		FontMetricsInt metrics = paint.getFontMetricsInt();
		// Places the text block's vertical middle on the rectangle's middle. With top 100, height
		// 50, metrics top -16 and bottom 4, the baseline is 100 + (50 - 20) / 2 + 16 = 131.
		float textY = bounds.top + (bounds.bottom - bounds.top - metrics.bottom
		+ metrics.top) / 2f - metrics.top;

		paint.setTextAlign(Align.CENTER);
		canvas.drawText(text, bounds.centerX(), textY, paint);
	}
	
	public void setSelectedValue(List<Object> selectedValue) {

		// Copies the elements into the view's own list and then redraws.
		selectedValues.clear();
		for (int i = 0; i < selectedValue.size(); i++) {
			selectedValues.add(selectedValue.get(i));
		}
		

		invalidate();
	}
	
	/**
	 * Returns the internal list itself, so changes to it show on the next draw.
	 */
	public List<Object> getSelectedValue(){
		return selectedValues;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				float x = event.getX();
				float y = event.getY();
				
				// bounds is assigned in onDraw, so this tests the label rectangle from the most
				// recent draw.
				if(bounds.contains(x,y)){
					if(pickListener != null){
						pickListener.onPicked();
					}		
				}
				break;
	
			default:
				break;
		}
		// Consuming every event, including ACTION_DOWN, is what lets the view receive the later
		// ACTION_UP.
		return true;
	}
	
	public ArrayList<Object> getValues() {
		return values;
	}

	public void setValues(ArrayList<Object> values) {
		this.values.clear();
		this.values.addAll(values);
		invalidate();
	}

	public int[] getImagesNor() {
		return imagesNor;
	}

	public void setImagesNor(int[] imagesNor) {
		this.imagesNor = imagesNor;
	}

	public int[] getImagesSel() {
		return imagesSel;
	}

	public void setImagesSel(int[] imagesSel) {
		this.imagesSel = imagesSel;
	}

	
	public PickClickListener getPickListener() {
		return pickListener;
	}

	public void setPickListener(PickClickListener pickListener) {
		this.pickListener = pickListener;
	}
	
	public static interface PickClickListener{
		public void onPicked();
	}
}
