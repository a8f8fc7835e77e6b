/*
 * Turns a message into a byte array and parses the header or ack at the front of a received
 * buffer.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg;

import java.nio.ByteBuffer;

public class HelperMsg {
	public static byte[] compose( final Header inHeader ) {
		inHeader.size = inHeader.totalSize();
		// The buffer is exactly totalSize() bytes and its backing array is returned, so each
		// subclass's totalSize must equal what its compose writes.
		ByteBuffer buffer = ByteBuffer.allocate( inHeader.size );
		
		if( !inHeader.compose( buffer ) ) {
			return null;
		}
		
		return buffer.array();
	}
	
	/**
	 * Parsing starts at the buffer's current position and advances it, which is why the manager
	 * rewinds before each parse.
	 */
	public static Header parseHeader( ByteBuffer msg ) {
		Header header = new Header();
		if( header.parse( msg ) ) {
			return header;
		}
		
		return null;
	}
	
	public static Ack parseAck( ByteBuffer msg ) {
		Ack ack = new Ack();
		if( ack.parse( msg ) ) {
			return ack;
		}

		return null;
	}
}
