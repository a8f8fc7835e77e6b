/*
 * A sliding on/off switch drawn from three bitmaps: an on background, an off background and a
 * thumb. Touch events update nowX and onSlip, and onDraw derives both the background and the thumb
 * position from these and nowStatus. On release, a tap toggles the state while a drag sets it by
 * the side where it ends, then OnChangedListener.OnChanged is told. beforeStateChanged runs at
 * touch-down, and its result decides whether the gesture continues.
 */
package cn.cyletro.projectbase.presentation.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.cyletro.projectbase.R;

public class WiperSwitch extends View implements View.OnTouchListener {
    private boolean nowStatus = false;
    private boolean onSlip = false;
    private Bitmap bg_on;   //背景   
    private Bitmap bg_off;  //背景   
    private Bitmap slipper_btn;  //开关   
    private OnChangedListener listener;
    int inX;
    int upX;

    private float downX, nowX;

    public WiperSwitch(Context context) {
        super(context);
        init();
    }

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        bg_on = BitmapFactory.decodeResource(getResources(), R.drawable.buttonswitchon);
        bg_off = BitmapFactory.decodeResource(getResources(), R.drawable.buttonswitchoff);
        slipper_btn = BitmapFactory.decodeResource(getResources(), R.drawable.buttonswtichwhite);
        setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is fixed to the on background's width and the thumb's height, whatever the
        // parent offers.
        setMeasuredDimension(bg_on.getWidth(), slipper_btn.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float x = 0;

        // The background switches to on once nowX passes the midpoint minus half the thumb: with a
        // 100 px background and a 40 px thumb, that is 50 - 20 = 30 (integer division).
        if (nowX < (bg_on.getWidth() / 2 - slipper_btn.getWidth() / 2)) {
            canvas.drawBitmap(bg_off, matrix, paint);// 画出关闭时的背景
        } else {
            canvas.drawBitmap(bg_on, matrix, paint);// 画出打开时的背景
        }
        if (onSlip) {    //是否是在滑动状态,
            if (nowX >= bg_on.getWidth()) {
                x = bg_on.getWidth() - slipper_btn.getWidth() / 2;// 减去自身,这是一半的位移；
            } else {
                // While dragging, the thumb is centered on the finger; the clamp below keeps x
                // within [0, width - thumb], for example [0, 60] for the sizes above.
                x = nowX - slipper_btn.getWidth() / 2;
            }
        } else {
            if (nowStatus) {//根据当前的状态设置滑块的x坐标
                x = bg_on.getWidth() - slipper_btn.getWidth();
            } else {
                x = 0;
            }
        }
        if (x < 0) {
            x = 0;
        } else if (x > bg_on.getWidth() - slipper_btn.getWidth()) {
            x = bg_on.getWidth() - slipper_btn.getWidth();
        }
        canvas.drawBitmap(slipper_btn, x, 0, paint);// 画出滑块  
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                inX = (int) event.getX();
                // A press beyond the off bitmap's bounds returns false, so the view gets no
                // further events for that gesture.
                if (event.getX() > bg_off.getWidth() || event.getY() > bg_off.getHeight()) {
                    return false;
                }
                onSlip = true;    //是否在滑动状态  
                downX = event.getX();
                nowX = downX;
                if (listener != null) {
                    // The listener's return value becomes onTouch's result, so returning false
                    // stops MOVE and UP from arriving and the state cannot change.
                    return listener.beforeStateChanged(this, nowStatus);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                nowX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                onSlip = false;
                upX = (int) event.getX();
                // Coordinates are truncated to ints, so a release in the same pixel column as the
                // press counts as a tap and flips the state.
                if (inX == upX) {
                    if (nowStatus) {
                        nowStatus = false;
                        nowX = 0;
                    } else {
                        nowStatus = true;
                        nowX = (bg_on.getWidth() - slipper_btn.getWidth());
                    }
                    if (listener != null) {
                        listener.OnChanged(this, nowStatus);
                    }
                    break;
                } else {
                    // For a drag, the release side decides: with a 100 px background, an x of 50
                    // or more turns the switch on. Both branches notify OnChanged once.
                    if (event.getX() >= (bg_on.getWidth() / 2)  //规定一半背景色=开，另一半=False
                    ) {
                        nowStatus = true;
                        nowX = (bg_on.getWidth() - slipper_btn.getWidth());
                    } else {
                        nowStatus = false;
                        nowX = 0;
                    }
                }

                if (listener != null) {
                    listener.OnChanged(this, nowStatus);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onSlip = false;
                // A cancelled gesture snaps the thumb back to the current state without notifying.
                nowX = nowStatus ? (bg_on.getWidth() - slipper_btn.getWidth()) : 0;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the state without calling either listener method. nowX only needs to land on the
     * correct side of the background threshold, because the thumb position comes from nowStatus
     * while not sliding.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            nowX = bg_off.getWidth();
        } else {
            nowX = 0;
        }
        nowStatus = checked;
        invalidate();
    }

    public interface OnChangedListener {
        void OnChanged(WiperSwitch v, boolean checkState);

        boolean beforeStateChanged(WiperSwitch v, boolean checkState);
    }
}
