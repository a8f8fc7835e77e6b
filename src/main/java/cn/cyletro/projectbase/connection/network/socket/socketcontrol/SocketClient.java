/*
 * Line-based TCP client for Android: the constructor connects on a background thread and posts the
 * outcome to a Handler, which on success starts one reader thread and one writer thread over the
 * socket. The reader posts each received line back to the Handler. The writer drains a queue fed
 * by addMessage, prints each line and posts it as sent. Callbacks and MessageEvent listeners run
 * on the Handler's thread. The shared flag stops both loops, and disconnect queues a disconnection
 * order before clearing it, so the writer sends that order and then closes the socket.
 */
package cn.cyletro.projectbase.connection.network.socket.socketcontrol;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class SocketClient {

	public Socket socket;
	public List<String> messages = new ArrayList<>();
	private AbstractSocketCallBack callback;
	private MessageEvent event = null;
	/**
	 * Volatile because the reader and writer threads read it while disconnect clears it from
	 * another thread.
	 */
	private volatile boolean flag = true;

	protected Recive recive;
	protected Send send;
	public final static int SOCKET_STATE_ERROR = -1;
	public final static int SOCKET_STATE_CONNECTED = 4;
	public final static int SOCKET_STATE_RECIVE = 5;
	public final static int SOCKET_STATE_SEND = 6;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the SocketClient,
	 * so that thread must have one, and every callback and event runs there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case SOCKET_STATE_CONNECTED:
				try {
					// Reset so a fresh pair of loops runs for this connection.
					flag = true;
					// The Recive and Send field initializers open the socket streams and can throw
					// IOException, which is reported through onError.
					recive = new Recive();
					send = new Send();
					new Thread(recive).start();
					new Thread(send).start();

					if (callback != null) {
						callback.onAccept(socket);
					}
				} catch (IOException e) {
					onError(e);
				}
				break;
			case SOCKET_STATE_RECIVE:
				if (event != null) {
					String text = (String) msg.obj;
					event.onRecive(text);
				}
				break;
			case SOCKET_STATE_SEND:
				if (event != null) {
					String text = (String) msg.obj;
					event.onSend(text);
				}
				break;
			case SOCKET_STATE_ERROR:
				Exception e = (Exception) msg.obj;
				onError(e);
				break;
			default:
				break;
			}
		};
	};

	protected void onError(Exception e) {
		if (callback != null) {
			callback.onError(e);
		}
	}

	public SocketClient(String url, int port, AbstractSocketCallBack callback) throws IOException {
		this.callback = callback;
		final String ip = url;
		final int _port = port;

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					socket = new Socket(ip, _port);
					socket.setKeepAlive(true);
					mHandler.obtainMessage(SOCKET_STATE_CONNECTED).sendToTarget();
				} catch (UnknownHostException e) {
					// These error messages carry no exception object, so callback.onError receives
					// null.
					mHandler.obtainMessage(SOCKET_STATE_ERROR).sendToTarget();
				} catch (IOException e) {
					mHandler.obtainMessage(SOCKET_STATE_ERROR).sendToTarget();
				}

			}
		}).start();
	}

	class Send implements Runnable {
		/**
		 * Field initializers run before the constructor body, which is why the constructor
		 * declares IOException; autoflush true flushes each println.
		 */
		public PrintWriter outWriter = new PrintWriter(new BufferedWriter(
				new OutputStreamWriter(socket.getOutputStream(), SocketConnector.CHARSET)), true);

		public Send() throws IOException {

		}

		@Override
		public void run() {
			// The loop continues while the flag is set or lines remain, so lines queued before
			// disconnect are still written.
			while (flag || hasMessage()) {
				while (hasMessage()) {
					if (socket.isConnected()) {
						if (!socket.isOutputShutdown()) {
							String message = getMessage();
							outWriter.println(message);
							Message msg = mHandler.obtainMessage(SOCKET_STATE_SEND);
							msg.obj = message;
							msg.sendToTarget();
						}

					}

				}

				// addMessage and disconnect notify on this same monitor, and the queue check
				// happens under it, so a line added just before waiting cannot be missed.
				synchronized (send) {
					try {
						while (flag && !hasMessage()) {
							send.wait();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// Closing the socket ends a readLine blocked in the reader thread with an IOException,
			// which the reader posts as SOCKET_STATE_ERROR.
			outWriter.close();
			try {
				socket.close();
				recive.getInReader().close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		public PrintWriter getOutWriter() {
			return outWriter;
		}

	}

	class Recive implements Runnable {

		private BufferedReader inReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), SocketConnector.CHARSET));

		public Recive() throws IOException {
		}

		@Override
		public void run() {
			try {
				// The flag is checked only between lines, so a blocked read ends on end of stream
				// (null), an IOException, or the socket closing.
				while (flag) {
					String line = inReader.readLine();
					if (line != null) {
						Message msg = mHandler.obtainMessage(SOCKET_STATE_RECIVE);
						msg.obj = line;
						msg.sendToTarget();
					} else {
						break;
					}

				}
			} catch (IOException e) {
				Message msg = mHandler.obtainMessage(SOCKET_STATE_ERROR);
				msg.obj = e;
				msg.sendToTarget();
			}

		}

		public BufferedReader getInReader() {
			return inReader;
		}
	}

	/**
	 * Removes from the head for FIFO order; returns null when the queue is empty.
	 */
	public synchronized String getMessage() {
		if (messages.isEmpty()) {
			return null;
		}
		return messages.remove(0);

	}

	private synchronized boolean hasMessage() {
		return !messages.isEmpty();
	}

	/**
	 * Lines added before the connection completes (send still null) are dropped. The lock order is
	 * send then this, the same as the writer's wait loop.
	 */
	public void addMessage(String message) {

		if (send != null) {
			if (send.getOutWriter() != null) {
				synchronized (send) {
					synchronized (this) {
						messages.add(message);
					}
					send.notifyAll();
				}
			}
		}
	}

	public MessageEvent getEvent() {
		return event;
	}

	public void setEvent(MessageEvent event) {
		this.event = event;
	}

	/**
	 * Queues the disconnection order first, then stops both loops; the send thread closes streams
	 * and socket once the queued lines are sent.
	 */
	public void disconnect() throws IOException {
		addMessage(SocketConnector.ORDERS_DISCONNECTION);
		flag = false;
		// If the connection never reached the running state, the order above was dropped and the
		// socket, if any, is closed directly.
		if (send != null) {
			synchronized (send) {
				send.notifyAll();
			}
		} else if (socket != null) {
			socket.close();
		}
	}
}
