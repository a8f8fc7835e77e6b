/*
 * Holds the state every piano key shares: its back rectangle and derived size, the front geometry
 * a subclass fills in, its note code, volume, key-down flag and an attached tag. Subclasses build
 * their paths lazily and draw through the abstract drawSelf with the Paint passed to the
 * constructor. Both constructors store the given radii array and Paint references without copying
 * them.
 */
package cn.cyletro.projectbase.presentation.customviews.pianoview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * <p> 琴键基类抽象类 </p>
 */
public abstract class PianoKey {

    /**琴键类型*/
    private int keyType = 0x0;
    /**
     * keyType starts at 0, which matches neither constant, until setKeyType is called.
     */
    public static final int KEY_TYPE_WHITE = 0x1;
    public static final int KEY_TYPE_BLACK = 0x2;

    /** 未初始化的音符代码 */
    public static final int UNDEFIND_KEY_CODE = 0x0;
    /** 音符代码，用于发送midi信号*/
    protected int toneCode = UNDEFIND_KEY_CODE;

    public static final int KEY_TONE_UP = 0x80;
    public static final int KEY_TONE_DOWN = 0x90;
    /**
     * This field is not final, so an assignment to it is seen by every key.
     */
    public static int KEY_TONE_VALUME = 100;

    /** 默认文本大小*/
    public static final int KEY_TEXT_SIZE_DEFAULT = 30;
    /** 琴键索引位置 */
    protected int index;
    /** 琴键名称  形如“C3”、“G2”等*/
    protected String key;
    /**
     * width and height are fixed in the constructors from the back edges, and setRectF_back does
     * not update them.
     */
    protected float width,height,frontWidth,radius;
    protected RectF rectF_back;
    protected Path backPath;
    protected RectF rectF_front;
    protected Path frontPath;
    protected float l_back,t_back,r_back,b_back;
    protected float l_front,t_front,r_front,b_front;
    protected boolean isKeyDown;
    /** 琴键正面颜色值*/
    protected int pianoKeyFrontColor;
    protected Bitmap bitmapOnKeyDown;
    protected float[] radii = null;
    protected float textSize = KEY_TEXT_SIZE_DEFAULT;

    /**
     * Field initializers run in order and isKeyDown is still false here, so oldStatus starts as
     * true.
     */
    protected boolean oldStatus = !isKeyDown;
    protected Paint paint;
    protected float borderWidth;
    /** 音量*/
    protected int volume = 0;

    /**
     * 绑定数据
     */
    private Object tag;



    /**
     * Leaves rectF_back null, so a subclass must build it before using it. width is r minus l and
     * height is b minus t, so l=10 and r=50 give a width of 40.
     */
    protected PianoKey(float l, float t, float r, float b, float[] radii, Paint paint) {
        this.l_back = l;
        this.t_back = t;
        this.r_back = r;
        this.b_back = b;
        this.paint = paint;
        this.radii = radii;
        width = r_back - l_back;
        height = b_back - t_back;
    }

    /**
     * Stores the given RectF object itself as rectF_back. Later changes made through that object
     * show in rectF_back but not in the edges, width and height copied here.
     */
    protected PianoKey(RectF rectF, float[] radii, Paint paint) {
        this.rectF_back = rectF;
        this.l_back = rectF.left;
        this.t_back = rectF.top;
        this.r_back = rectF.right;
        this.b_back = rectF.bottom;
        this.paint = paint;
        this.radii = radii;
        width = r_back - l_back;
        height = b_back - t_back;
    }

    @Deprecated
    public String getKey() {
        return key;
    }

    @Deprecated
    public void setKey(String key) {
        this.key = key;
    }

    public int getPianoKeyFrontColor() {
        return pianoKeyFrontColor;
    }

    public void setPianoKeyFrontColor(int pianoKeyFrontColor) {
        this.pianoKeyFrontColor = pianoKeyFrontColor;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setImageResourceOnKeyDown(Bitmap bitmap){
        this.bitmapOnKeyDown = bitmap;
    }
    public int getKeyType() {
        return keyType;
    }
    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getToneCode() {
        return toneCode;
    }

    public void setToneCode(int toneCode) {
        this.toneCode = toneCode;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Stays null until it is set here or built by a subclass; BlackKey builds it on its first
     * draw.
     */
    public RectF getRectF_front() {
        return rectF_front;
    }

    public void setRectF_front(RectF rectF_front) {
        this.rectF_front = rectF_front;
    }

    public RectF getRectF_back() {
        return rectF_back;
    }

    public void setRectF_back(RectF rectF_back) {
        this.rectF_back = rectF_back;
    }

    public float getR_back() {
        return r_back;
    }

    public float getL_back() {
        return l_back;
    }

    public float getL_front() {
        return l_front;
    }

    public float getR_front() {
        return r_front;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }


    /**
     * Implementations draw with the shared paint field and may change its style and color.
     */
    public abstract void drawSelf(Canvas canvas);

    public float getRadius() {
        return radius;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float[] getRadii() {
        return radii;
    }

    public boolean isKeyDown() {
        return isKeyDown;
    }

    public int getIndex() {
        return index;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public Object getTag() {
        return tag;
    }
}
