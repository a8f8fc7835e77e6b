package com.cyvotro.activity;

import android.content.Context;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiInputPort;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.media.midi.MidiReceiver;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.cyvotro.MeasureNote;
import com.cyvotro.MidiPlayer;
import com.cyvotro.ScoreingAsynTask;
import com.cyvotro.SheetMusic;

import java.io.IOException;

/**
 * The piano on the USB (OTG) cable as a MIDI device. Notes played on it go to the open sheet-music
 * screen: the first note starts a smart play, in step mode each note is a step click, and while a
 * scored song plays each note is scored. SendNote plays a note of the song on the piano.
 */
public class MidiDriverDataActivity {
	private static final String TAG = "MidiDriverDataActivity";

	/** True while a USB MIDI piano is open. */
	public static boolean bisUsbConnect;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private SheetMusicActivity sheetMusicActivity;
	private MidiDevice device;
	private MidiInputPort inputPort;
	private MidiOutputPort outputPort;

	/** Takes the bytes the piano sends (connected to the piano's output port). */
	public final MidiReceiver receiver = new MidiReceiver() {
		@Override
		public void onSend(byte[] msg, int offset, int count, long timestamp) {
			for (int i = offset; i + 2 < offset + count; i++) {
				if ((msg[i] & 0xf0) == 0x90 && msg[i + 2] > 0) {
					final int note = msg[i + 1] & 0x7f;
					final int velocity = msg[i + 2] & 0x7f;
					final long time = SystemClock.uptimeMillis();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							onNote(note, velocity, time);
						}
					});
					i += 2;
				}
			}
		}
	};

	public MidiDriverDataActivity(Context context) {
		try {
			final MidiManager manager = (MidiManager) context.getSystemService(Context.MIDI_SERVICE);
			manager.registerDeviceCallback(new MidiManager.DeviceCallback() {
				@Override
				public void onDeviceAdded(MidiDeviceInfo info) {
					if (info.getType() == MidiDeviceInfo.TYPE_USB) open(manager, info);
				}

				@Override
				public void onDeviceRemoved(MidiDeviceInfo info) {
					if (device != null && device.getInfo().getId() == info.getId()) close();
				}
			}, mainHandler);
			for (MidiDeviceInfo info : manager.getDevices()) {
				if (info.getType() == MidiDeviceInfo.TYPE_USB) {
					open(manager, info);
					break;
				}
			}
		} catch (RuntimeException e) {
			Log.w(TAG, "no MIDI service", e);
		}
	}

	private void open(MidiManager manager, final MidiDeviceInfo info) {
		manager.openDevice(info, new MidiManager.OnDeviceOpenedListener() {
			@Override
			public void onDeviceOpened(MidiDevice opened) {
				if (opened == null) return;
				if (device != null) close();
				device = opened;
				if (info.getInputPortCount() > 0) inputPort = opened.openInputPort(0);
				if (info.getOutputPortCount() > 0) {
					outputPort = opened.openOutputPort(0);
					outputPort.connect(receiver);
				}
				bisUsbConnect = true;
			}
		}, mainHandler);
	}

	private void close() {
		bisUsbConnect = false;
		try {
			if (outputPort != null) outputPort.close();
			if (inputPort != null) inputPort.close();
			if (device != null) device.close();
		} catch (IOException e) {
			Log.w(TAG, "close", e);
		}
		device = null;
		inputPort = null;
		outputPort = null;
	}

	public void setSheetMusicActity(SheetMusicActivity activity) {
		sheetMusicActivity = activity;
	}

	/** Plays a note on the piano (note on, channel 1). */
	public void SendNote(int note, int velocity) {
		if (inputPort == null) return;
		try {
			inputPort.send(new byte[]{(byte) 0x90, (byte) note, (byte) velocity}, 0, 3);
		} catch (IOException e) {
			Log.w(TAG, "send", e);
		}
	}

	private void onNote(int note, int velocity, long time) {
		if (sheetMusicActivity == null || sheetMusicActivity.sheet == null) return;
		SheetMusic sheet = sheetMusicActivity.sheet;
		MeasureNote played = new MeasureNote();
		played.time = (int) time;
		played.notenumber = note;
		played.volity = velocity;
		if (SheetMusic.bFlagSmartPlay && SheetMusic.bFlagFirst) {
			sheet.handlerStep.sendEmptyMessage(3);
		} else if (SheetMusic.bflagStep && MidiPlayer.bFlagScore) {
			sheet.handlerStep.obtainMessage(0, played).sendToTarget();
		} else if (SheetMusic.bAudioPlayFlag && MidiPlayer.bFlagScore) {
			new ScoreingAsynTask().execute(played);
		}
	}
}
