/*
 * Listener given an integer hand type when the hand channel changes.
 */
package cn.cyletro.projectbase.interfaces;

public interface IControlPanelHandChannel {
    void onHandChannelChange(int handType);
}
