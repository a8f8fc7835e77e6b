/*
 * Listener told when accompaniment is switched on or off; it returns a boolean.
 */
package cn.cyletro.projectbase.interfaces;

public interface IControlPanelAccompany {
    boolean onAccompanyEnableChange(boolean isAccompanyEnable);
}
