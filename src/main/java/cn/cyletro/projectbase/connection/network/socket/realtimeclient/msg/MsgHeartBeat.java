/*
 * Heartbeat request header with type 1 and cmd 2 and no body.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg;

public class MsgHeartBeat extends Header {

	public MsgHeartBeat( ) {
		super( 1, 2  );
	}
}
