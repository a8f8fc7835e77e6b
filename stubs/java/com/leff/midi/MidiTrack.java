/*
 * Stand-in for android-midi-lib (com.leff.midi, not served on Maven Central): one track chunk of a
 * MIDI file, decoded (with running status) into events with absolute ticks, in file order.
 */
package com.leff.midi;

import com.leff.midi.event.Controller;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.ProgramChange;
import com.leff.midi.event.meta.Tempo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MidiTrack {

    private final List<MidiEvent> events = new ArrayList<>();

    MidiTrack(byte[] data) throws IOException {
        int pos = 0;
        long tick = 0;
        int status = 0;
        while (pos < data.length) {
            // delta time, a variable-length number
            long delta = 0;
            int b;
            do {
                b = byteAt(data, pos++);
                delta = (delta << 7) | (b & 0x7F);
            } while ((b & 0x80) != 0);
            tick += delta;

            int first = byteAt(data, pos);
            if ((first & 0x80) != 0) {
                status = first;
                pos++;
            } else if (status < 0x80 || status >= 0xF0) {
                throw new IOException("MIDI data byte without a status at " + pos);
            }

            if (status == 0xFF) { // meta event
                int type = byteAt(data, pos++);
                int[] length = readVarLen(data, pos);
                pos = length[1];
                // Only set-tempo meta events become events here. The library also keeps other meta
                // events, such as track names, time and key signatures and end of track, as event
                // objects of their own.
                if (type == 0x51 && length[0] == 3) {
                    int mpqn = (byteAt(data, pos) << 16) | (byteAt(data, pos + 1) << 8) | byteAt(data, pos + 2);
                    events.add(new Tempo(tick, mpqn));
                }
                pos += length[0];
                status = 0; // meta and sysex events cancel running status
                if (type == 0x2F) {
                    break; // end of track
                }
            } else if (status == 0xF0 || status == 0xF7) { // sysex
                int[] length = readVarLen(data, pos);
                pos = length[1] + length[0];
                status = 0;
            } else {
                int kind = status & 0xF0;
                int channel = status & 0x0F;
                int value1 = byteAt(data, pos++);
                int value2 = kind == 0xC0 || kind == 0xD0 ? 0 : byteAt(data, pos++);
                switch (kind) {
                    case 0x80:
                        events.add(new NoteOff(tick, channel, value1, value2));
                        break;
                    case 0x90:
                        events.add(new NoteOn(tick, channel, value1, value2));
                        break;
                    case 0xB0:
                        events.add(new Controller(tick, channel, value1, value2));
                        break;
                    case 0xC0:
                        events.add(new ProgramChange(tick, channel, value1));
                        break;
                    default:
                        // This stub reads past aftertouch, channel pressure and pitch-bend
                        // messages and drops them, whereas the library gives each of them an event
                        // object.
                        break; // aftertouch, channel pressure, pitch bend: left out
                }
            }
        }
    }

    private static int byteAt(byte[] data, int pos) throws IOException {
        if (pos >= data.length) {
            throw new IOException("truncated MIDI track");
        }
        return data[pos] & 0xFF;
    }

    /** Returns {value, position after it}. */
    private static int[] readVarLen(byte[] data, int pos) throws IOException {
        int value = 0;
        int b;
        do {
            b = byteAt(data, pos++);
            value = (value << 7) | (b & 0x7F);
        } while ((b & 0x80) != 0);
        return new int[]{value, pos};
    }

    public List<MidiEvent> getEvents() {
        return events;
    }
}
