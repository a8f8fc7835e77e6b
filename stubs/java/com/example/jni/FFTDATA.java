/*
 * Stand-in for the FFT result of com.example.jni (not served; native code of the older version):
 * one frequency, in Hz, found in the signal.
 */
package com.example.jni;

public class FFTDATA {

    public int x;

    FFTDATA(int x) {
        this.x = x;
    }
}
