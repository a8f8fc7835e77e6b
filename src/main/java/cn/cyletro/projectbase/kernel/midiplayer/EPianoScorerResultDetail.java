/*
 * Holds one labelled entry of a scoring result: an integer id, a value of any type and a display
 * name, each set and read through plain accessors. The constants are the ids for the kinds of
 * entry, from score mode and judgement counts to song settings and duration.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

public class EPianoScorerResultDetail<T> {

	/**
	 * Ids run from 0 to 15 in steps of one, and setId stores any int without checking it against
	 * them.
	 */
	public static final int RESULT_DETAIL_TYPE_SCORE_MODE = 0;
	public static final int RESULT_DETAIL_TYPE_PERFECT = 1;
	public static final int RESULT_DETAIL_TYPE_EARLY = 2;
	public static final int RESULT_DETAIL_TYPE_LATE = 3;
	public static final int RESULT_DETAIL_TYPE_MISS = 4;
	public static final int RESULT_DETAIL_TYPE_WRONG = 5;
	public static final int RESULT_DETAIL_TYPE_SCORE = 6;
	public static final int RESULT_DETAIL_TYPE_TOTAL = 7;
	public static final int RESULT_DETAIL_TYPE_RIGHT = 8;
	public static final int RESULT_DETAIL_TYPE_COMPLETION = 9;
	public static final int RESULT_DETAIL_TYPE_ACCURACY = 10;
	public static final int RESULT_DETAIL_TYPE_DATA_TOTAL = 11;
	public static final int RESULT_DETAIL_TYPE_SONG_SCENE = 12;
	public static final int RESULT_DETAIL_TYPE_HAND_MODE = 13;
	public static final int RESULT_DETAIL_TYPE_SONG_SPEED = 14;
	public static final int RESULT_DETAIL_TYPE_DURATION = 15;

	private int id;
	private T value;
	private String name;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
