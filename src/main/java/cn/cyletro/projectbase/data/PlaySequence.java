/*
 * Integer codes for playback order: none, repeat one piece, or loop the list.
 */
package cn.cyletro.projectbase.data;

public class PlaySequence {
    public static final int NONE = 0;
    public static final int SINGLE_REPEAT = 1;
    public static final int LIST_LOOP = 2;
}
