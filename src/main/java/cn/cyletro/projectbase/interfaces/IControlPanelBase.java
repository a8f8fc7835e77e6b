/*
 * Listener for a control panel's help, device-bond and back clicks.
 */
package cn.cyletro.projectbase.interfaces;

public interface IControlPanelBase {
    /**
     * 帮助按钮点击
     */
    void onHelpClick();

    void onDeviceBondClick();

    /**
     * 返回按钮点击
     */
    void onBackClick();
}
