/*
 * Draws a piano keyboard of white and black key objects for the key codes from startKeyCode to
 * endKeyCode, lets touches press and release keys, and lets callers colour keys from code.
 * onLayout rebuilds pianoKeyMap, whiteKeys and blackKeys when the size or range changes, and
 * initialPianoKeys creates each key from a PianoKeyLayout. The first onDraw after that renders
 * every key once into two bitmaps; later frames copy those bitmaps and repaint only pressed keys
 * on top. Touch events record each pointer's down position, and keyEvent hit-tests black keys
 * before white ones, flips isKeyDown, notifies the OnKeyEvent listener and invalidates that key's
 * rectangle.
 */
package cn.cyletro.projectbase.presentation.customviews.pianoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 钢琴键盘视图类
 */
public class PianoPanelView extends View {

    /**
     * 画笔
     */
    private Paint whitePaint, blackPaint;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 黑色琴键集合
     */
    private List<PianoKey> blackKeys = null;

    /**
     * 白色琴键集合
     */
    private List<PianoKey> whiteKeys = null;

    /**
     * 视图宽高
     */
    private int width, height;

    /**
     * 白色琴键Count
     */
    private int whiteKeySize;

    /**
     * 黑色琴键Count
     */
    private int blackKeySize;
    /**
     * 琴键Count
     */
    private int keySize;

    /**
     * 触摸点集合
     */
    private Map<Integer, Pointer> pointers = new HashMap<Integer, Pointer>();

    /**
     * Optional listener; when it is null, touches still change isKeyDown, but keyEvent neither
     * calls back nor restores the default colour on release.
     */
    private OnKeyEvent KeyEvent = null;

    /**
     * Starts true and is set again by setPianoRange, so the next onLayout discards all keys even
     * if the bounds did not change.
     */
    private boolean reDraw = true;

    private static final int RADIUS = 2;
    private float borderWidth = 2;
    /**
     * Stored and returned for callers; nothing in this class reads pianoVolume.
     */
    public static final int PIANO_DEFAULT_VOLUEM = 90;
    private int pianoVolume = PIANO_DEFAULT_VOLUEM;

    /**
     * Eight corner radii, built once on the first layout; with the defaults the top corners fall
     * back to radius (0) and the bottom corners use RADIUS, so keys are rounded only at the
     * bottom.
     */
    private float[] radii;

    private float radius;

    private float radiusTopLeft = 0;

    private float radiusTopRight = 0;

    private float radiusBottomLeft = 0;

    private float radiusBottomRight = 0;

    /**
     * Maps key code to key; lets initialPianoKeys skip keys that already exist and lets
     * perfomCommand(s) find a key by code.
     */
    private HashMap<Integer, PianoKey> pianoKeyMap;

    private PianoKeyLayout pianoKeyLayoutManager;

    /**
     * Defaults cover 88 codes (21..108 inclusive); each layout pass replaces both with the values
     * PianoKeyLayout reports.
     */
    private int startKeyCode = 21;
    private int endKeyCode = 108;

    /**
     * True means both bitmaps must be rebuilt on the next onDraw; onLayout sets it whenever the
     * keys are recreated.
     */
    private boolean buffer = true;

    /**
     * Holds a black background with every white key in its current colour; blackBitmapBuffer holds
     * only the black keys on an otherwise empty bitmap.
     */
    private Bitmap whiteBitmapBuffer = null;

    private Bitmap blackBitmapBuffer = null;

    public PianoPanelView(Context context) {
        super(context);
        init(context);
    }

    public PianoPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PianoPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors; only paints and empty collections are made here, and keys
     * appear only after the first layout.
     */
    private void init(Context context) {
        this.mContext = context;

        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);

        blackPaint = new Paint();
        blackPaint.setAntiAlias(true);

        pianoKeyMap = new HashMap<Integer, PianoKey>();

        whiteKeys = new ArrayList<PianoKey>();
        blackKeys = new ArrayList<PianoKey>();
    }

    /**
     * <p>
     * 设置琴键范围,起始音阶必须大于1并且小于结束音阶
     * </p>
     *
     * @param startKeyCode
     * @param endKeyCode
     */
    public void setPianoRange(int startKeyCode, int endKeyCode) {
        // For example (1, 88) and (40, 40) both throw, while (21, 108) is accepted.
        if (startKeyCode < 2 || startKeyCode >= endKeyCode) {
            throw new IllegalArgumentException("startKeyCode must greater" +
                    " than 1 and less than endKeyCode !");
        }
        reDraw = true;
        this.startKeyCode = startKeyCode;
        this.endKeyCode = endKeyCode;
        // reDraw makes the resulting onLayout rebuild the keys even when requestLayout leaves the
        // view's bounds unchanged.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();

        // Without this reset, initialPianoKeys would keep the old keys, because it skips every
        // code already in pianoKeyMap.
        if (changed || reDraw) {
            reDraw = false;
            pianoKeyMap.clear();
            whiteKeys.clear();
            blackKeys.clear();
            buffer = true;
        }
        initialPianoKeys(width, height);
    }

    /**
     * 初始化各个琴键
     */
    private void initialPianoKeys(int width, int height) {

        // Radii are computed only on the first layout and the same array is handed to every key.
        if (radii == null) {
            radiusBottomLeft = RADIUS;
            radiusBottomRight = RADIUS;
            radii = radius();
        }

        // A fresh layout object is made on each pass, but only keys missing from pianoKeyMap take
        // rectangles from it.
        pianoKeyLayoutManager = new PianoKeyLayout(startKeyCode, endKeyCode, width, height, borderWidth);

        startKeyCode = pianoKeyLayoutManager.getStartKeyCode();
        endKeyCode = pianoKeyLayoutManager.getEndKeyCode();

        // Inclusive at both ends; type 1 makes a white key and type 2 a black one, and any other
        // type stores null in the map and adds to neither list.
        for (int i = startKeyCode; i <= endKeyCode; i++) {
            if (!pianoKeyMap.containsKey(i)) {
                PianoKey pianoKey = null;
                RectF rectF = pianoKeyLayoutManager.getBottomRectF(i);
                if (pianoKeyLayoutManager.checkKeyTypeByKeyCode(i) == 1) {
                    pianoKey = new WhiteKey(rectF, radii, whitePaint);
                    pianoKey.setBorderWidth(borderWidth);
                    pianoKey.setKeyType(1);
                    pianoKey.setToneCode(i);
                    whiteKeys.add(pianoKey);
                } else if (pianoKeyLayoutManager.checkKeyTypeByKeyCode(i) == 2) {
                    pianoKey = new BlackKey(rectF, radii, blackPaint);
                    pianoKey.setBorderWidth(borderWidth);
                    pianoKey.setKeyType(2);
                    pianoKey.setToneCode(i);
                    blackKeys.add(pianoKey);
                }
                pianoKeyMap.put(i, pianoKey);
            }
        }

        // Counts are cached for the draw loops, so they are only correct after initialPianoKeys
        // has run.
        whiteKeySize = whiteKeys.size();
        blackKeySize = blackKeys.size();
        keySize = blackKeys.size();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        long start = System.currentTimeMillis();
        // Both buffers are built on the first draw after the keys are laid out, at the size the
        // view has then. Later frames reuse them and paint pressed keys on top.
        if (buffer) {
            buffer = false;
            prepareBuffer();
        }
        // White keys are drawn before black ones so the black keys cover the white keys they
        // overlap.
        drawWhiteKeys(canvas);
        drawBlackKeys(canvas);
        long time = System.currentTimeMillis() - start;
        Log.i("Piano", "time = " + time);
    }

    private void prepareBuffer() {
        // Both bitmaps take the view's current size; ARGB_4444 stores each pixel in two bytes.
        whiteBitmapBuffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        blackBitmapBuffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);

        Canvas white = new Canvas(whiteBitmapBuffer);
        Canvas black = new Canvas(blackBitmapBuffer);

        // The black fill shows through the gaps left by each white key's inset front face, giving
        // the dark borders between keys.
        white.drawColor(Color.BLACK);

        for (int i = 0; i < whiteKeySize; i++) {
            PianoKey key = whiteKeys.get(i);
            if (null != key) {
                key.drawSelf(white);
            }
        }

        for (int i = 0; i < blackKeySize; i++) {
            PianoKey key = blackKeys.get(i);
            if (null != key) {
                key.drawSelf(black);
            }
        }
    }

    /**
     * 绘制黑色琴键
     *
     * @param canvas 画布对象
     */
    private void drawBlackKeys(Canvas canvas) {
        // The bitmap holds the released look; pressed keys are drawn again over it in their
        // current front colour.
        canvas.drawBitmap(blackBitmapBuffer, 0, 0, blackPaint);

        for (int i = 0; i < blackKeySize; i++) {
            PianoKey key = blackKeys.get(i);
            if (null != key && key.isKeyDown) {
                key.drawSelf(canvas);
            }
        }
    }

    /**
     * 绘制白色琴键
     *
     * @param canvas 画布对象
     */
    private void drawWhiteKeys(Canvas canvas) {
        canvas.drawBitmap(whiteBitmapBuffer, 0, 0, whitePaint);

        for (int i = 0; i < whiteKeySize; i++) {
            PianoKey key = whiteKeys.get(i);
            if (null != key && key.isKeyDown) {
                key.drawSelf(canvas);
            }
        }

    }

    /**
     * 给定的椭圆 角半径值数组
     *
     * @return
     */
    private float[] radius() {
        float[] radii = new float[]{
                radiusTopLeft == 0 ? radius : radiusTopLeft,
                radiusTopLeft == 0 ? radius : radiusTopLeft,
                radiusTopRight == 0 ? radius : radiusTopRight,
                radiusTopRight == 0 ? radius : radiusTopRight,
                radiusBottomLeft == 0 ? radius : radiusBottomLeft,
                radiusBottomLeft == 0 ? radius : radiusBottomLeft,
                radiusBottomRight == 0 ? radius : radiusBottomRight,
                radiusBottomRight == 0 ? radius : radiusBottomRight
        };
        return radii;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // getAction keeps the pointer index in its high byte, so only ACTION_DOWN (always pointer
        // index 0) is compared unmasked.
        int action = event.getAction();
        if (MotionEvent.ACTION_DOWN == action) {
            // For example an action of 0x0105 masks to ACTION_POINTER_DOWN (5) with index (0x0105
            // & 0xFF00) >> 8 = 1.
            int index = (action & MotionEvent
                    .ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            try {
                float x = event.getX(index);
                float y = event.getY(index);
                Pointer pointer = new Pointer();
                pointer.setX(x);
                pointer.setY(y);
                // Pointers are keyed by id and keep their down position, which is later used for
                // release, so the key that was pressed is the one released.
                pointers.put(event.getPointerId(index), pointer);
                keyEvent(x, y, true);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }


        } else if ((action & 0xff) == MotionEvent.ACTION_POINTER_DOWN) {
            int index = (action & MotionEvent
                    .ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            try {
                float x = event.getX(index);
                float y = event.getY(index);
                Pointer pointer = new Pointer();
                pointer.setX(x);
                pointer.setY(y);
                pointers.put(event.getPointerId(index), pointer);
                keyEvent(x, y, true);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }

        } else if ((action & 0xFF) == MotionEvent.ACTION_POINTER_UP) {
            int pointId = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent
                    .ACTION_POINTER_INDEX_SHIFT;
            try {
                int pointerId = event.getPointerId(pointId);
                Pointer pointer = pointers.remove(pointerId);
                if(pointer != null) {
                    keyEvent(pointer.getX(), pointer.getY(), false);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        } else if (action != MotionEvent.ACTION_MOVE) {
            try {
                Set<Integer> set = pointers.keySet();
                for (Integer integer : set) {
                    Pointer pointer = pointers.get(integer);
                    if(pointer != null) {
                        keyEvent(pointer.getX(), pointer.getY(), false);
                    }
                }
                pointers.clear();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 点击或释放琴键
     *
     * @param x    触摸点的x坐标
     * @param y    触摸点的y坐标
     * @param isKeyDown 琴键的状态
     */
    private void keyEvent(float x, float y, boolean isKeyDown) {
        // Black keys are tested first because they lie over white keys; only the first key that
        // contains the point and is not already in the requested state changes.
        int size = blackKeys.size();
        for (int i = 0; i < size; i++) {
            PianoKey pianoKey = blackKeys.get(i);
            if (null != pianoKey) {
                RectF rectF = pianoKey.getRectF_back();
                if (rectF.contains(x, y) && pianoKey.isKeyDown != isKeyDown) {
                    pianoKey.isKeyDown = isKeyDown;
                    if (null != KeyEvent) {
                        if (isKeyDown) {
                            KeyEvent.onKeyDown(pianoKey, true);
                        } else {
                            KeyEvent.onKeyUp(pianoKey, true);
                            //恢复琴键的颜色
                            pianoKey.setPianoKeyFrontColor(Color.BLACK);
                        }
                    }
                    // Only the key's rectangle is invalidated; postInvalidate can be called from
                    // any thread.
                    PianoPanelView.this.postInvalidate((int) rectF.left, (int) rectF
                            .top, (int) rectF.right, (int) rectF.bottom);
                    // Returning here stops the white-key loop, so one touch changes at most one
                    // key.
                    return;
                }
            }
        }
        size = whiteKeys.size();
        for (int i = 0; i < size; i++) {
            PianoKey pianoKey = whiteKeys.get(i);
            if (null != pianoKey) {
                RectF rectF = pianoKey.getRectF_back();
                if (rectF.contains(x, y) && pianoKey.isKeyDown != isKeyDown) {
                    pianoKey.isKeyDown = isKeyDown;
                    if (null != KeyEvent) {
                        if (isKeyDown) {
                            KeyEvent.onKeyDown(pianoKey, true);
                        } else {
                            KeyEvent.onKeyUp(pianoKey, true);
                            //恢复琴键的颜色
                            pianoKey.setPianoKeyFrontColor(Color.WHITE);
                        }
                    }
                    PianoPanelView.this.postInvalidate((int) rectF.left, (int) rectF
                            .top, (int) rectF.right, (int) rectF.bottom);
                    return;
                }
            }
        }
    }

    /**
     * Each entry maps a key code to a colour; a null colour releases the key and restores white or
     * black by key type, any other value presses it in that colour, and codes with no key are
     * ignored.
     */
    public void perfomCommands(Map<Integer, Integer> commands) {
        float l_back = 0, t_back = 0, r_back = width, b_back = height;
        Set<Integer> set = commands.keySet();
        for (Integer i : set) {
            PianoKey key = pianoKeyMap.get(i);
            if (null != key) {
                float l = key.getL_back();
                float r = key.getR_back();
                if (l_back == 0 || l < l_back) {
                    l_back = l;
                }
                if (r_back == width || r > r_back) {
                    r_back = r;
                }
                if (null != key) {
                    Integer color = commands.get(i);
                    if (null == color) {
                        key.isKeyDown = false;
                        if (key.getKeyType() == 1) {
                            color = Color.WHITE;
                        }
                        if (key.getKeyType() == 2) {
                            color = Color.BLACK;
                        }
                    } else {
                        key.isKeyDown = true;
                    }
                    key.setPianoKeyFrontColor(color);
                }
            }
        }
        // The whole view is redrawn here, whatever span the loop computed.
        PianoPanelView.this.postInvalidate();
    }

    /**
     * A null colour releases the key and restores its default colour; otherwise the key is pressed
     * in that colour.
     */
    public void perfomCommand(int key, Integer color) {

        float l_back = 0, t_back = 0, r_back = width, b_back = height;
        PianoKey pianoKey = pianoKeyMap.get(key);
        if (null != pianoKey) {
            l_back = pianoKey.getL_back();
            r_back = pianoKey.getR_back();
            if (null == color) {
                pianoKey.isKeyDown = false;
                if (pianoKey.getKeyType() == 1) {
                    color = Color.WHITE;
                }
                if (pianoKey.getKeyType() == 2) {
                    color = Color.BLACK;
                }
            } else {
                pianoKey.isKeyDown = true;
            }
            pianoKey.setPianoKeyFrontColor(color);
        }
        // Redraws a full-height strip between the key's left and right edges, or the whole view
        // when the code has no key, since the bounds then keep their defaults of 0 and width.
        PianoPanelView.this.postInvalidate((int) l_back, (int) t_back, (int) r_back, (int) b_back);
    }

    /**
     * Releases every pressed key without calling the listener and resets its colour by key type
     * before one full redraw.
     */
    public void performAllKeyUp() {
        for (PianoKey key : whiteKeys) {
            if (key.isKeyDown) {
                key.isKeyDown = false;
                key.setPianoKeyFrontColor(Color.WHITE);
            }
        }
        for (PianoKey key : blackKeys) {
            if (key.isKeyDown) {
                key.isKeyDown = false;
                key.setPianoKeyFrontColor(Color.BLACK);
            }
        }
        postInvalidate();
    }

    public OnKeyEvent getKeyEvent() {
        return KeyEvent;
    }

    /**
     * 通过监听器设置响应动作
     *
     * @param keyEvent
     */
    public void setKeyEvent(OnKeyEvent keyEvent) {
        // Touch presses and releases call this listener with isBottom set to true.
        KeyEvent = keyEvent;
    }

    public int getPianoVolume() {
        return pianoVolume;
    }

    public void setPianoVolume(int pianoVolume) {
        this.pianoVolume = pianoVolume;
    }

    /**
     * 琴键事件监听接口
     */
    public interface OnKeyEvent {
        /**
         * 弹起琴键事件
         *
         * @param key      琴键
         * @param isBottom
         */
        public void onKeyUp(PianoKey key, boolean isBottom);

        /**
         * 按下琴键事件
         *
         * @param key      琴键
         * @param isBottom
         */
        public void onKeyDown(PianoKey key, boolean isBottom);
    }
}
