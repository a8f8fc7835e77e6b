/*
 * Heartbeat reply the manager sends: type 0x11, cmd 2, code 0.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg;

public class AckHeartBeat extends Ack {
	public AckHeartBeat( ) {
		super( 1, 0 ,2  );
	}

}
