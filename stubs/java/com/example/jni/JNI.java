/*
 * Stand-in for the native FFT of com.example.jni (not served; native code of the older version).
 * It hands the transform of 2^power samples taken at sampleRate Hz on to the served JTransforms
 * (DoubleFFT_1D) and answers what RealtimeRecording reads: the strongest frequency above DC, as
 * the centre of its FFT bin in Hz (one result, whatever count asks).
 */
package com.example.jni;

import org.jtransforms.fft.DoubleFFT_1D;

public class JNI {

    public FFTDATA[] Radix2_FFT(double[] samples, int power, int count, int sampleRate) {
        int n = 1 << power;
        double[] data = new double[n];
        System.arraycopy(samples, 0, data, 0, Math.min(n, samples.length));
        new DoubleFFT_1D(n).realForward(data);
        // data[2k], data[2k+1]: bin k (0 < k < n/2); data[1]: the real bin n/2
        int best = 1;
        for (int k = 2; k <= n / 2; k++) {
            if (power(data, k, n) > power(data, best, n)) {
                best = k;
            }
        }
        return new FFTDATA[]{new FFTDATA((int) Math.round((double) best * sampleRate / n))};
    }

    private static double power(double[] data, int k, int n) {
        return k == n / 2 ? data[1] * data[1] : data[2 * k] * data[2 * k] + data[2 * k + 1] * data[2 * k + 1];
    }
}
