/*
 * Sorts each touch gesture into a tap or a swipe by how far the finger ended from where it went
 * down, with 6 px as the limit on each axis. A tap is passed to the normal RelativeLayout handling
 * so clicks still fire; a swipe has its release replaced by a cancel and, unless mouseOn is set,
 * is reported as one of four directions. With mouseOn set, moves are instead sent to onDrag as
 * deltas from the last reported point.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchView extends RelativeLayout {
    float downX;
    float downY;
    float lastX;
    float lastY;
    DirectionCallback directionCallback;
    private boolean mouseOn = false;

    public TouchView(Context context) {
        super(context);
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setDirectionCallback(DirectionCallback directionCallback) {
        this.directionCallback = directionCallback;
    }

    public void setMouseOn(boolean mouseOn) {
        this.mouseOn = mouseOn;
    }

    private void resetDownPoint() {
        downX = 0;
        downY = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Actions other than a move return true so the gesture keeps arriving here.
        boolean handleResult = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Passing the down on starts the base press and click tracking; its result is
                // dropped and true returned, so the rest of the gesture still arrives.
                super.onTouchEvent(event);
                //按下处理
                snappingUsersPokingPoint(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //抬起处理
                handleResult = userPokePointHandle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                //移动处理
                handleResult = super.onTouchEvent(event);
                if (mouseOn) {
                    mouseOnMoveHandle(event);
                }
            default:
                break;
        }
        return handleResult;
    }

    /**
     * 按下处理
     *
     * @param event
     */
    private void snappingUsersPokingPoint(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        lastX = downX;
        lastY = downY;
    }

    /**
     * 抬起处理
     *
     * @param event
     */
    private boolean userPokePointHandle(MotionEvent event) {
        // Only a tap passes the release to super, so the click fires. A swipe passes a cancel to
        // super instead of the release and returns true.
        boolean isClickHandle=true;
        // Distances are taken from the down point, not from the last move, so a finger that
        // wanders and comes back still counts as a tap.
        float moveX = Math.abs(event.getX() - downX);
        float moveY = Math.abs(event.getY() - downY);
        if (moveX < 6.0F && moveY < 6.0F) {
            //点击处理
            isClickHandle= super.onTouchEvent(event);
            resetDownPoint();
        } else {
            //滑动处理
            MotionEvent cancelEvent = MotionEvent.obtain(event);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
            if(!mouseOn){
                //指针没有打开时处理
                if (moveX >= moveY) { //左&右
                    if (event.getX() <= downX) {
                        if (directionCallback != null) {
                            directionCallback.onSwipeLeft();
                        }
                    } else {
                        if (directionCallback != null) {
                            directionCallback.onSwipeRight();
                        }
                    }
                } else { //上&下
                    if (event.getY() <= downY) {
                        if (directionCallback != null) {
                            directionCallback.onSwipeUp();
                        }
                    } else {
                        if (directionCallback != null) {
                            directionCallback.onSwipeDown();
                        }
                    }
                }
            }
        }
        return isClickHandle;
    }

    /**
     * 滑动处理
     *
     * @param event
     */
    private void mouseOnMoveHandle(MotionEvent event) {
        // Deltas are signed and measured from the last reported point, which moves only when a
        // delta is sent, so small steps add up until one axis reaches 6 px; from (50, 50) a move
        // to (53, 58) sends onDrag(3, 8).
        float moveX = Math.abs(event.getX() - lastX);
        float moveY = Math.abs(event.getY() - lastY);
        if (moveX < 6.0F && moveY < 6.0F) {
            return;
        }
        if (directionCallback != null) {
            directionCallback.onDrag(event.getX() - lastX , event.getY() - lastY);
            lastX=event.getX();
            lastY=event.getY();
        }
    }

    public interface DirectionCallback {
        void onSwipeUp();

        void onDrag(float x,float y);

        void onSwipeLeft();

        void onSwipeDown();

        void onSwipeRight();
    }
}
