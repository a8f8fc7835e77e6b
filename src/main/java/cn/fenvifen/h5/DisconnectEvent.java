/*
 * Empty marker event that WebActivity posts on the default EventBus when the page calls
 * disconnect.
 */
package cn.fenvifen.h5;

public class DisconnectEvent {
}
