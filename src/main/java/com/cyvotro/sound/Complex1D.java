package com.cyvotro.sound;

/**
 * Complex Type
 */
public class Complex1D{
    /**
     * Element i of x and element i of y together form one complex value.
     */
    public double[] x, y;
}
