/*
 * Listener that the socket client and server notify of each text line sent and received.
 */
package cn.cyletro.projectbase.connection.network.socket.socketcontrol;

public interface MessageEvent {
	public void onSend(String message);

	public void onRecive(String message);
}
