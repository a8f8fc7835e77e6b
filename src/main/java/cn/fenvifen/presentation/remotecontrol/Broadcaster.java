package cn.fenvifen.presentation.remotecontrol;

import android.content.Context;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends the search probe as a UDP broadcast and receives the pianos' replies. The destination
 * is the network's broadcast address; the system property "epiano.piano.host" points it at
 * another host (for example a piano on this machine).
 */
public class Broadcaster {
    /**
     * How long one receive waits for a reply before it reports none.
     */
    private static final int RECV_TIMEOUT_MS = 1500;

    private DatagramSocket socket;
    private int port;
    private int recvLength;

    public Broadcaster(Context context) {
    }

    public boolean open(int port) {
        try {
            this.port = port;
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            socket.setSoTimeout(RECV_TIMEOUT_MS);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean sendPacket(byte[] data) {
        try {
            InetAddress address = InetAddress.getByName(System.getProperty("epiano.piano.host", "255.255.255.255"));
            socket.send(new DatagramPacket(data, data.length, address, port));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @return false when no reply came within the timeout or the socket is closed
     */
    public boolean recvPacket(byte[] buffer) {
        try {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            socket.receive(packet);
            recvLength = packet.getLength();
            return true;
        } catch (Exception e) {
            recvLength = 0;
            return false;
        }
    }

    public int getRecvLength() {
        return recvLength;
    }

    public void close() {
        if (socket != null) {
            socket.close();
        }
    }
}
