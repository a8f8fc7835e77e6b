/*
 * Drives the waterfall on a GLSurfaceView. Surface creation sets up the shared GL state and the
 * background, a size change rebuilds the camera, the projection and the visible tick span, and
 * each frame draws the background and then the notes inside the window. The scan relies on the
 * note list being ordered by start tick. startIdx only moves forward, so reset is needed before
 * earlier notes can be drawn again. Debug builds also log the frame cost and frame rate.
 */
package cn.cyletro.projectbase.presentation.customviews.WaterFallView.opengl;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import cn.cyletro.projectbase.application.BaseApplication;

import com.altevan.basekit.LogKit;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLWaterFallRenderer implements GLSurfaceView.Renderer {

    private Context context;
    private List<GLKeyTone> keyList = new ArrayList<>();
    private int startIdx = 0;   //用于标识显示在第一处的音符

    private GLBackgroundTexture backgroundTexture;

    private final int CALCULATE_FRAME_MAX = 60;
    private int drawFrameCount = 0;
    private Long lastDrawFrameTime;
    private Float fps;
    private long drawFrameStartTime;

    public GLWaterFallRenderer(Context context) {
        this.context = context;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.6f, 0.3f, 0.3f, 1.0f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLWaterFallGlobal.getInstance().init();

        backgroundTexture = new GLBackgroundTexture(context);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Adjust the viewport based on geometry changes,
        // such as screen rotation
        GLES20.glViewport(0, 0, width, height);
        // The projection spans x 0–1 and y 0–ratio, so the panel width is one unit; for a
        // 1080×1920 surface the ratio is about 1.78, and one screen shows 19200 × 1.78 ≈ 34133
        // ticks.
        float ratio = (float) height / width;
        //设置相机位置
        Matrix.setLookAtM(GLWaterFallGlobal.mVMatrix, 0, 0.0f, 0.0f, 3.0f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        //计算正交投影矩阵  
        Matrix.orthoM(GLWaterFallGlobal.mProjMatrix, 0, 0, 1, 0, ratio, 1, 10);

        GLWaterFallGlobal.ticksCurScreen = GLWaterFallGlobal.TICKS_PER_SCREEN * ratio;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        drawFrameStartTime = System.currentTimeMillis();
        // Redraw background color
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // While the tick engine runs, the view start follows elapsed playback from startTick;
        // otherwise it stays at currentTick.
        long ticksFirstInView = GLWaterFallGlobal.currentTick;
        if (GLWaterFallGlobal.tickTimeEngine.isRun()) {
            ticksFirstInView = (long) (GLWaterFallGlobal.startTick
                    + (float) GLWaterFallGlobal.tickTimeEngine.getTicksByCurrentTime());
        }

        backgroundTexture.drawFrame();

        if (keyList != null) {
            boolean isFirst = true;
            // Notes ending before the view are skipped, and the first visible note becomes the new
            // startIdx. The first note that starts past the window ends the scan, which is correct
            // only because notes are ordered by start tick.
            for (int i = startIdx; i < keyList.size(); i++) {
                int checkRet = keyList.get(i).isInViewPort(ticksFirstInView, GLWaterFallGlobal.ticksCurScreen);
                if (checkRet == GLKeyTone.OUT_CLOSE_VIEWPORT) {
                    break;
                } else if (checkRet == GLKeyTone.OUT_AWAY_VIEWPORT) {
                    continue;
                } else if (checkRet == GLKeyTone.IN_VIEWPORT) {
                    if (isFirst) {
                        startIdx = i;
                        isFirst = false;
                    }
                    keyList.get(i).draw(ticksFirstInView);
                }
            }
        }

        if (BaseApplication.getInstance().isDebug()) {
            calculateMsPF(ticksFirstInView);
            calculateFPS();
        }
    }

    protected void calculateMsPF(long ticksFirstInView) {
        //计算耗时
        long costTime = System.currentTimeMillis() - drawFrameStartTime;
        // Milliseconds since onDrawFrame began, which is this frame's own drawing cost.
        LogKit.v(String.format("OpenGl msPF:%d", costTime));
    }

    protected void calculateFPS() {
        //计算FPS
        long currentTime = System.currentTimeMillis();
        // Time is taken on frame 0 and the rate is computed on the frame counted 59; the counter
        // then wraps at 60. The span covers 59 frame intervals, so a steady 60 fps gives 60.0.
        if (drawFrameCount == 0) {
            lastDrawFrameTime = currentTime;
        } else if (drawFrameCount >= 59) {
            fps = (CALCULATE_FRAME_MAX - 1) * 1000 / (float) (currentTime - lastDrawFrameTime);
        }
        drawFrameCount = (drawFrameCount + 1) % CALCULATE_FRAME_MAX;

        // fps stays null until the first 60-frame cycle completes; after that the latest value is
        // logged on every frame.
        if (fps != null) {
            LogKit.w(String.format("OpenGl draw fps:%.1f", fps));
        }
    }

    public void reset(){
        startIdx = 0;
    }

    public void setKeys(List<GLKeyTone> list) {
        // startIdx is kept, so reset should be called when the list is replaced. A null list skips
        // note drawing, and each note needs prepare before it shows.
        keyList = list;
    }

}
