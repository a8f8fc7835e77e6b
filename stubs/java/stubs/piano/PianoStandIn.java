/*
 * Stand-in for a piano on the LAN: answers the app's UDP search probe ("findpiano", port 5673)
 * on loopback with the piano's JSON {"ip", "name"}, as a piano does on the network.
 */
package stubs.piano;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

public final class PianoStandIn implements Closeable {
    public static final int PORT = 5673;
    private static final String PROBE = "findpiano";

    private final DatagramSocket socket;
    private final String name;

    private PianoStandIn(DatagramSocket socket, String name) {
        this.socket = socket;
        this.name = name;
    }

    /** Starts a piano called name that answers probes on loopback until closed. */
    public static PianoStandIn start(String name) throws IOException {
        DatagramSocket socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        PianoStandIn piano = new PianoStandIn(socket, name);
        Thread thread = new Thread(piano::serve, "piano-stand-in");
        thread.setDaemon(true);
        thread.start();
        return piano;
    }

    private void serve() {
        byte[] buffer = new byte[256];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                String probe = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim();
                if (!PROBE.equals(probe)) continue;
                byte[] reply = ("{\"ip\":\"" + socket.getLocalAddress().getHostAddress() + "\",\"name\":\"" + name + "\"}")
                        .getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (SocketException e) {
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** The address the app will find this piano at. */
    public String getIp() {
        return socket.getLocalAddress().getHostAddress();
    }

    @Override
    public void close() {
        socket.close();
    }
}
