/*
 * Stand-in for FLameUtils (com.pocketdigi.utils, not served; a JNI wrapper of the native LAME MP3
 * encoder). Without LAME there is no MP3 encoder here, so raw2mp3 writes the recording as a WAV
 * file (16-bit PCM) under the given name, which media players read by its content. The raw input
 * is 16-bit samples, high byte first, as AudioRecorder writes them with DataOutputStream.
 */
package com.pocketdigi.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FLameUtils {

    private final int channels;
    private final int sampleRate;

    /** The MP3 bit rate has no use in a WAV file. */
    public FLameUtils(int channels, int sampleRate, int bitRate) {
        this.channels = channels;
        this.sampleRate = sampleRate;
    }

    /** False when the raw file cannot be read or the output cannot be written. */
    public boolean raw2mp3(String rawPath, String outPath) {
        File raw = new File(rawPath);
        long dataBytes = raw.length() / 2 * 2;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(raw)));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(outPath))) {
            writeHeader(out, (int) dataBytes);
            for (long i = 0; i < dataBytes; i += 2) {
                short sample = in.readShort();
                out.write(sample & 0xFF);
                out.write((sample >> 8) & 0xFF);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void writeHeader(OutputStream out, int dataBytes) throws IOException {
        int blockAlign = channels * 2;
        out.write(new byte[]{'R', 'I', 'F', 'F'});
        writeInt(out, 36 + dataBytes);
        out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        writeInt(out, 16);
        writeShort(out, 1); // PCM
        writeShort(out, channels);
        writeInt(out, sampleRate);
        writeInt(out, sampleRate * blockAlign);
        writeShort(out, blockAlign);
        writeShort(out, 16);
        out.write(new byte[]{'d', 'a', 't', 'a'});
        writeInt(out, dataBytes);
    }

    private static void writeInt(OutputStream out, int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            out.write((value >> (8 * i)) & 0xFF);
        }
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }
}
