/*
 * Stand-in for FLameUtils (com.pocketdigi.utils, not served; a JNI wrapper of the native LAME MP3
 * encoder). It hands the encoding on to the served pure-Java LAME port jump3r (LameEncoder): the
 * raw input (16-bit samples, high byte first, as AudioRecorder writes them with DataOutputStream)
 * becomes an MP3 file at the given sample rate and bit rate (LAME takes the nearest bit rate the
 * MPEG layer allows at that rate, e.g. at most 64 kbit/s at 8000 Hz).
 */
package com.pocketdigi.utils;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.sound.sampled.AudioFormat;

public class FLameUtils {

    private final int channels;
    private final int sampleRate;
    private final int bitRate;

    public FLameUtils(int channels, int sampleRate, int bitRate) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitRate = bitRate;
    }

    /** False when the raw file cannot be read or the output cannot be written. */
    public boolean raw2mp3(String rawPath, String outPath) {
        LameEncoder encoder = new LameEncoder(new AudioFormat(sampleRate, 16, channels, true, true), bitRate,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                LameEncoder.QUALITY_MIDDLE, false);
        try (OutputStream out = new FileOutputStream(outPath)) {
            byte[] pcm = Files.readAllBytes(new File(rawPath).toPath());
            int length = pcm.length / (2 * channels) * (2 * channels);
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            for (int at = 0; at < length; at += encoder.getPCMBufferSize()) {
                out.write(mp3, 0, encoder.encodeBuffer(pcm, at, Math.min(encoder.getPCMBufferSize(), length - at), mp3));
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            encoder.close();
        }
    }
}
