/*
 * Dynamics mark in a track: its placement below (1) or above (2) and one DynamicsType_* code.
 */
package com.melroro.musicxmlkerneljnilib;

/** 动态标志最多只有1个 **/
public class DynamicsSymbol extends Symbol {
    public int m_nDirection;  //1: below staff, 2: above staff

    /**
     * One of the DynamicsType_* codes, with 0 meaning none. Codes 1 to 8 match Note's dynamics
     * codes, while 9 to 15, such as Sfz (14), exist only here.
     */
    public int m_nTypes;

    public static final  int DynamicsType_None	= 0;
    public static final  int DynamicsType_Ppp   = 1;
    public static final  int DynamicsType_Pp    = 2;
    public static final  int DynamicsType_P     = 3;
    public static final  int DynamicsType_Mp    = 4;
    public static final  int DynamicsType_Mf    = 5;
    public static final  int DynamicsType_F     = 6;
    public static final  int DynamicsType_Ff    = 7;
    public static final  int DynamicsType_Fff   = 8;
    public static final  int DynamicsType_Ffff  = 9;
    public static final  int DynamicsType_Pppp  = 10;
    public static final  int DynamicsType_Fp    = 11;
    public static final  int DynamicsType_Fz    = 12;
    public static final  int DynamicsType_Sf    = 13;
    public static final  int DynamicsType_Sfz   = 14;
    public static final  int DynamicsType_Sffz  = 15;
}
