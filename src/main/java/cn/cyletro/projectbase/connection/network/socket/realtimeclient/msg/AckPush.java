/*
 * Push reply the manager sends: type 0x13, cmd 4, code 0.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg;

public class AckPush extends Ack {
	public AckPush( ) {
		super( 3, 0, 4 );
	}

}
