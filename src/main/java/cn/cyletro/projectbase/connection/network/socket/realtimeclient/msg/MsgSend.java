/*
 * Outgoing text message with type 3 and cmd 3, addressed by a 1-byte destination type and an
 * 8-byte destination id. The manager passes dstType 1 to reach a user and 2 to reach a group.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg;

import android.support.annotation.NonNull;

import cn.cyletro.projectbase.connection.network.socket.realtimeclient.tool.NetworkDataHelper;

import java.nio.ByteBuffer;

public class MsgSend extends Header {
	public short dstType = 1;//1
	public long dstID;//8
    public String content;
	
	public MsgSend( short InDsType, long InDstId, @NonNull String InContent ) {
		super( 3, 3 );
		dstType = InDsType;
		dstID = InDstId;
		content = InContent;
	}

	public int totalSize() {
		// 1 + 8 + 385 = 394 body bytes, so a composed frame takes 423 bytes.
		return 394 + super.totalSize();
	}

	@Override
	public boolean parse( ByteBuffer InBuffer ) {
		super.parse( InBuffer );
		return false;
	}

	@Override
	public boolean compose( ByteBuffer OutBuffer ) {
		super.compose( OutBuffer );

		// dstType +1
		NetworkDataHelper.setUByte( OutBuffer, dstType );
		// dstID+8
		NetworkDataHelper.setLong( OutBuffer, dstID );
		// content+385
		NetworkDataHelper.setString( OutBuffer, content );
		return true;
	}
}
