/*
 * Base callback with empty hooks for accept, open, close and error, so subclasses override only
 * the events they need.
 */
package cn.cyletro.projectbase.connection.network.socket.socketcontrol;

import java.net.Socket;

public abstract class AbstractSocketCallBack {
	public void onAccept(Socket connent) {
	}

	public void onOpen() {
	}

	public void onClose(Exception e) {
	}

	public void onError(Exception e) {
	}
}
