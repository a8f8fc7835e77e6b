/*
 * Contract for a note waterfall view: load a player with setPianoPlayer, drive it with start,
 * pause, resume, stop and reset, push the current tick, and limit the key range with setRang.
 */
package cn.cyletro.projectbase.presentation.customviews.WaterFallView;

import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer;

public interface IWaterFallView {
    @Deprecated
    void show();

    @Deprecated
    void hide();

    @Deprecated
    void reloadHeight(int height);

    void reset();

    void setCurrentTick(double currentTick);

    void setPianoPlayer(EPianoPlayer pianoPlayer);

    void pauseFall();

    void resumeFall();

    void stopFall();

    void startFall();

    void setRang(int startCode, int endCode);

    boolean isPause();
}
