/*
 * Draws falling note bars for a MIDI staff on an OpenGL ES 2.0 surface that a GLWaterFallRenderer
 * redraws continuously. The view shares the static startTick, currentTick and tickTimeEngine
 * fields of GLWaterFallGlobal. setPianoPlayer stops that engine and sets its microseconds per
 * tick. It then builds one GLKeyTone per note-on command, places each through a KeyPanelLayout,
 * and passes the list to the renderer. startTick is set only there, so setPianoPlayer has to run
 * before startFall rewinds to it and starts the engine.
 */
package cn.cyletro.projectbase.presentation.customviews.WaterFallView;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer;
import cn.cyletro.projectbase.kernel.midiplayer.StaffCommandInfo;
import cn.cyletro.projectbase.presentation.customviews.KeyPanelLayout;
import cn.cyletro.projectbase.presentation.customviews.WaterFallView.opengl.GLKeyTone;
import cn.cyletro.projectbase.presentation.customviews.WaterFallView.opengl.GLWaterFallGlobal;
import cn.cyletro.projectbase.presentation.customviews.WaterFallView.opengl.GLWaterFallRenderer;
import cn.cyletro.projectbase.utils.ScreenUtils;

import com.altevan.basekit.LogKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GLWaterFallView extends GLSurfaceView implements IWaterFallView {
    private GLWaterFallRenderer renderer;
    private KeyPanelLayout keyPanelLayout;

    public GLWaterFallView(Context context) {
        super(context);
        init();
    }

    public GLWaterFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        // The GLES version has to be requested before setRenderer, because GLSurfaceView fixes its
        // EGL configuration when the renderer is attached.
        setEGLContextClientVersion(2);

        renderer = new GLWaterFallRenderer(getContext());
        setRenderer(renderer);
        // Continuous mode redraws every frame without requestRender calls, so moving the shared
        // currentTick is enough to move the bars.
        setRenderMode(RENDERMODE_CONTINUOUSLY);

        // The second argument is 2 divided by the screen width in pixels, e.g. 2 / 1080 ≈ 0.00185
        // on a 1080-pixel-wide screen.
        keyPanelLayout = new KeyPanelLayout(1, 2.0f / ScreenUtils.ScreenWidth(getContext()));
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
    public void reset() {
        // The shared tick is rewound first, so the renderer's reset sees the start position.
        GLWaterFallGlobal.currentTick = GLWaterFallGlobal.startTick;
        renderer.reset();
    }

    /**
     * These counters are static, so every instance of this view adds to one shared frame count.
     */
    static public long FP_COUNT_MAX = 60;
    static public long fpCount = 0;
    static public Float fps = null;
    static public long timeFirst = 0;

    @Override
    public void setCurrentTick(double currentTick) {
        Log.i("", String.format("currentTick:%.1f", currentTick));
        // The cast truncates, e.g. 1234.9 becomes 1234, and the result goes into the shared global
        // rather than into a field of this view.
        GLWaterFallGlobal.currentTick = (long) currentTick;
        LogKit.w("OPENGL_TEST set current tick:" + GLWaterFallGlobal.currentTick);

        // The first call stamps the time, and the call with count 59 resets the count and averages
        // over the 59 intervals since then: 1000 ms gives about 17 ms per call and 59 fps.
        if (fpCount == 0) {
            timeFirst = System.currentTimeMillis();
            fpCount++;
        } else if (fpCount == FP_COUNT_MAX-1) {
            fpCount = 0;
            float ms = (float) (System.currentTimeMillis() - timeFirst) / (FP_COUNT_MAX - 1);
            fps = 1000.0f / ms;
            LogKit.w(String.format("setCurrentTick fps:%.1f", fps));
        } else {
            fpCount++;
        }
    }

    @Override
    public void reloadHeight(int height) {

    }

    @Override
    public void pauseFall() {
        GLWaterFallGlobal.tickTimeEngine.pause();
    }

    @Override
    public void resumeFall() {
        GLWaterFallGlobal.tickTimeEngine.resume();
    }

    @Override
    public void setPianoPlayer(EPianoPlayer pianoPlayer) {
        // The engine is halted before its rate changes and the notes are rebuilt.
        GLWaterFallGlobal.tickTimeEngine.stop();
        GLWaterFallGlobal.tickTimeEngine.setMicroSecondPerTick((float) pianoPlayer.getStaffMidiInfo().getMicroSecondPerTick());

        setStaffInfo(pianoPlayer.getStaffMidiInfo());
    }

    protected void setStaffInfo(StaffCommandInfo staffInfo) {
        // The renderer's keys are cleared before the new list is built.
        renderer.setKeys(null);

        List<GLKeyTone> glKeyToneList = new ArrayList<>();

        List<Long> ticks = staffInfo.getOpenTicks();
        Map<Long, List<Command>> mapCommand = staffInfo.getCommandMap();
        for (int i = 0; i < ticks.size(); ++i) {
            List<Command> commands = mapCommand.get(ticks.get(i));

            for (int j = 0; j < commands.size(); ++j) {
                Command command = commands.get(j);
                // Only note-on commands become bars, taken in open-tick order. The hand flag is
                // true only for right-hand commands.
                if (Command.COMMAND_TYPE_NOTE_ON == command.commandType) {
                    GLKeyTone keyTone = new GLKeyTone(command.mValue1,
                            command.tick, command.durationTick, command.handType == Command.HAND_TYPE_RIGHT);
                    // Each tone is prepared against the key layout before the renderer receives
                    // it.
                    keyTone.prepare(keyPanelLayout);
                    glKeyToneList.add(keyTone);
                }
            }
        }

        // Both ticks are set before setKeys and reset, so the renderer starts from the staff's
        // first tick.
        GLWaterFallGlobal.startTick = staffInfo.getMidiStartTick();
        GLWaterFallGlobal.currentTick = GLWaterFallGlobal.startTick;

        renderer.setKeys(glKeyToneList);
        renderer.reset();
    }

    @Override
    public void startFall() {
        // The tick is rewound before the engine starts, so playback begins at startTick.
        GLWaterFallGlobal.currentTick = GLWaterFallGlobal.startTick;
        GLWaterFallGlobal.tickTimeEngine.start();

        renderer.reset();
    }

    @Override
    public void stopFall() {
        GLWaterFallGlobal.tickTimeEngine.stop();
        renderer.reset();
    }

    @Override
    public void setRang(int startKeyCode, int endKeyCode) {

    }

    @Override
    public boolean isPause() {
        // Always returns false, whatever state the tick engine is in.
        return false;
    }
}
