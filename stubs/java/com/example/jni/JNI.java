/*
 * Stand-in for the native FFT of com.example.jni (not served; native code of the older version),
 * in Java: a radix-2 FFT of 2^power samples taken at sampleRate Hz. It answers the count strongest
 * frequencies, strongest first, each as the centre of its FFT bin in Hz.
 */
package com.example.jni;

public class JNI {

    public FFTDATA[] Radix2_FFT(double[] samples, int power, int count, int sampleRate) {
        int n = 1 << power;
        double[] re = new double[n];
        double[] im = new double[n];
        System.arraycopy(samples, 0, re, 0, Math.min(n, samples.length));

        // bit-reversal permutation
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
            }
        }
        // butterflies
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int start = 0; start < n; start += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(angle * k);
                    double wi = Math.sin(angle * k);
                    int a = start + k;
                    int b = a + len / 2;
                    double xr = re[b] * wr - im[b] * wi;
                    double xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr;
                    im[b] = im[a] - xi;
                    re[a] += xr;
                    im[a] += xi;
                }
            }
        }

        // the strongest bins above DC, up to the Nyquist frequency
        int half = n / 2;
        double[] magnitude = new double[half + 1];
        for (int k = 1; k <= half; k++) {
            magnitude[k] = Math.hypot(re[k], im[k]);
        }
        int results = Math.max(1, Math.min(count, half));
        FFTDATA[] peaks = new FFTDATA[results];
        boolean[] taken = new boolean[half + 1];
        for (int r = 0; r < results; r++) {
            int best = 1;
            for (int k = 1; k <= half; k++) {
                if (!taken[k] && (taken[best] || magnitude[k] > magnitude[best])) {
                    best = k;
                }
            }
            taken[best] = true;
            peaks[r] = new FFTDATA((int) Math.round((double) best * sampleRate / n));
        }
        return peaks;
    }
}
