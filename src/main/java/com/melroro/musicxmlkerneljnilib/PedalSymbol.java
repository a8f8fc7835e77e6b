/*
 * Pedal mark in a track, coded by pedalType_* and directionPlacement_*. Note uses the same
 * constants, with 0 (unknown) as its default.
 */
package com.melroro.musicxmlkerneljnilib;

//踏板
public class PedalSymbol extends Symbol {
    public int	m_nDirection;   //1: below staff, 2: above staff
    public int	m_nType;   //1:start,2:stop
    public static final int pedalType_Unknown = 0;
    public static final int pedalType_Start   = 1;
    public static final int pedalType_Stop    = 2;

    public static final int directionPlacement_unknown = 0;
    public static final int directionPlacement_below  = 1;
    public static final int directionPlacement_Above    = 2;
}
