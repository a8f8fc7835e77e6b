/*
 * Stand-in for android-midi-lib (com.leff.midi, not served on Maven Central): reads a standard MIDI
 * file (format 0 or 1) into its tracks. Each track holds its note-on, note-off, controller,
 * program-change and tempo events with absolute ticks; other events are read past and left out.
 */
package com.leff.midi;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MidiFile {

    private final ArrayList<MidiTrack> tracks = new ArrayList<>();
    private final int resolution;

    public MidiFile(File file) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            if (in.readInt() != 0x4D546864) { // "MThd"
                throw new IOException("not a MIDI file: " + file);
            }
            int headerLength = in.readInt();
            in.readUnsignedShort(); // format
            int trackCount = in.readUnsignedShort();
            resolution = in.readUnsignedShort(); // ticks per quarter note
            skip(in, headerLength - 6);
            while (tracks.size() < trackCount) {
                int type = in.readInt();
                int length = in.readInt();
                byte[] data = new byte[length];
                in.readFully(data);
                if (type == 0x4D54726B) { // "MTrk"
                    tracks.add(new MidiTrack(data));
                }
            }
        } finally {
            in.close();
        }
    }

    private static void skip(DataInputStream in, int count) throws IOException {
        while (count > 0) {
            int skipped = in.skipBytes(count);
            if (skipped <= 0) {
                throw new IOException("truncated MIDI header");
            }
            count -= skipped;
        }
    }

    public int getResolution() {
        return resolution;
    }

    public ArrayList<MidiTrack> getTracks() {
        return tracks;
    }
}
