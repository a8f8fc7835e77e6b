/*
 * Listener for play-mode changes and for a skip-to on/off flag.
 */
package cn.cyletro.projectbase.interfaces;

public interface IControlPanelOrder {
    /**
     * 视频播放模式变更
     */
    public void onSequenceChange(int playModel);

    public void onSkipTo(boolean isSkipTo);
}
