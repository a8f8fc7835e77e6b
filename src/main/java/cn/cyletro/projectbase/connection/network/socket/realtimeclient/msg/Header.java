/*
 * Builds and reads the fixed 29-byte frame header that every message class extends, and parse
 * reads fields in exactly the order compose writes them. Each subclass calls super first, then
 * appends its body and overrides totalSize. Because compose writes size from the overridden
 * totalSize, the size field holds the length of the whole frame. The two-argument constructor
 * takes the version from Config, sets language 1 and the current time, and leaves seq and ext at 0
 * until they are set.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg;

import cn.cyletro.projectbase.connection.network.socket.realtimeclient.conf.Config;
import cn.cyletro.projectbase.connection.network.socket.realtimeclient.tool.NetworkDataHelper;

import java.nio.ByteBuffer;

public class Header implements IMsgSegment {
	public int size = 0; // 2
	public int type = 0; // 2
	public int cmd = 0; // 2
	public int ver = 0; // 2
	public short lang = 0; // 1
	public long seq = 0; // 4
	public long stmp = 0; // 8
	public long ext = 0; // 8

	public Header() {

	}

	public Header( int InType, int InCmd , int Inver,short inlang,long inStmp) {
		super();
		type = InType;
		cmd = InCmd;
		ver = Inver;
		lang = inlang;
		stmp = inStmp;
	}
	
	public Header( int InType, int InCmd ) {
		this( InType, InCmd, Config.VER, (short) 1, System.currentTimeMillis() );
	}

	/**
	 * Compose对应parse
	 */
	@Override
	public boolean parse( final ByteBuffer InBuffer ) {
		size = NetworkDataHelper.getUShort( InBuffer );
		type = NetworkDataHelper.getUShort( InBuffer );
		cmd = NetworkDataHelper.getUShort( InBuffer );
		ver = NetworkDataHelper.getUShort( InBuffer );
		lang = NetworkDataHelper.getUByte( InBuffer ); 
		seq = NetworkDataHelper.getUInt( InBuffer );
		stmp = NetworkDataHelper.getLong( InBuffer );
		ext = NetworkDataHelper.getLong( InBuffer );

		return true;
	}

	@Override
	public boolean compose( final ByteBuffer OutBuffer ) {
		// totalSize() dispatches to the subclass, so a MsgHandShake writes 58 here, not 29.
		size = totalSize();
		// size+2
		NetworkDataHelper.setUShort( OutBuffer, size );
		// type+2
		NetworkDataHelper.setUShort( OutBuffer, type );
		// cmd+2
		NetworkDataHelper.setUShort( OutBuffer, cmd );
		// ver+2
		NetworkDataHelper.setUShort( OutBuffer, ver );
		// lang +1
		NetworkDataHelper.setUByte( OutBuffer, lang );
		// seq +4
		NetworkDataHelper.setUInt( OutBuffer, seq );
		// stmp+8
		NetworkDataHelper.setLong( OutBuffer, stmp );
		// ext+8
		NetworkDataHelper.setLong( OutBuffer, ext );
		
		return true;
	}

	/**
	 * 此处totalsize即为size
	 */
	@Override
	public int totalSize() {
		// 2+2+2+2+1+4+8+8 = 29, the sum of the byte widths noted on the fields.
		return 29;
	}
}
