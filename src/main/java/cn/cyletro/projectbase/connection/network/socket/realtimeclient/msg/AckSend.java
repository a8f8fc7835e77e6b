/*
 * Send reply: type 0x13, cmd 3, code 0, no extra body.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg;

public class AckSend extends Ack {
	public AckSend( ) {
		super( 3, 0 ,3 );
	}
}
