/*
 * Listener for seek-to-head, play and pause clicks on a control panel.
 */
package cn.cyletro.projectbase.interfaces;

public interface IControlPanelPlay {
    void onSeekHeadClick();

    void onPlayClick();

    void onPauseClick();
}
