/*
 * Handshake reply: type 0x12 (2 with the ack bit), cmd 1, code 0.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg;

public class AckHandShake extends Ack {
	public AckHandShake( ) {
		super( 2, 0 ,1  );
	}

}
