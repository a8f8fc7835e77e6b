/*
 * Line-based TCP server for Android: a background thread accepts clients in a loop, gives each a
 * new message queue and posts an accept message to a Handler. The Handler calls onAccept and
 * starts a reader and a writer thread over that client. The reader posts each received line as an
 * event. The writer waits on the queue filled by addMessage and prints each line. Only the latest
 * client is held, and its threads replace earlier ones.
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
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class SocketServer {

	public static final int SOCKET_STATE_ERROR = -1;
	public static final int SOCKET_STATE_ACCEPT = 1;
	public static final int SOCKET_STATE_RECIVE = 2;
	public static final int SOCKET_STATE_SEND = 3;

	private Socket currentClient = null;
	private ServerSocket server = null;
	/**
	 * Null until the first client is accepted; the accept thread replaces it with a new list on
	 * each accept.
	 */
	public List<String> messages = null;
	private MessageEvent event = null;
	private AbstractSocketCallBack callback;
	/**
	 * Set true on each accept and cleared by disconnect; the reader and writer loops both test it.
	 */
	private boolean flag = true;

	/**
	 * Bound to the Looper of the constructing thread; callbacks and events run there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case SOCKET_STATE_ACCEPT:
				try {
					// onAccept runs before the client streams are opened.
					if (callback != null) {
						callback.onAccept(currentClient);
					}
					flag = true;
					messages.clear();
					recive = new Recive();
					send = new Send();
					new Thread(recive).start();
					new Thread(send).start();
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

	protected Recive recive;
	protected Send send;

	public SocketServer(String ip, int port, AbstractSocketCallBack callback) {
		super();
		this.callback = callback;
		try {
			bindServer(ip, port);
		} catch (IOException e) {
			// callback is assigned first, so a bind failure reaches callback.onError synchronously
			// inside the constructor.
			onError(e);

		}
	}

	private void bindServer(String ip, final int port) throws IOException {
		server = new ServerSocket(port);
		System.out.print("server start ...");
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (true) {
					try {
						// Blocks until a client arrives. The loop exits on the first exception,
						// for example when shutDownService closes the server socket, after posting
						// it as an error.
						currentClient = server.accept();
						messages = new ArrayList<String>();
						mHandler.obtainMessage(SOCKET_STATE_ACCEPT).sendToTarget();
					} catch (Exception e) {
						Message msg = mHandler.obtainMessage(SOCKET_STATE_ERROR);
						msg.obj = e;
						msg.sendToTarget();
						break;
					}
				}

			}
		}).start();
	}

	class Recive implements Runnable {

		/**
		 * Opened on the Handler thread from whichever client currentClient holds at that moment.
		 */
		private BufferedReader inReader = new BufferedReader(new InputStreamReader(currentClient.getInputStream(),
				SocketConnector.CHARSET));

		public Recive() throws IOException {
		}

		@Override
		public void run() {
			try {
				while (flag) {
					if (inReader != null) {
						String line = inReader.readLine();
						if (line != null) {
							Message msg = mHandler.obtainMessage(SOCKET_STATE_RECIVE);
							msg.obj = line;
							msg.sendToTarget();
						 } else {
							break;
						 }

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

	class Send implements Runnable {

		private PrintWriter outWriter = new PrintWriter(
				new BufferedWriter(new OutputStreamWriter(currentClient.getOutputStream(), SocketConnector.CHARSET)), true);

		public Send() throws IOException {

		}

		@Override
		public void run() {
			// Waits while the queue is empty, then drains it; addMessage and disconnect notify.
			while (flag) {

				synchronized (send) {
					try {
						while (flag && messages.isEmpty()) {
							send.wait();
						}
					} catch (InterruptedException e) {

						// An interrupt is reported as an error, and the outer loop then resumes
						// waiting.
						Message msg = mHandler.obtainMessage(SOCKET_STATE_ERROR);
						msg.obj = e;
						msg.sendToTarget();
					}

				}

				// Draining runs outside the send lock; getMessage synchronizes the removal, and
				// addMessage may append meanwhile.
				while (!messages.isEmpty()) {
					String message = getMessage();
					if (message != null) {
						if (outWriter != null) {
							outWriter.println(message);
							Message msg = mHandler.obtainMessage(SOCKET_STATE_SEND);
							msg.obj = message;
							msg.sendToTarget();
						}

					}

				}

			}

		}

		public PrintWriter getOutWriter() {
			return outWriter;
		}

	}

	/**
	 * Locks this object and then messages, while addMessage locks send and then messages.
	 */
	public synchronized String getMessage() {
		if (messages.isEmpty()) {
			return null;
		}
		synchronized (messages) {
			return messages.remove(0);
		}
	}

	/**
	 * Ignored until the first client's writer exists; notify wakes the single writer thread
	 * waiting on send.
	 */
	public void addMessage(String message) {

		if (send != null) {
			if (send.getOutWriter() != null) {
				synchronized (send) {
					synchronized (messages) {
						messages.add(message);
					}
					send.notify();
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

	private void onError(Exception e) {
		if (callback != null) {
			callback.onError(e);
		}

	}

	/**
	 * Clearing the flag and notifying lets the writer leave its wait and exit. Closing either
	 * stream of a socket closes the socket, which ends a blocked reader with an IOException posted
	 * as an error.
	 */
	public void disconnect() throws IOException {
		flag = false;
		if (send != null) {
			synchronized (send) {
				send.notify();
			}
			PrintWriter out = send.getOutWriter();
			if (out != null)
				out.close();
		}

		if (recive != null) {
			BufferedReader in = recive.getInReader();
			if (in != null)
				in.close();
		}
	}

	/**
	 * Only the listening socket closes, which ends the accept loop; a connected client stays open
	 * until disconnect.
	 */
	public void shutDownService() throws IOException {
		if (server != null)
			server.close();
	}

}
