/*
 * Contract for a music player view. It switches scenes for an EPianoFile (setScene returns a
 * boolean), turns pages and sets hand mode, clickability and staff color. It also exposes its
 * EPianoPlayer and receives pause, stop, seek-to-head and play calls.
 */
package cn.cyletro.projectbase.interfaces;

import cn.cyletro.projectbase.kernel.EPianoFile;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer;

public interface IMusicPlayerController {
    /**
     * 切换到临时场景
     */
    void prepareSwitchScene(int scene);

    /**
     * 切换场景
     * @param scene
     *      场景标识：MODE_STAFF、MODE_WATER_FALL、MODE_VIDEO
     */
    boolean setScene(EPianoFile file, int scene);

    void turnPage(int isNext);

    /**
     * 设置手型
     */
    void setHandMode(int mode);

    void setClickable(boolean isClickable);

    void setStaffColor(int color);

    EPianoPlayer getEPianoPlayer();

    void onControlPause();

    void onControlStop();

    void onControlSeekHead();

    void onControlPlay();
}
