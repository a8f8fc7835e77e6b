/*
 * Records microphone audio as 8 kHz mono 16-bit PCM on a background writer thread, into a raw file
 * under external storage, and keeps a rough loudness value that callers can poll. start checks the
 * storage, creates the recorder if needed and launches the writer. stop clears the shared volatile
 * isRecording flag and waits for the writer to close the file. It then releases the recorder and
 * converts a fixed raw file to MP3 with FLameUtils. getAmplitude returns fvoice, which only the
 * writer thread updates.
 */
package com.fenvifen.musicpianoknow;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import com.pocketdigi.utils.FLameUtils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class AudioRecorder {
	private final String path;
	private AudioRecord recorder = null;
	private short[] mBuffer ;
	private static int SAMPLE_RATE_IN_HZ = 8000 ;//采样频率
	private volatile boolean isRecording = false;		// 判断是否开始录制
	private Thread writerThread;

	private float fvoice;

	AudioRecorder(String path) {

		this.path = sanitizePath(path);

	}

	/**
	 * Example: "take1" becomes "/take1", then "/take1.raw", then the external storage root plus
	 * "/my/take1.raw". A name with a dot anywhere in it gets no suffix.
	 */
	private String sanitizePath(String path) {

		if (!path.startsWith("/")) {

			path = "/" + path;

		}

		if (!path.contains(".")) {

			path += ".raw";

		}

		return Environment.getExternalStorageDirectory().getAbsolutePath()

		+ "/my" + path;

	}

	void start() throws IOException {

		String state = android.os.Environment.getExternalStorageState();

		if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {

			throw new IOException("SD Card is not mounted,It is  " + state

			+ ".");

		}

		File directory = new File(path).getParentFile();

		if (!directory.exists() && !directory.mkdirs()) {

			throw new IOException("Path to file could not be created");

		}

		// stop sets recorder to null, so every start after a stop builds a fresh AudioRecord sized
		// to the minimum buffer for this format.
		if (recorder == null) {
			int mRecorder_BufferSize = AudioRecord.getMinBufferSize (SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
			mBuffer = new short[mRecorder_BufferSize];
			recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
					SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, mRecorder_BufferSize);

		}
		recorder.startRecording();

		// The flag must be true before the writer starts, or its loop would read false and exit at
		// once.
		isRecording = true;

		startBufferedWrite(new File(path));

	}

	void stop() throws IOException {

		if (isRecording) {
			isRecording = false;
			try {
				// Joining first lets the writer finish its last read and close the file before the
				// recorder is stopped and released.
				writerThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			recorder.stop();
			recorder.release();
			// The conversion reads my/voice.raw and writes my/voice.mp3 under external storage,
			// without using the path field. It is given SAMPLE_RATE_IN_HZ.
			FLameUtils lameUtils = new FLameUtils(1, SAMPLE_RATE_IN_HZ, 96);
			String strenv = Environment.getExternalStorageDirectory().getPath();
			String strenvext = strenv+"/my/voice.raw";
			String strenvmp3 = strenv+"/my/voice.mp3";
			lameUtils.raw2mp3(strenvext, strenvmp3);
			recorder = null;
		}
	}

	public double getAmplitude() {

        if (recorder != null) {

            return fvoice;

        } else {

                return 0;

        }

}

	private void startBufferedWrite(final File file) {
		final AudioRecord activeRecorder = recorder;
		writerThread = new Thread(new Runnable() {

			@Override
			public void run() {
				DataOutputStream output = null;
				try {
					output = new DataOutputStream(new BufferedOutputStream(
							new FileOutputStream(file)));
					long systimecount = System.currentTimeMillis();
					long time2 = 0;

					while (isRecording) {

						int readSize = activeRecorder.read(mBuffer, 0,
								mBuffer.length);

						long nCount = 0;

						for (int i = 0; i < readSize; i++) {

							output.writeShort(mBuffer[i]);

							nCount += mBuffer[i] * mBuffer[i]; // 音量和噪音关系大

						}

						time2 = System.currentTimeMillis();
						if (time2 - systimecount > 100) {  //100毫秒计算一次
							systimecount = time2;

							float fcount = (float) nCount / (float) readSize;

							if (!String.valueOf(fcount).equals("NaN")) {

								// Example: a mean square of 2,500,000 gives 2,500,000 / 10000 =
								// 250, and shifting right by one gives 125. A readSize of 0 makes
								// 0/0, which is NaN and is skipped above.
								fvoice = (Math.abs(((int) fcount) / 10000)) >> 1;

							}
						}

					}

				} catch (IOException e) {

					e.printStackTrace();

				} finally {

					if (output != null) {

						try {

							output.flush();

						} catch (IOException e) {

							e.printStackTrace();

						} finally {

							try {

								output.close();

							} catch (IOException e) {

								e.printStackTrace();

							}

						}

					}

				}

			}

		});
		writerThread.start();

	}

}
