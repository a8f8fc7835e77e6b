/*
 * Callback contract for a connection: connected, error, each received byte buffer with a boolean
 * result, and disconnection with a flag.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.network;

import java.nio.ByteBuffer;

public interface ConnectionDelegate {
    void onConnected(Connection connection);

    void onError();

    boolean onMessage(ByteBuffer buffer);

    void onDisconnected(boolean isServerDisconnection);
}
