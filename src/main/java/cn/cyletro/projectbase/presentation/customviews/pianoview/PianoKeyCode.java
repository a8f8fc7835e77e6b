/*
 * Carries two separately set lists of note codes, one for white keys and one for black keys. Both
 * lists are null until their setters run, and the setters keep the given list objects rather than
 * copies.
 */
package cn.cyletro.projectbase.presentation.customviews.pianoview;

import java.util.ArrayList;

public class PianoKeyCode {

    /**
     * 白键音符集合
     */
    private ArrayList<Integer> WhiteToneCodes = null;
    /**
     * 黑键音符集合
     */
    private ArrayList<Integer> blackToneCodes = null;

    public ArrayList<Integer> getWhiteToneCodes() {
        return WhiteToneCodes;
    }

    public void setWhiteToneCodes(ArrayList<Integer> whiteToneCodes) {
        WhiteToneCodes = whiteToneCodes;
    }

    public ArrayList<Integer> getBlackToneCodes() {
        return blackToneCodes;
    }

    public void setBlackToneCodes(ArrayList<Integer> blackToneCodes) {
        this.blackToneCodes = blackToneCodes;
    }
}
