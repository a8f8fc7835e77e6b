/*
 * Segno mark in a track, holding only its placement below (1) or above (2) the staff.
 */
package com.melroro.musicxmlkerneljnilib;

public class SegnoSymbol extends Symbol
{
    public int m_nDirection;  //1: below staff, 2: above staff

    public static final int DirectionPlacement_below = 1;
    public static final int DirectionPlacement_Above = 2;
}
