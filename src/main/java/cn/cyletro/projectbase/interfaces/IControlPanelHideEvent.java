/*
 * Listener told, with an integer tag, when a panel is hidden.
 */
package cn.cyletro.projectbase.interfaces;

public interface IControlPanelHideEvent {
    void onPanelHiddenEvent(int tag);
}
