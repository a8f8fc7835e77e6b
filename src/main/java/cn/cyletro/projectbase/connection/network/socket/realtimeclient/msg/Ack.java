/*
 * Extends the 29-byte header with a 2-byte unsigned result code, which the manager treats as
 * success when it is 0. parse and compose handle the code right after the header fields, so an ack
 * frame is 31 bytes in total.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg;

import cn.cyletro.projectbase.connection.network.socket.realtimeclient.tool.NetworkDataHelper;

import java.nio.ByteBuffer;

public class Ack extends Header {
	public int code = 0;
	
	public Ack(){ }
	public Ack( int InType, int InCode,int InCmd ){
		// 0x10 marks the type as an ack
		super( 0x10 | InType, InCmd );
		code = InCode;
	}
	
	@Override
	public int totalSize() {
		return 2 + super.totalSize();
	}
	
	@Override
	public boolean parse( final ByteBuffer InBuffer ) {
		super.parse( InBuffer );
		code = NetworkDataHelper.getUShort( InBuffer );
		
		return true;
	}

	@Override
	public boolean compose( final ByteBuffer OutBuffer ) {
		super.compose( OutBuffer);
		NetworkDataHelper.setUShort( OutBuffer, code );
		return true;
	}
}
