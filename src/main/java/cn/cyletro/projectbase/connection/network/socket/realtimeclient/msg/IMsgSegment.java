/*
 * Contract for wire messages: read from or write to a ByteBuffer at its position, and report how
 * many bytes compose writes.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg;

import java.nio.ByteBuffer;

public interface IMsgSegment {
	public boolean parse( final ByteBuffer InBuffer );
	public boolean compose( final ByteBuffer OutBuffer );
	public int totalSize();
}
