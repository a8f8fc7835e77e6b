/*
 * Plain mutable record of one MIDI event. It holds tick and durationTick timing, position, bar,
 * mCommand, mChannel, mValue1 and mValue2, hand and finger values, a commandType and a
 * ShortMessage. Every field is public, and the class has no behaviour of its own.
 */
package cn.cyletro.projectbase.kernel;

import jp.kshoji.javax.sound.midi.ShortMessage;

public class Command {

	public final static int COMMAND_TYPE_NOTE_OFF = 0;
	public final static int COMMAND_TYPE_NOTE_CONTROLLER = 1;
	public final static int COMMAND_TYPE_NOTE_ON = 2;
	public final static int COMMAND_TYPE_NOTE_PROGRAM_CHANGE = 3;

	public final static int HAND_TYPE_NONE =0 ;
	public final static int HAND_TYPE_RIGHT =1 ;
	public final static int HAND_TYPE_LEFT =2 ;
	public boolean isScore;
	public long   durationTick;
	public long 	tick;
	public int 		position;
	public int 		mValue1;
	public int 		mValue2;
	public int 		mCommand;
	public int      mChannel;
	public int		handType;
	public int      bar;
	public String   id;
	public boolean tag;
	public int commandType;
	public int finger;
	/**
	 * Starts as null, so readers must check it before use.
	 */
	public ShortMessage shortMessage =null;

}
