/*
 * Captures microphone audio on its own thread and turns each block into a note index. run records
 * 8000 Hz mono 16-bit samples in blocks of 1024, scales them into transformBuffer, transforms them
 * in place with RealDoubleFFT and calls GetNote. GetNote finds the largest-magnitude entry and
 * refines its position with parabolaTurningPoint2, which writes the static coordinateX. It then
 * maps the scaled position through getNoteIndex into indexNote. close sets the flag that ends the
 * loop, and run then releases the recorder.
 */
package com.cyvotro.sound;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Note Identification
 * SoundRecognition class
 */
public class SoundRecognition extends Thread {

    /** Data Fields **/
    AudioRecord localAudioRecord = null;
    /**
     * Latest GetNote result: 1 to 88 for a matched range, -1 for none, 0 before the first block.
     */
    int indexNote;
    int max2 = 0;
    int min2 = 32768;
    int buffermax = 0;
    int buffermaxindex = 0;

    /**
     * Static, so the last refined peak position is shared by all instances and kept between calls
     * when GetNote skips the refinement.
     */
    private static double coordinateX;
    private static double coordinateY;

    //Note Frequency Check
    public static double[][] NOTE_FREQ_CHECK = {
            {27, 28}, {28.1, 30.2}, {30.3, 31.7},
            {31.8, 33.7}, {33.8, 35.7}, {35.8, 38.1},
            {38.2, 40.1}, {40.2, 42.7}, {42.8, 44.8},
            {44.9, 47.5}, {47.6, 50.4}, {50.5, 53.3},
            {53.4, 56.6}, {56.7, 59.8}, {59.9, 63.9},
            {64, 67.6}, {67.7, 71.7}, {71.8, 75.7},
            {75.8, 80.0}, {80.1, 84.7}, {84.8, 89.5},
            {89.6, 95.3}, {95.4, 101.8}, {101.9, 106.5},
            {106.6, 113.2}, {113.3, 119.8}, {119.9, 127.1},
            {127.2, 134.8}, {134.9, 142.6}, {142.7, 150.8},
            {150.9, 160.6}, {160.7, 169.8}, {169.9, 180.6},
            {180.7, 190.0}, {190.1, 201.0}, {201.1, 213.7},
            {213.8, 226.0}, {226.1, 240.1}, {240.2, 252.9},
            {253.0, 270.6}, {270.7, 285.2}, {285.3, 302.7},
            {302.8, 319.1}, {319.2, 340.6}, {340.7, 358.2},
            {358.3, 382.0}, {382.1, 405.0}, {405.2, 428.1},
            {428.2, 453.0}, {453.1, 479.2}, {479.3, 505.9},
            {506.0, 538.3}, {538.4, 570.4}, {570.5, 603.3},
            {603.4, 637.3}, {637.4, 684.3}, {684.4, 723.5},
            {723.6, 752.0}, {752.1, 815.0}, {815.1, 850.6},
            {850.7, 905.0}, {905.1, 955.3}, {955.4, 1015.8},
            {1015.9, 1078}, {1079, 1139}, {1140, 1204},
            {1205, 1285}, {1286, 1354}, {1355, 1435},
            {1436, 1520}, {1521, 1605}, {1606, 1710},
            {1711, 1805}, {1806, 1920}, {1921, 2008},
            {2009, 2140}, {2141, 2270}, {2271, 2410},
            {2411, 2569}, {2570, 2680}, {2681, 2870},
            {2871, 3050}, {3051, 3226}, {3227, 3412},
            {3413, 3670}, {3671, 3849}, {3850, 4050},
            {4051, 4340}
    };
    public static double freqK = 1.0;

    private static final String TAG = "SoundRecognition";

    /** AudioRecord Class Variables */
    volatile boolean stopped=false;
    AudioRecord audioRecord = null;
    int blockSize = 1024, ix=0;
    int sampleRate = 8000;
    short[] buffer = new short[blockSize];
    double [] transformBuffer = new double[blockSize];
    RealDoubleFFT transformer = null;



    @Override
    public void run(){

        transformer = new RealDoubleFFT(blockSize);
        Log.e(TAG, "run");
        try {

            int N=AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, N*10);

            audioRecord.startRecording();
            localAudioRecord = audioRecord;
            while (!stopped){
                int bufferReadResult = audioRecord.read(buffer, 0, buffer.length);

                // Bounded by bufferReadResult, so a short read or a negative error code copies
                // nothing past the valid samples; later entries keep the previous block's values.
                for (int i=0; i<blockSize && i<bufferReadResult; i++) {

                    // Dividing by 32768 maps the 16-bit range -32768..32767 onto -1.0 to just
                    // under 1.0.
                    transformBuffer[i] = (double) buffer[i] / 32768.0; // signed 16 bit

                }
                transformer.ft(transformBuffer);

                GetNote();
            }

        }
        catch (Throwable t){
            Log.w(TAG, "Error reading voice audio", t);
        }
        // Reached both after close ends the loop and after any Throwable, so the recorder is
        // released either way.
        if (audioRecord != null) {
            audioRecord.release();
        }
        return;
    }

    /** After finished, need to stop thread */
    public void close(AudioRecord audioRecord){
        // stop is called only on an initialized recorder; the flag is set regardless, so run
        // leaves its loop at the next check.
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.stop();
        }
        stopped = true;
    }


    /**
     * Get Note Function - Take the audio input data and generate frequencies -> Note Index
     **/
    public int GetNote() {
        // run() is called directly rather than start(), so the body executes on the calling thread
        // and indexNote is set before the return below.
        new Thread(new Runnable() {
            @Override
            public void run() {

                buffermax = 0;
                buffermaxindex = 0;
                for (int i=0;i<transformBuffer.length ;i++){
                    // The score is the absolute difference between 100 and the truncated 100 -
                    // 10*value: 0.57 gives 94 and a score of 6, while -0.57 gives 105 and a score
                    // of 5. On equal scores the earlier index is kept.
                    int downy = (int) (100 - (transformBuffer[i] * 10));
                    int upy = 100;
                    int freq = (int) Math.abs((upy - downy));

                    if (freq > buffermax) {
                        buffermax = freq;
                        buffermaxindex = i;
                    }

                }
                // A peak at the first or last index lacks a neighbour on one side, so refinement
                // is skipped and coordinateX keeps its previous value.
                if(buffermaxindex!=0 && buffermaxindex<transformBuffer.length-1){
                    parabolaTurningPoint2(transformBuffer[buffermaxindex-1],transformBuffer[buffermaxindex],transformBuffer[buffermaxindex+1],buffermaxindex+1);
                }

                // Example: coordinateX 100 gives 390.625, which falls in {382.1, 405.0}, the 47th
                // range, so indexNote becomes 47.
                indexNote = getNoteIndex(3.90625 * coordinateX);
            }
        }).run();
        return indexNote;
    }


    /** Parabola Turning Point Identification.
     * Stores the vertex of the parabola through three neighbouring values;
     * if they are collinear, startx and the middle value are used.
     **/

    private static void parabolaTurningPoint2(double y1,double y2,double y3, int startx) {
        double a,b;
        b = y1 - y3;
        // For y1=1, y2=3, y3=2 and startx 10: b=-1, a=-3, x=10+(-1)/(-6)≈10.167 and
        // y=3-1/(-24)≈3.042; a is zero only when the three points are collinear.
        a = y1 + y3 - 2 * y2;
        if (a != 0) {
            coordinateX = startx + b / (2 * a);
            coordinateY = y2 - b * b / (8 * a);
        } else {
            coordinateX = startx;
            coordinateY = y2;
        }
    }

    /**
     * Scales f by freqK and returns the 1-based index of the frequency range containing it, or -1 if none does
     **/
    public static int getNoteIndex(double f){
        double freq = f * freqK;
        // The table holds 88 ranges at indices 0 to 87, so results run from 1 to 88. Values in the
        // gaps between ranges, such as 28.05, or outside 27..4340 return -1.
        for (int i = 0; i <= 87; i++){
            if (freq >= NOTE_FREQ_CHECK[i][0] && freq <= NOTE_FREQ_CHECK[i][1]){
                return i+1;
            }
        }
        return -1;
    }
}
