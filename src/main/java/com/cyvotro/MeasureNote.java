/*
 * Plain holder for one note's timing, pitch number, staff position, volume and finger, plus its
 * score level and a played flag.
 */
package com.cyvotro;

/**
 * Measure中包含音符的类
 */

public class MeasureNote {

    public int time = 0;
    public int duration = 0;
    public int line = 0;
    public int staff = 0;
    public int notenumber = 0;
    public int mm = 0;
    public int nn = 0;
    public int volity = 0;
    public String strEleID;
    public int iScorestatus = 0; //0 未打分 1-一般 2-好
    public int iFinger = 0; //手指
    public boolean bFlagPlay = false;



}
