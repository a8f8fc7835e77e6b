/*
 * Runs one client socket on a background thread and hands each framed message to a
 * ConnectionDelegate, while other threads write through send. The run flag and the worker and
 * socket fields are shared by the caller's thread and the worker. start launches work, and stop
 * clears run and closes the socket, which ends a blocked connect or read. A thread that is no
 * longer the current worker stops reporting messages and errors and leaves the shared fields
 * alone.
 */
package cn.cyletro.projectbase.connection.network.socket.realtimeclient.network;

import cn.cyletro.projectbase.connection.network.socket.realtimeclient.conf.Config;
import cn.cyletro.projectbase.connection.network.socket.realtimeclient.tool.Log;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * One TCP connection to the realtime server (Config.URL:PORT). A thread connects, reports
 * onConnected, then reads messages framed by the 2-byte size at the start of each header and hands
 * each whole message to the delegate. A failed connect or read reports onError; the end of the
 * connection reports onDisconnected (true when the server closed it).
 */
public class Connection {
    private static final String TAG = "Connection";
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private final ConnectionDelegate delegate;
    /**
     * Set by start and cleared by stop or by the current worker's exit; while it is set, start
     * returns at once, so a second start does nothing until the connection ends.
     */
    private volatile boolean run;
    private volatile Socket socket;
    private volatile Thread worker;

    public Connection(ConnectionDelegate delegate) {
        this.delegate = delegate;
    }

    public void start() {
        if (run) {
            return;
        }
        run = true;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                work();
            }
        }, TAG);
        worker = t;
        t.start();
    }

    public void stop() {
        run = false;
        close();
    }

    public boolean isRun() {
        return run;
    }

    /**
     * Writes a composed message; a failed write stops the connection.
     */
    public void send(byte[] bytes) {
        // The socket is read into a local once, so a worker publishing a new socket cannot change
        // it partway through this call.
        Socket s = socket;
        if (!run || s == null || bytes == null) {
            return;
        }
        try {
            OutputStream out = s.getOutputStream();
            // Locking on this keeps the bytes of two concurrent senders from interleaving on the
            // stream.
            synchronized (this) {
                out.write(bytes);
                out.flush();
            }
        } catch (IOException e) {
            Log.e(TAG, "send failed: " + e);
            // stop closes the socket, so the worker's read fails; with run already false, no
            // onError is reported, and onDisconnected(false) follows.
            stop();
        }
    }

    private void work() {
        boolean serverClosed = false;
        Socket s = new Socket();
        try {
            // Only the current worker publishes its socket, so stop() can close it and an older
            // thread cannot overwrite a newer one's.
            if (worker == Thread.currentThread()) {
                socket = s;
            }
            s.connect(new InetSocketAddress(Config.URL, Config.PORT), CONNECT_TIMEOUT_MS);
            // If the connection was stopped or replaced while connecting, onConnected is skipped,
            // but the finally block still reports onDisconnected(false).
            if (!active()) {
                return;
            }
            delegate.onConnected(this);
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (active()) {
                int size;
                try {
                    // The size is unsigned big-endian (0 to 65535) and counts the whole message,
                    // size bytes included; EOF here, between messages, means the server closed the
                    // stream.
                    size = in.readUnsignedShort();
                } catch (EOFException e) {
                    serverClosed = true;
                    break;
                }
                // A size below 2 cannot even hold its own field, so reading ends with
                // onDisconnected(false) and no onError.
                if (size < 2) {
                    Log.e(TAG, "bad message size " + size);
                    break;
                }
                byte[] message = new byte[size];
                // The two size bytes are put back so the delegate gets the whole message; for
                // example, size 10 stores 0x00 and 0x0A and reads 8 more bytes. EOF partway
                // through a message is an IOException and reports onError.
                message[0] = (byte) (size >> 8);
                message[1] = (byte) size;
                in.readFully(message, 2, size - 2);
                delegate.onMessage(ByteBuffer.wrap(message));
            }
        } catch (IOException e) {
            // Failures after stop or replacement come from the closed socket, so they are not
            // reported.
            if (active()) {
                Log.e(TAG, "connection failed: " + e);
                delegate.onError();
            }
        } finally {
            // Only the current worker clears run and closes the shared socket, so an older thread
            // that ends does not stop a newer connection.
            if (worker == Thread.currentThread()) {
                run = false;
                close();
            }
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
            // This runs on every exit, after any onError, so a failed connect reports onError and
            // then onDisconnected(false).
            delegate.onDisconnected(serverClosed);
        }
    }

    private boolean active() {
        return run && worker == Thread.currentThread();
    }

    private void close() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
