/*
 * Server endpoint, the protocol version written by Header(int, int), a build number and a log tag
 * for the realtime client.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.conf;

public class Config {

	public static final String URL = "192.168.7.28";

	public static final int PORT = 10505;
	
	public static final int VER = 0x100;
	public static final int BUILD = 1;
	
	public static final String LOG_TAG = "RealtimeClientTester";
}
