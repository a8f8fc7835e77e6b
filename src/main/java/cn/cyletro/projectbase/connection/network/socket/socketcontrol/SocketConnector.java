/*
 * Holds shared constants: the text command strings exchanged as lines, the UTF-8 charset both ends
 * use for their streams, and a default port. It also provides factories that create a listening
 * server or start a client connection.
 */
package cn.cyletro.projectbase.connection.network.socket.socketcontrol;

import java.io.IOException;
import java.net.UnknownHostException;

public class SocketConnector {

	public final static String ORDERS_COMPLETE_RECORD_VIDEO = "CompleteRecording";
	public final static String ORDERS_CONNECTION = "connection";
	public final static String ORDERS_DISCONNECTION = "disconnection";
	public final static String ORDERS_RECORD_VIDEO = "RecordVideo";
	public final static String ORDERS_STOP_RECORD_VIDEO = "StopRecording";
	public final static String ORDERS_PALY_VIDEO = "play";
	public final static String ORDERS_STOP_VIDEO = "EndPlay";
	public final static String CHARSET = "UTF-8";
	public static final int PORT_VALUE = 5678;

	public static SocketServer listener(String address, int port, AbstractSocketCallBack callback) {
		return new SocketServer(address, port, callback);
	}

	/**
	 * The client returns immediately and connects in the background, so a non-null result does not
	 * mean it is connected; the outcome arrives through the callback.
	 */
	public static SocketClient connet(String address, int port, AbstractSocketCallBack callback) {
		SocketClient client = null;
		try {
			client = new SocketClient(address, port, callback);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return client;
	}
}
