package com.cyvotro;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A Standard MIDI File read from its bytes: the header, the raw track chunks and, per track, the
 * notes (start and length in pulses, note number, velocity). It can write itself back with some
 * tracks silenced, which is what the player plays.
 */
public class MidiFile {

	/** One note of a track, in pulses. */
	static class Note {
		int start, duration, number, velocity;
	}

	/**
	 * False when a track chunk could not be read to its end (a damaged or cut file). The header
	 * itself must be right, or the constructor throws.
	 */
	public boolean bFlagXmlRight = true;

	final String title;
	int format;
	int pulsesPerQuarter;
	final List<byte[]> tracks = new ArrayList<byte[]>();
	/** Per track: offsets in its chunk of the velocity bytes of its note-on events. */
	final List<List<Integer>> velocityOffsets = new ArrayList<List<Integer>>();
	final List<List<Note>> notes = new ArrayList<List<Note>>();

	public MidiFile(byte[] data, String title) throws IOException {
		this.title = title;
		if (data.length < 14 || !"MThd".equals(new String(data, 0, 4, "US-ASCII"))) {
			throw new IOException("not a MIDI file: " + title);
		}
		int headerLength = readInt(data, 4);
		format = readShort(data, 8);
		int trackCount = readShort(data, 10);
		pulsesPerQuarter = readShort(data, 12);
		int pos = 8 + headerLength;
		for (int t = 0; t < trackCount; t++) {
			if (pos + 8 > data.length || !"MTrk".equals(new String(data, pos, 4, "US-ASCII"))) {
				bFlagXmlRight = false;
				break;
			}
			int length = readInt(data, pos + 4);
			if (length < 0 || pos + 8 + length > data.length) {
				bFlagXmlRight = false;
				break;
			}
			byte[] chunk = new byte[length];
			System.arraycopy(data, pos + 8, chunk, 0, length);
			try {
				readTrack(chunk);
				tracks.add(chunk);
			} catch (ArrayIndexOutOfBoundsException e) {
				bFlagXmlRight = false;
				break;
			}
			pos += 8 + length;
		}
		if (tracks.isEmpty()) {
			bFlagXmlRight = false;
		}
	}

	private void readTrack(byte[] chunk) {
		List<Integer> offsets = new ArrayList<Integer>();
		List<Note> trackNotes = new ArrayList<Note>();
		Note[] sounding = new Note[128];
		int pos = 0, time = 0, status = 0;
		while (pos < chunk.length) {
			int delta = 0, b;
			do {
				b = chunk[pos++] & 0xff;
				delta = (delta << 7) | (b & 0x7f);
			} while ((b & 0x80) != 0);
			time += delta;
			int first = chunk[pos] & 0xff;
			if (first >= 0x80) {
				status = first;
				pos++;
			}
			if (status == 0xff) {
				pos++;
				pos = skipVariable(chunk, pos);
				status = 0;
			} else if (status == 0xf0 || status == 0xf7) {
				pos = skipVariable(chunk, pos);
				status = 0;
			} else {
				int type = status & 0xf0;
				if (type == 0xc0 || type == 0xd0) {
					pos += 1;
					continue;
				}
				int number = chunk[pos] & 0x7f;
				int velocity = chunk[pos + 1] & 0x7f;
				if (type == 0x90) {
					offsets.add(pos + 1);
				}
				if (type == 0x90 && velocity > 0) {
					Note note = new Note();
					note.start = time;
					note.number = number;
					note.velocity = velocity;
					trackNotes.add(note);
					sounding[number] = note;
				} else if ((type == 0x80 || type == 0x90) && sounding[number] != null) {
					sounding[number].duration = time - sounding[number].start;
					sounding[number] = null;
				}
				pos += 2;
			}
		}
		velocityOffsets.add(offsets);
		notes.add(trackNotes);
	}

	private static int skipVariable(byte[] chunk, int pos) {
		int length = 0, b;
		do {
			b = chunk[pos++] & 0xff;
			length = (length << 7) | (b & 0x7f);
		} while ((b & 0x80) != 0);
		return pos + length;
	}

	/** Writes the file back; the note-ons of every track whose mute entry is true get velocity 0. */
	void write(OutputStream out, boolean[] mute) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bytes.write(new byte[]{'M', 'T', 'h', 'd', 0, 0, 0, 6});
		writeShort(bytes, format);
		writeShort(bytes, tracks.size());
		writeShort(bytes, pulsesPerQuarter);
		for (int t = 0; t < tracks.size(); t++) {
			byte[] chunk = tracks.get(t).clone();
			if (mute != null && t < mute.length && mute[t]) {
				for (int offset : velocityOffsets.get(t)) {
					chunk[offset] = 0;
				}
			}
			bytes.write(new byte[]{'M', 'T', 'r', 'k'});
			writeShort(bytes, chunk.length >>> 16);
			writeShort(bytes, chunk.length & 0xffff);
			bytes.write(chunk);
		}
		out.write(bytes.toByteArray());
	}

	/** The index of the note track with the lowest mean pitch (the left hand), or -1. */
	int lowestTrack() {
		int best = -1;
		double bestMean = Double.MAX_VALUE;
		for (int t = 0; t < notes.size(); t++) {
			if (notes.get(t).isEmpty()) continue;
			double sum = 0;
			for (Note note : notes.get(t)) sum += note.number;
			double mean = sum / notes.get(t).size();
			if (mean < bestMean) {
				bestMean = mean;
				best = t;
			}
		}
		return best;
	}

	private static int readInt(byte[] data, int pos) {
		return ((data[pos] & 0xff) << 24) | ((data[pos + 1] & 0xff) << 16) | ((data[pos + 2] & 0xff) << 8) | (data[pos + 3] & 0xff);
	}

	private static int readShort(byte[] data, int pos) {
		return ((data[pos] & 0xff) << 8) | (data[pos + 1] & 0xff);
	}

	private static void writeShort(OutputStream out, int value) throws IOException {
		out.write((value >> 8) & 0xff);
		out.write(value & 0xff);
	}

	@Override
	public String toString() {
		return title;
	}
}
