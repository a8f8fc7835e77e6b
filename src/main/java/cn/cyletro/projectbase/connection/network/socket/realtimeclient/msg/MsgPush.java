/*
 * Push message whose single text body is read as a fixed 385-byte string after the header, making
 * 414 bytes in all.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg;

import cn.cyletro.projectbase.connection.network.socket.realtimeclient.tool.NetworkDataHelper;

import java.nio.ByteBuffer;

public class MsgPush extends Header {
	public String content;  //content+385

	/**
	 * The manager fills this form through parse, so type and cmd stay at 0 until then.
	 */
	public MsgPush() {
		
	}
	
	public MsgPush( String InContent ) {
		super( 3, 4 );
		content = InContent;

	}
	
  	public int totalSize() {
		return 385 + super.totalSize();
	}

	@Override
	public boolean parse( ByteBuffer InBuffer ) {
		super.parse( InBuffer );

		// Content+385
		content = NetworkDataHelper.getString( InBuffer, 385 );
		return true;
	}

	@Override
	public boolean compose( ByteBuffer OutBuffer ) {
		super.compose( OutBuffer );

		NetworkDataHelper.setString( OutBuffer, content );
		return true;
	}
}
