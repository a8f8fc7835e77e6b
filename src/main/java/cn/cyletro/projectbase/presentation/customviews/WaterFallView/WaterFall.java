/*
 * Draws each note-on command of a staff as a rectangle on a canvas, and a bar's lower edge reaches
 * the view's bottom at its start tick. setStaffInfo flattens the command map into commandList in
 * open-tick order. onLayout builds a PianoKeyLayout for the key range. onDraw reads the tick from
 * the piano player and scans commandList from startIdx. setPianoPlayer is the call that supplies
 * both the player and the staff data. setRang triggers a relayout so the key layout is rebuilt.
 */
package cn.cyletro.projectbase.presentation.customviews.WaterFallView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.cyletro.projectbase.R;
import cn.cyletro.projectbase.application.BaseApplication;
import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer;
import cn.cyletro.projectbase.kernel.midiplayer.StaffCommandInfo;
import cn.cyletro.projectbase.presentation.customviews.pianoview.PianoKeyLayout;

import com.altevan.basekit.LogKit;

import java.util.ArrayList;
import java.util.List;

public class WaterFall extends View implements IWaterFallView {
    /**
     * Written by setCurrentTick and startFall, but onDraw takes its tick from pianoPlayer instead.
     */
    public long                         currentTick;

    private long                        startTick;

    /**
     * Tick span that fits on screen, derived in onLayout.
     */
    private float                       TICKS_VIEW_HEIGHT;
    private List<Long>                  ticks;
    private List<Command>               commandList = new ArrayList<>();

    private int                         VIEW_HEIGHT;
    private int                         VIEW_WIDTH;

    /**
     * Vertical scale: one pixel of height stands for 8 ticks.
     */
    private static final float          TICKS_PER_PIXEL = 8;

    private Long                        lastDrawFrameTime;
    private Float                       fps;
    private long                        maxMsPF;
    private EPianoPlayer                pianoPlayer;
    private PianoKeyLayout              pianoKeyLayout;
    private Paint                       keyTonePaint            = null;

    private int startCode;
    private int endCode;

    /**
     * Index of the first command drawn in the previous frame. The next frame scans from here, so
     * notes that ended earlier are not revisited. reset and setStaffInfo put it back to 0, which
     * is needed whenever the tick moves backward.
     */
    private int startIdx = 0;

    private final int CALCULATE_FRAME_MAX = 60;
    private int drawFrameCount = 0;

    /**
     * Pixels trimmed from each side of a key so neighbouring bars stay apart.
     */
    private float gap = 2;

    public WaterFall(Context context) {
        super(context);
        init(context);
    }

    public WaterFall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WaterFall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);

        keyTonePaint = new Paint();
        keyTonePaint.setStyle(Paint.Style.FILL);
        keyTonePaint.setTextSize(30);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        VIEW_HEIGHT = bottom - top;
        VIEW_WIDTH = right - left;

        // For example, a 1000-pixel-tall view shows 8000 ticks.
        TICKS_VIEW_HEIGHT = VIEW_HEIGHT * TICKS_PER_PIXEL;

        // With no range set by setRang, the full 88-key MIDI range from 21 (A0) to 108 (C8) is
        // used.
        if (startCode == 0 && endCode == 0) {
            startCode = 21;
            endCode = 108;
        }

        // Rebuilt on every layout pass, so a range set by setRang takes effect after its
        // requestLayout.
        pianoKeyLayout = new PianoKeyLayout(startCode, endCode, VIEW_WIDTH, gap);
    }

    Rect drawRect = new Rect();

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setStaffInfo has loaded a staff.
        if (ticks == null) {
            return;
        }

        long startTime = System.currentTimeMillis();

        float curTick = pianoPlayer.getCurrentTick();
        LogKit.v("SYNCCHECK, onDraw cur tick:" + curTick);

        int skipNodeNum = 0;
        int bottomNodeNum = 0;
        int drawNodeCount = 0;

        boolean bFirst = true;
        int i = startIdx;
        for (; i < commandList.size(); ++i) {
            Command cmd = commandList.get(i);

            // Notes that ended before the current tick are skipped. For example, tick 100 with
            // duration 50 is skipped once curTick is 200.
            if (cmd.tick + cmd.durationTick < curTick) {
                ++skipNodeNum;
                continue;
            }

            // Only notes starting within the visible tick span are drawn. The first note starting
            // beyond it ends the loop, which relies on later entries not starting earlier.
            if (cmd.tick < curTick + TICKS_VIEW_HEIGHT) {
                ++drawNodeCount;

                // The first visible note becomes the scan start for the next frame.
                if (bFirst) {
                    bFirst = false;
                    startIdx = i;
                }

                PianoKeyLayout.KeyInfo keyInfo = pianoKeyLayout.getKeyInfo(cmd.mValue1);
                float l = keyInfo.topLeft + gap;
                float r = keyInfo.topRight - gap;

                // Example: height 1000, tick 1800, duration 400, curTick 1000 gives b = 1000 −
                // 800/8 = 900 and t = 1000 − 1200/8 = 850.
                float b = VIEW_HEIGHT - ((cmd.tick - curTick) / TICKS_PER_PIXEL);
                float t = VIEW_HEIGHT - ((cmd.tick + cmd.durationTick - curTick) / TICKS_PER_PIXEL);

                // b >= VIEW_HEIGHT means the note's start tick has reached the current tick, which
                // selects the _sel colour over _nor.
                if (cmd.handType == Command.HAND_TYPE_RIGHT) {
                    keyTonePaint.setColor(getResources().getColor(b >= VIEW_HEIGHT ? R.color.water_fall_left_sel : R.color.water_fall_left_nor));
                } else if (cmd.handType == Command.HAND_TYPE_LEFT) {
                    keyTonePaint.setColor(getResources().getColor(b >= VIEW_HEIGHT ? R.color.water_fall_right_sel: R.color.water_fall_right_nor));
                } else {
                    keyTonePaint.setColor(getResources().getColor(b >= VIEW_HEIGHT ? R.color.water_fall_right_sel: R.color.water_fall_right_nor));
                }

                drawRect.left = (int) l;
                drawRect.right = (int) r;
                // Rounding the top up and the bottom down keeps the rectangle inside its
                // fractional bounds.
                drawRect.top = (int) Math.ceil(t);
                drawRect.bottom= (int) Math.floor(b);
                canvas.drawRect(drawRect, keyTonePaint);
            } else {
                ++bottomNodeNum;
                break;
            }
        }

        keyTonePaint.setColor(Color.BLACK);
        canvas.drawLine(0, 0, getMeasuredWidth(), 0, keyTonePaint);

        // The timing overlay is drawn only in debug builds. calculateMsPF runs before calculateFPS
        // advances drawFrameCount.
        if (BaseApplication.getInstance().isDebug()) {
            calculateMsPF(canvas, startTime, skipNodeNum, bottomNodeNum, drawNodeCount);

            calculateFPS(canvas);
        }
    }

    protected void calculateMsPF(Canvas canvas, long startTime, int skipNodeNum,
            int bottomNodeNum, int drawNodeCount) {
        long msPF = System.currentTimeMillis() - startTime;
        // The maximum is cleared on the frame where the count reaches 59, so it covers about one
        // 60-frame window.
        if (drawFrameCount >= CALCULATE_FRAME_MAX - 1) {
            maxMsPF = 0;
        }

        maxMsPF = Math.max(maxMsPF, msPF);
        boolean acc = canvas.isHardwareAccelerated();

        String text = String.format("drawNodeCount:%d, totalNodeSize:%d, maxMsPF:%d", drawNodeCount, commandList.size(), maxMsPF);
        LogKit.v(text);
        canvas.drawText(text, 150, 150, keyTonePaint);
    }

    protected void calculateFPS(Canvas canvas) {
        long nowMs = System.currentTimeMillis();

        if (drawFrameCount == 0) {
            lastDrawFrameTime = nowMs;
        } else if (drawFrameCount >= CALCULATE_FRAME_MAX - 1) {
            // The 59 frame intervals since the first frame over elapsed time: 1000 ms gives 59 fps.
            fps = (float)(1000 * (CALCULATE_FRAME_MAX - 1)) / (nowMs - lastDrawFrameTime);
        }

        // The count wraps through 0 to 59, and 0 restarts the timing window.
        drawFrameCount = (drawFrameCount + 1) % CALCULATE_FRAME_MAX;

        // fps stays null until the first full window ends, so no text is drawn before then.
        if (fps != null) {
            canvas.drawText(String.format("FPS:%.1f", fps), 150, 250, keyTonePaint);
        }
    }

    @Override
    public void reset() {
        // Scanning restarts from the first command, so notes before the old index can show again.
        startIdx = 0;
        postInvalidate();
    }

    @Override
    public void setCurrentTick(double currentTick) {
        this.currentTick = (long) currentTick;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    public void setPianoPlayer(EPianoPlayer pianoPlayer) {
        this.pianoPlayer = pianoPlayer;
        setStaffInfo(pianoPlayer.getStaffMidiInfo());
    }

    @Override
    public void pauseFall() {

    }

    @Override
    public void resumeFall() {

    }

    @Override
    public void reloadHeight(int height) {

    }

    public void setStaffInfo(StaffCommandInfo staffInfo) {
        // A null staff leaves the loaded data unchanged, but the view is still invalidated.
        if (null != staffInfo) {
            ticks = staffInfo.getOpenTicks();
            startTick = staffInfo.getMidiStartTick();
            currentTick = startTick;

            startIdx = 0;

            commandList.clear();
            for (int i = 0; i < ticks.size(); ++i) {
                List<Command> commands = staffInfo.getCommandMap().get(ticks.get(i));
                for (int j = 0; j < commands.size(); ++j) {
                    Command cmd = commands.get(j);
                    if (Command.COMMAND_TYPE_NOTE_ON == cmd.commandType) {
                        commandList.add(cmd);
                    }
                }
            }
        }
        postInvalidate();
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void startFall() {
        // The start position comes from the player, not from startTick.
        currentTick = pianoPlayer.getStartTick();
        reset();
    }

    @Override
    public void stopFall() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch so nothing passes to views beneath.
        return true;
    }

    @Override
    public void setRang(int startKeyCode, int endKeyCode) {
        // For example, (21, 108) is accepted, while (1, 108) or (60, 60) throws.
        if (startKeyCode >= endKeyCode || startKeyCode < 2) {
            throw new IllegalArgumentException("startKeyCode must greater than 1 and less than endKeyCode !");
        }
        this.startCode = startKeyCode;
        this.endCode = endKeyCode;
        requestLayout();
    }

    @Override
    public boolean isPause() {
        // Always returns false, because pauseFall and resumeFall do nothing here.
        return false;
    }
}
