/*
 * Listener for float playback-speed changes and for a request to restore the default speed.
 */
package cn.cyletro.projectbase.interfaces;

public interface IControlPanelSpeed {
    void onSpeedChange(float speed);

    void onSpeedRestoreDefault();
}
