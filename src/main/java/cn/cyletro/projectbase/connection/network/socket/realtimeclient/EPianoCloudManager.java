/*
 * Keeps one client session to a realtime server and turns Connection callbacks into listener
 * events. start() opens the Connection, and once it reports connected a handshake carrying the
 * stored session and last-update time goes out; the server's handshake ack then decides success.
 * Incoming frames are dispatched by cmd: heartbeats and pushes are acked with their own seq, and
 * push text reaches the listener. Outgoing text goes out through sendDataToUser or
 * sendDataToGroup. The session, last-update time and listener are set through chained setters
 * before start().
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient;

import cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg.Ack;
import cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg.AckHeartBeat;
import cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg.AckPush;
import cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg.Header;
import cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg.HelperMsg;
import cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg.MsgHandShake;
import cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg.MsgPush;
import cn.cyletro.projectbase.connection.network.socket.realtimeclient.msg.MsgSend;
import cn.cyletro.projectbase.connection.network.socket.realtimeclient.network.Connection;
import cn.cyletro.projectbase.connection.network.socket.realtimeclient.network.ConnectionDelegate;
import cn.cyletro.projectbase.connection.network.socket.realtimeclient.tool.Log;

import java.nio.ByteBuffer;

public class EPianoCloudManager implements ConnectionDelegate {
	
	/**
	 * Events raised from the Connection's callbacks; onShakeHand reports whether the handshake ack
	 * carried code 0.
	 */
	public interface OnCloudCommunicationListener {
		void onDisconnected();
		void onConnected();
		void onReceived( String content );
		void onShakeHand( boolean success );
		void onError();
	}
	
	private static final String TAG = "EPianoCloudManager";
	private Connection cnn = null;
	
	/**
	 * Sequence for outgoing MsgSend frames, post-incremented so the first carries 1; the handshake
	 * sets its own seq.
	 */
	private long seq = 1;

	/**
	 * Read only while building the handshake in onConnected, so a change made later applies from
	 * the next connection.
	 */
	private long lastUpdateTime;
	private String session;
	
	private OnCloudCommunicationListener listener;
	
	public static EPianoCloudManager getInstance( ) {
		return LazyHolder.INSTANCE;
	}
	
	
	/**
	 * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
	 * initialization runs that once.
	 */
	private static class LazyHolder {
		private static final EPianoCloudManager INSTANCE = new EPianoCloudManager();
	}

	@Override
	public void onConnected( Connection cnn ) {
		Log.d( TAG, "onConnected" );
		// The connection handed in replaces any earlier one. start() does not store the Connection it
		// creates, so this is where cnn gets set.
		if( this.cnn != cnn ) {
			this.cnn = cnn;
		}
		
		//after connected, send handshake first
		MsgHandShake shk = new MsgHandShake( 1, lastUpdateTime, session );
		shk.seq = 1;
		
		byte[] bytes = HelperMsg.compose( shk );

		this.cnn.send( bytes );
		Log.d( TAG, "send handshake" );
		if( null != listener ) {
			listener.onConnected();
		}
	}

	@Override
	public void onDisconnected( boolean needReconnct ) {
		Log.d( TAG, "onDisconnected" );
		if( null != listener ) {
			listener.onDisconnected();
		}

	}

	@Override
	public boolean onMessage( ByteBuffer msg ) {
		Header header = HelperMsg.parseHeader( msg );
		if( null == header ) {
			Log.e( TAG, "invalid header" );
			return false;
		}
	
		Ack ack = null;
		// 0x10 in the type marks an ack
		if( 0x10 == ( header.type & 0x10 ) ) {
			// Rewind so the Ack parse reads the header again and then the 2-byte code after it.
			msg.position( 0 );
			ack = HelperMsg.parseAck( msg );
			if( null == ack ) {
				Log.e( TAG, "invalid ack" );
				return false;
			}
		}
		
		// Rewind again so a body parse below starts at the frame's first byte.
		msg.position( 0 );
		
		switch( header.cmd ) {
			case 1: // handshake
				Log.d( TAG, "get HANDSHAKE ACK" );
				// A handshake reply without the ack bit, or with a nonzero code, counts as failure
				// and stops the connection.
				if( null == ack || 0 != ack.code ) {
					Log.e( TAG, "get wrong ack for handshake, reset the connection. code:" + ( null == ack ? "null" : String.valueOf( ack.code ) ) );
					if( null != cnn ) {
						cnn.stop();
					}
					if( null != listener ) {
						listener.onShakeHand( false );
					}
				} else {
					Log.d( TAG, "HANDSHAKE successfully" );
					if( null != listener ) {
						listener.onShakeHand( true );
					}
				}
				break;
			case 2: // heartbeat
				{
					Log.d( TAG, "get HEARTBEAT" );
					AckHeartBeat hbAck = new AckHeartBeat(  );
					// Echoing the seq ties the ack to this heartbeat: seq 7 is answered with type
					// 0x11, cmd 2, seq 7.
					hbAck.seq = header.seq;
					_sendData( hbAck );
					Log.d( TAG, "send HEARTBEAT ACK" );
				}
				break;
			case 3: // send
				Log.d( TAG, "get SEND ACK" );
				break;
			case 4: // push
				{
					Log.d( TAG, "get PUSH MSG" );
					MsgPush push = new MsgPush(  );
					AckPush ackPush = new AckPush();
					ackPush.seq = header.seq;
					// The ack goes out before the body is parsed, so it is sent even when no
					// listener is set.
					_sendData( ackPush );
					push.parse( msg );
					Log.d( TAG, "PUSH MSG content" + push.content );
					if( null != listener ) {
						listener.onReceived( push.content );
					}
				}
				break;
			default:
				Log.e( TAG, "unknown message" );
				return false;
		}
		
		return true;
	}

	@Override
	public void onError() {
		Log.d( TAG, "onError" );
		if( null != listener ) {
			listener.onError();
		}
	}
	
	public void _sendData( Header header ){
		// With no running connection the frame is dropped after a log line, and the caller gets no
		// error.
		if( null == cnn || !cnn.isRun() ) {
			Log.e( TAG, "Connection is not running, but try send data!" );
			return;
		}
		byte[] bytes = HelperMsg.compose( header );
		cnn.send( bytes );
	}


	public void sendDataToGroup( final int InRtsID ,final String InRequest ){
		// The running check comes first, so seq only advances for frames that are sent; dstType 2
		// addresses a group, while sendDataToUser uses 1.
		if ( null != cnn && cnn.isRun() ){
			MsgSend send = new MsgSend( (short) 2, InRtsID,InRequest );
			send.seq = seq++;
			_sendData( send );
		}
	}


	public void sendDataToUser( final int InRtsID ,final String InRequest ){
		if ( null != cnn && cnn.isRun() ){
			MsgSend send = new MsgSend( (short) 1, InRtsID,InRequest );
			send.seq = seq++;
			_sendData( send );
		}
	}
	
	
	public void start() {
		Connection cnn = new Connection( this );
		cnn.start();
	}

	public void stop() {
		// If the connection is not running, nothing happens and cnn is kept.
		if( null != cnn && cnn.isRun() ) {
			cnn.stop();
			cnn = null;
		}

	}
    
	public EPianoCloudManager setLastUpdateTime( long lastUpdateTime ) {
		this.lastUpdateTime = lastUpdateTime;
		return this;
	}
	
	public EPianoCloudManager setSession( String session ) {
		this.session = session;
		return this;
	}

	public EPianoCloudManager setOnCloundCommunicationListener( OnCloudCommunicationListener listener ) {
		this.listener = listener;
		return this;
	}

}
