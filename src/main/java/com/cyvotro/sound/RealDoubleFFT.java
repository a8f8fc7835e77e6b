package com.cyvotro.sound;

/**
 * Forward Fourier transform of a real sequence of fixed length n, done in place. The result is
 * packed as r0, r1, i1, r2, i2, ... (and r(n/2) last when n is even), where rk and ik are the
 * real and imaginary parts of frequency bin k.
 */
public class RealDoubleFFT {
	private final int n;
	private final double[] cos;
	private final double[] sin;

	public RealDoubleFFT(int n) {
		this.n = n;
		cos = new double[n];
		sin = new double[n];
		for (int i = 0; i < n; i++) {
			cos[i] = Math.cos(2 * Math.PI * i / n);
			sin[i] = Math.sin(2 * Math.PI * i / n);
		}
	}

	public void ft(double[] x) {
		double[] out = new double[n];
		for (int k = 0; k <= n / 2; k++) {
			double re = 0, im = 0;
			for (int j = 0; j < n; j++) {
				int index = (int) ((long) k * j % n);
				re += x[j] * cos[index];
				im -= x[j] * sin[index];
			}
			if (k == 0) {
				out[0] = re;
			} else if (2 * k - 1 < n) {
				out[2 * k - 1] = re;
				if (2 * k < n) out[2 * k] = im;
			}
		}
		System.arraycopy(out, 0, x, 0, n);
	}
}
