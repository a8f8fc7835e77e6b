/*
 * Listener for the favorite action, passed the current bound flag.
 */
package cn.cyletro.projectbase.interfaces;

public interface IControlPanelFavorite {
    void onFavoriteClick(boolean isBound);
}
