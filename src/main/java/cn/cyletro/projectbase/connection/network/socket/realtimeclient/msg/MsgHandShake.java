/*
 * Handshake request with type 2 and cmd 1 that appends a 4-byte build number, an 8-byte
 * last-update time and a 17-byte session id to the header. parse reads the session id as a fixed
 * 17-byte string, and compose writes it through setString after the two numbers.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg;

import cn.cyletro.projectbase.connection.network.socket.realtimeclient.tool.NetworkDataHelper;

import java.nio.ByteBuffer;

public class MsgHandShake extends Header {
	public long build = 0;// 4
	public long lastUpdate = 0;// 8
	public String sessionId;// 17

	public MsgHandShake( long InBuild, long InlastUpdate, String InSid ) {
		super( 2, 1 );
		build = InBuild;
		lastUpdate = InlastUpdate;
		sessionId = InSid;
	}

	public int totalSize() {
		// 4 + 8 + 17 = 29 body bytes on top of the 29-byte header, 58 bytes in all.
		return 29 + super.totalSize();
	}

	@Override
	public boolean parse( ByteBuffer InBuffer ) {
		super.parse( InBuffer );
		// build+4
		build = NetworkDataHelper.getUInt( InBuffer );
		// lastUpdate+8
		lastUpdate = NetworkDataHelper.getLong( InBuffer );
		// sessionid+17
		sessionId = NetworkDataHelper.getString( InBuffer, 17 );
		return true;
	}
	
	@Override
	public boolean compose( ByteBuffer OutBuffer ) {
		super.compose( OutBuffer );
		NetworkDataHelper.setUInt( OutBuffer, build );
		NetworkDataHelper.setLong( OutBuffer, lastUpdate );
		NetworkDataHelper.setString( OutBuffer, sessionId );

		return true;
	}

}
