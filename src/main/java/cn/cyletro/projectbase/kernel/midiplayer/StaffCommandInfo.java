/*
 * Builds the playable command timeline of a score, either by parsing a MIDI file or from an
 * EPianoMidiInfo. The result is a map from tick to Command objects, a list of command ticks, a
 * list of ticks where notes start, and a list of tempo changes. In the file path, note offs are
 * matched to the open note on of the same key to give durations; the info path takes durations
 * from the info. The getters derive timing rates and bounds from the first tempo and the
 * resolution, and the find methods walk the tick lists to locate notes by bar and position.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.model.EPianoMidiInfo;

import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.Controller;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.ProgramChange;
import com.leff.midi.event.meta.Tempo;
import com.altevan.basekit.LogKit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.kshoji.javax.sound.midi.InvalidMidiDataException;
import jp.kshoji.javax.sound.midi.ShortMessage;

public class StaffCommandInfo {

	/**
	 * Holds every command at each tick, in the order the events were read. It stays null if
	 * reading the file fails before it is created.
	 */
	private Map<Long, List<Command>> commandMap = null; // key:tick, value:command
	/**
	 * ticks in open state
	 */
	private List<Long> openTicks = null;
	/**
	 * Distinct ticks carrying at least one command of any type, while openTicks holds only ticks
	 * with a note on.
	 */
	private List<Long> ticks = null;

	/**
	 * Smallest tick of any note on, left null when none is seen.
	 */
	private Long firstNoteOnTick = null;

	/**
	 * Set from the file's resolution or from EPianoMidiInfo.TICKS_PER_BEAT, depending on the
	 * constructor.
	 */
	private long ticksPerBeat;// ticks/beat
	/**
	 * Taken from the first tempo entry only, and every rate getter below derives from it, so later
	 * tempo changes do not alter them.
	 */
	private double microsecondPerBeat;// microseconds/beat
	/**
	 * Set only by the EPianoMidiInfo constructor, like beatsPerSection and notesAsBeat, so all
	 * three stay 0 for a parsed file.
	 */
	private int beatsPerMinuteForDisplay;
	private int beatsPerSection;
	private int notesAsBeat;

	public List<TickTempo> getTempos() {
		return tempos;
	}

	/**
	 * Tempo changes in read order, each already converted to microseconds per tick.
	 */
	private List<TickTempo> tempos = new ArrayList<TickTempo>();

	public class TickTempo {
		/**
		 * microSecondPerTick is microseconds per quarter note divided by ticks per beat, e.g. 500000
		 * at 480 ticks per beat gives about 1041.67.
		 */
		public TickTempo(long tick, float mpqn) {
			this.tick = tick;
			this.microSecondPerTick = mpqn;
		}

		/**
		 * Tick where this tempo takes effect; the file constructor moves a sole tempo to 0.
		 */
		long tick;
		float microSecondPerTick;
	}

	/**
	 * 根据Midi文件名称构造StaffCommandInfo
	 * 
	 * @param fileName
	 *            midi文件名称
	 */
	public StaffCommandInfo(String fileName) {

		try {
			// 480 until the file's own resolution is read below.
			ticksPerBeat = 480;// default 480
			microsecondPerBeat = 500000;// default until a tempo event is read

			// unclosed commands
			Map<Integer, Command> unclosedCommands = new HashMap<Integer, Command>();

			// A read failure jumps to the catch blocks below and leaves the remaining fields as
			// set so far.
			MidiFile mf = new MidiFile(new File(fileName));
			// The file's resolution replaces the default before any TickTempo divides by it.
			ticksPerBeat = mf.getResolution();
			ArrayList<MidiTrack> midiTracks = mf.getTracks();

			ticks = new ArrayList<Long>();
			openTicks = new ArrayList<Long>();
			// figure out the BPM and each note's duration etc.
			commandMap = new HashMap<Long, List<Command>>();

			// Tracks are read one after another, so ticks and openTicks gather out of order and
			// are sorted after the loop. unclosedCommands is shared across tracks and keyed by
			// note number only.
			for (int i = 0, l = midiTracks.size(); i < l; i++) {
				for (MidiEvent event : midiTracks.get(i).getEvents()) {
					long tick = event.getTick();
					Command c = new Command();
					ShortMessage shortMessage = new ShortMessage();
					// 命令
					if (event instanceof NoteOn && ((NoteOn) event).getVelocity() > 0) {
						// 开始音
						NoteOn noteOn = (NoteOn) event;
						// A note on with velocity 0 does not reach here; it falls to the next
						// branch and is stored as a note off.
						c.commandType = Command.COMMAND_TYPE_NOTE_ON;
						c.mCommand = 0x90;
						c.mValue1 = noteOn.getNoteValue();
						c.mValue2 = noteOn.getVelocity();
						// Note messages are built on channel 0, while controller and program
						// change messages below keep their event's channel.
						shortMessage.setMessage(0x90, 0, noteOn.getNoteValue(), noteOn.getVelocity());

						if (firstNoteOnTick == null || noteOn.getTick() < firstNoteOnTick) {
							firstNoteOnTick = noteOn.getTick();
						}
						// 放进未结束的音符列表；该音符已有未结束的Note On时跳过此命令
						LogKit.v("UNCLOSEDCOMMANDS: add " + c.mValue1 + "; tick:" + event.getTick());
						// A second note on for a note that is still open is left out of
						// commandMap and openTicks, though its tick was already recorded in
						// firstNoteOnTick.
						if (unclosedCommands.containsKey(c.mValue1)) {
							continue;
						}
						if (!openTicks.contains(tick)) {
							openTicks.add(tick);
						}
						// Only the first open note on per key is tracked. The next note off of
						// that key gives it a duration, and c.tick is filled in further down
						// before any note off can read it.
						unclosedCommands.put(c.mValue1, c);
					} else if (event instanceof NoteOff || event instanceof NoteOn) {
						// 结束音
						c.commandType = Command.COMMAND_TYPE_NOTE_OFF;
						c.mCommand = 0x80;// release key
						if (event instanceof NoteOff) {
							NoteOff noteOff = (NoteOff) event;
							c.mValue1 = noteOff.getNoteValue();
							c.mValue2 = noteOff.getVelocity();
						} else {
							c.mValue1 = ((NoteOn) event).getNoteValue();
							c.mValue2 = 0;
						}
						shortMessage.setMessage(0x80, 0, c.mValue1, c.mValue2);

						// 寻找对应的未结束的Note On音符
						Command noteOnCommand = unclosedCommands.get(c.mValue1);
						// 设置长度
						if (noteOnCommand != null) {
							// Duration is the gap to the matching note off: on at 960 and off at
							// 1440 gives 480. A note off with no open note still gets stored as a
							// command.
							noteOnCommand.durationTick = event.getTick() - noteOnCommand.tick;
							unclosedCommands.remove(c.mValue1);
							LogKit.v("UNCLOSEDCOMMANDS: remove " + c.mValue1 + "; tick:" + event.getTick());
						}
					} else if (event instanceof Controller) {
						// 踏板
						Controller controller = ((Controller) event);
						c.commandType = Command.COMMAND_TYPE_NOTE_CONTROLLER;
						c.mCommand = 0xb0;
						shortMessage.setMessage(0xb0, controller.getChannel(), controller.getControllerType(), controller.getValue());
					} else if (event instanceof ProgramChange) {
						ProgramChange controller = ((ProgramChange) event);
						c.commandType = Command.COMMAND_TYPE_NOTE_PROGRAM_CHANGE;
						c.mCommand = 0xC0;
						shortMessage.setMessage(0xC0, controller.mChannel, controller.mValue1, controller.mValue2);
					} else {
						// 节拍只记录速度，不放进命令列表
						if (event instanceof Tempo) {
							Tempo tempo = (Tempo) event;
							// Divides microseconds per quarter note by the resolution: 600000 at
							// 960 ticks per beat gives 625 microseconds per tick.
							TickTempo tt = new TickTempo(tempo.getTick(), tempo.getMpqn() / (float) ticksPerBeat);
							tempos.add(tt);

							// Only the first tempo event sets microsecondPerBeat; without any, the
							// 500000 default stays.
							if (tempos.size() == 1) {
								microsecondPerBeat = tempo.getMpqn();
							}
							LogKit.v("Tempo:" + tempo.getTick() + ";" + tempo.getBpm() + ";" + tempo.getMpqn());
						}
						// 其它命令:
						continue;
					}
					c.tick = tick;
					c.shortMessage = shortMessage;
					// 放进列表
					if (!commandMap.containsKey(c.tick)) {
						commandMap.put(c.tick, new ArrayList<Command>());
					}
					commandMap.get(c.tick).add(c);
					if (!ticks.contains(c.tick)) {
						ticks.add(c.tick);
					}
					// usually means no change from the beginning to end.
					if (tempos.size() == 1) {
						// Runs after every stored command, so while only one tempo exists it is
						// pinned to tick 0 even if it was read later in the file.
						tempos.get(0).tick = 0;
					}
				}
			}

			// Sorts into ascending tick order, which getMidiFinishTick and the find methods walk
			// through.
			Collections.sort(ticks, new Comparator<Long>() {
				public int compare(Long a, Long b) {
					return a.longValue() > b.longValue() ? 1 : -1;
				}
			});

			// 对openTicks进行排序
			Collections.sort(openTicks, new Comparator<Long>() {
				public int compare(Long a, Long b) {
					return a.longValue() > b.longValue() ? 1 : -1;
				}
			});

			// Only logs the gaps between successive notes of each key; it changes no field.
			checkCommandOffset();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidMidiDataException imde) {
			imde.printStackTrace();
		}
	}

	/**
	 * Reads timing and signature from the info's first tempo and beat fields, so at least one
	 * tempo entry is expected. It throws InvalidMidiDataException if a ShortMessage rejects the
	 * values.
	 */
	public StaffCommandInfo(EPianoMidiInfo midiInfo) throws InvalidMidiDataException {

		// Converts the tempo to milliseconds first: 500000 gives 500, and 60000 / 500 gives 120
		// BPM.
		beatsPerMinuteForDisplay = (int) (60000 / (midiInfo.tempos.get(0).tempo / 1000)); // 返回BPM
		beatsPerSection = midiInfo.beats;
		notesAsBeat = midiInfo.beatsUnit;
		ticksPerBeat = EPianoMidiInfo.TICKS_PER_BEAT;// quarter note: 1 beat

		microsecondPerBeat = midiInfo.tempos.get(0).tempo;

		for (int i = 0; i < midiInfo.tempos.size(); i++) {
			EPianoMidiInfo.Tempo tempo = midiInfo.tempos.get(i);
			// Unlike the file path, every tempo here keeps its own tick, including the first.
			TickTempo tt = new TickTempo(tempo.tick, tempo.tempo / (float) ticksPerBeat);
			tempos.add(tt);
		}

		ticks = new ArrayList<Long>();
		openTicks = new ArrayList<Long>();
		commandMap = new HashMap<Long, List<Command>>();

		// Open notes are kept per channel and then per note number, so the same key on two
		// channels is tracked separately.
		Map<Integer, Map<Integer, Command>> unclosedCommands = new HashMap<Integer, Map<Integer, Command>>();

		for (int i = 0; i < midiInfo.events.size(); i++) {

			Command c = new Command();
			ShortMessage shortMessage = new ShortMessage();

			List<Integer> eventList = midiInfo.events.get(i).event;
			// The whole status byte is stored. Its low four bits give the channel and its high
			// four bits the kind of event.
			c.mCommand = eventList.get(0);

			int channel = eventList.get(0) & 0xf;
			c.mChannel = channel;
			// 命令
			if ((eventList.get(0) & 0xf0) == 0x90) {
				Map<Integer, Command> channelMap = unclosedCommands.get(channel);
				if (channelMap == null) {
					channelMap = new HashMap<Integer, Command>();
					unclosedCommands.put(channel, channelMap);
				}

				long tick = midiInfo.events.get(i).tick;
				// 开始音
				c.commandType = Command.COMMAND_TYPE_NOTE_ON;
				c.mValue1 = eventList.get(1);
				c.mValue2 = eventList.get(2);

				int m = midiInfo.events.get(i).measure;
				c.bar = m;
				// position
				c.position = midiInfo.events.get(i).note;
				// Duration, hand, finger, bar and position all come from the info rather than from
				// matching note offs.
				c.durationTick = midiInfo.events.get(i).duration;
				c.handType = midiInfo.events.get(i).staff;
				c.finger = midiInfo.events.get(i).finger;

				shortMessage.setMessage(0x90, channel, c.mValue1, c.mValue2);

				if (firstNoteOnTick == null || tick < firstNoteOnTick) {
					firstNoteOnTick = tick;
				}
				// Each tick is added to openTicks only once, however many notes start there.
				if (!openTicks.contains(tick)) {
					openTicks.add(tick);
				}
				// 放进未结束的音符列表
				channelMap.put(c.mValue1, c);

			} else if ((eventList.get(0) & 0xf0) == 0x80) {

				// A note off is dropped when its channel has had no note on, or when its key is
				// not open there; neither case is stored.
				Map<Integer, Command> channelMap = unclosedCommands.get(channel);
				if (channelMap == null) {
					continue;
				}

				// 结束音
				c.commandType = Command.COMMAND_TYPE_NOTE_OFF;
				c.mValue1 = eventList.get(1);
				c.mValue2 = eventList.get(2);

				// 寻找对应的未结束的Note On音符
				Command noteOnCommand = channelMap.get(c.mValue1);

				shortMessage.setMessage(0x80, channel, c.mValue1, c.mValue2);

				if (noteOnCommand == null) {
					continue;
				}

				// The stored note off copies the hand of its note on. A repeated note on of the
				// same key simply replaces the open entry.
				c.handType = noteOnCommand.handType;
				c.mChannel = noteOnCommand.mChannel;
				channelMap.remove(c.mValue1);
			} else if ((eventList.get(0) & 0xf0) == 0xb0) {
				c.commandType = Command.COMMAND_TYPE_NOTE_CONTROLLER;
				c.mValue1 = eventList.get(1);
				c.mValue2 = eventList.get(2);
				shortMessage.setMessage(0xb0, channel, c.mValue1, c.mValue2);

			} else if ((eventList.get(0) & 0xf0) == 0xc0) {
				c.commandType = Command.COMMAND_TYPE_NOTE_PROGRAM_CHANGE;
				c.mValue1 = eventList.get(1);
				c.mValue2 = eventList.get(2);
				shortMessage.setMessage(0xC0, channel, c.mValue1, c.mValue2);
			} else {
				// Any other kind of status is skipped and not stored.
				continue;
			}

			c.tick = midiInfo.events.get(i).tick;
			c.shortMessage = shortMessage;

			// 放进列表
			if (!commandMap.containsKey(c.tick)) {
				commandMap.put(c.tick, new ArrayList<Command>());
			}
			commandMap.get(c.tick).add(c);
			// Ticks are appended in event order and not sorted here, so their order follows
			// midiInfo.events.
			if (!ticks.contains(c.tick)) {
				ticks.add(c.tick);
			}

		}
	}

	public Long getMidiFirstOpenNoteTick() {
		return firstNoteOnTick;
	}

	/**
	 * 获取midi中一拍的ticks数量
	 * 
	 * @return
	 */
	public long getTicksPerBeat() {
		return ticksPerBeat;
	}

	/**
	 * 获取每个tick对应的微秒数量
	 * 
	 * @return
	 */
	public double getMicroSecondPerTick() {
		return microsecondPerBeat / (double) getTicksPerBeat();
	}

	/**
	 * 获取每个tick对应的毫秒数量的倒数，即每毫秒的tick数量
	 * 
	 * @return
	 */
	public double getTicksPerMillsSecond() {
		// Divides ticks per beat by milliseconds per beat: 480 ticks at 500 ms per beat gives 0.96
		// ticks per millisecond.
		return getTicksPerBeat() / getMillsSecondPerBeat();
	}

	/**
	 * 获取midi一拍对应的毫秒数
	 * 
	 * @return
	 */
	public double getMillsSecondPerBeat() {
		return microsecondPerBeat / (double) 1000;
	}

	/**
	 * 获取midi一拍对应的微秒数
	 * 
	 * @return
	 */
	public double getMicroSecondPerBeat() {
		return microsecondPerBeat;
	}

	/**
	 * 获取每个tick对应的毫秒数
	 * 
	 * @return
	 */
	public double getMillsSecondPerTick() {
		return getMillsSecondPerBeat() / (double) getTicksPerBeat();
	}

	/**
	 * 获取每分钟的拍子数，UI表现用
	 * 
	 * @return
	 */
	public int getBeatsPerMin() {
		// Divides 60000 ms by milliseconds per beat and truncates: 500000 µs per beat gives 120.
		return (int) (60000 / getMillsSecondPerBeat());
	}

	/**
	 * 获取beat数量和拍号的对应
	 * 
	 * @return
	 */
	public int getBeatsPerSection() {
		return beatsPerSection;
	}

	/**
	 * 获取beat数量和拍号的对应
	 * 
	 * @return
	 */
	public long getNotesAsBeat() {
		return notesAsBeat;
	}

	/**
	 * 获取指定ticks对应的comand列表
	 * 
	 * @param ticks
	 * @return
	 */
	public List<Command> getMidiCommandsByTick(long ticks) {
		// Returns null for a tick with no commands.
		return commandMap.get(ticks);
	}

	/**
	 * 获取预热起点
	 * 
	 * @return tick point
	 */
	public long getPreludeStartTick() {
		// 预热时，从第一个音符向前多抽取一小节，作为预热期间
		return firstNoteOnTick - ticksPerBeat * beatsPerSection;
	}

	/**
	 * 获取播放start tick
	 * 
	 * @return tick point
	 */
	public long getMidiStartTick() {
		// Returns the prelude start when it is negative, otherwise 0. getPreludeStartTick unboxes
		// firstNoteOnTick, so at least one note on is needed. With 480 ticks per beat and 4 beats
		// per bar, a first note at 960 gives -960, and one at 1920 gives 0.
		return Math.min(getPreludeStartTick(), 0l);
	}

	/**
	 * 获取midi文件播放结束tick
	 * 
	 * @return tick point
	 */
	public long getMidiFinishTick() {
		long finishTick = 0;
		// Takes the last entry of ticks as the latest command tick; an empty list throws.
		long lastTick = ticks.get(ticks.size() - 1);
		List<Command> commands = commandMap.get(lastTick);
		long maxDuration = 0;
		for (Command command : commands) {
			maxDuration = Math.max(maxDuration, command.durationTick);
		}
		// The end is that tick plus the longest duration found there: last tick 7680 with
		// durations 0 and 480 gives 8160.
		finishTick = lastTick + maxDuration;
		return finishTick;
	}

	/**
	 * 获取midi文件的tick长度
	 * 
	 * @return tick point
	 */
	public long getMidiLength() {
		// The length includes the prelude: finish 8160 with start -960 gives 9120.
		return getMidiFinishTick() - getMidiStartTick();
	}

	public Map<Long, List<Command>> getCommandMap() {
		return commandMap;
	}

	public List<Long> getOpenTicks() {
		return openTicks;
	}

	public List<Long> getTicks() {
		return ticks;
	}

	public Command findCommandByPosition(int targetBar, int targetPosition) {

		// Walks every command tick, but compares only the first note on at each one; on a mismatch
		// the break moves straight on to the next tick.
		for (long openTick : ticks) {
			List<Command> commandList = commandMap.get(openTick);
			for (Command command : commandList) {
				if (command.commandType == Command.COMMAND_TYPE_NOTE_ON) {
					int bar = command.bar;
					int position = command.position;
					if (position == targetPosition && bar == targetBar) {
						return command;
					} else {
						break;
					}
				}
			}
		}
		return null;
	}

	public Command findFirstCommandByBar(int targetBar) {
		// Returns the first note on of the bar met while walking openTicks in stored order.
		for (long openTick : openTicks) {
			List<Command> commandList = commandMap.get(openTick);
			for (Command command : commandList) {
				if (command.commandType == Command.COMMAND_TYPE_NOTE_ON && command.bar == targetBar) {

					LogKit.i("==fisrt:bar:" + command.bar + ",," + command.position);
					return command;
				}
			}
		}
		return null;
	}

	public Command findLastCommandByBar(int targetBar) {
		Command lastCommand = null;

		boolean find = false;
		// Takes the first note on at each opening tick and keeps the one with the highest position
		// in the target bar. The walk stops at the first tick outside the bar once a match was
		// found.
		for (int i = 0; i < openTicks.size(); i++) {
			long openTick = openTicks.get(i);
			List<Command> commandList = commandMap.get(openTick);
			Command command = null;

			for (Command c : commandList) {
				if (c.commandType == Command.COMMAND_TYPE_NOTE_ON) {
					command = c;
					break;
				}
			}

			if (command.bar == targetBar) {
				find = true;
				if (lastCommand == null || command.position > lastCommand.position) {
					lastCommand = command;
				}

			} else {
				if (find)
					break;
			}
		}
		if (lastCommand == null) {
			return null;
		}
		LogKit.i("==last:bar:" + lastCommand.bar + ",," + lastCommand.position);
		return lastCommand;
	}

	protected void checkCommandOffset() {
		// Covers note numbers 21 through 108, the 88 keys of a piano keyboard.
		for (int noteNumber = 21; noteNumber < 88 + 21; noteNumber++) {
			Long lastNoteOnTick = null;
			Long lastNoteDuration = null;

			// These are sentinels: the minimum is logged only if some gap was found, and the
			// maximum only if some gap of at most 8 ticks was found.
			long minOffset = 100000000;
			long maxOffset = -10;
			for (int i = 0; i < openTicks.size(); i++) {
				long openTick = openTicks.get(i);
				List<Command> commandList = commandMap.get(openTick);

				for (Command c : commandList) {
					if (c.commandType == Command.COMMAND_TYPE_NOTE_ON && c.mValue1 == noteNumber) {
						// 之前有音
						if (lastNoteOnTick != null) {
							// Gap from the end of the previous note of this key to this start:
							// previous at 960 lasting 480, this at 1440, gives 0. A negative gap
							// means overlap.
							long offset = (c.tick - (lastNoteOnTick + lastNoteDuration));
							minOffset = Math.min(minOffset, offset);
							if (offset <= 8) {
								maxOffset = Math.max(maxOffset, offset);
							}
							LogKit.i(String.format("Command[%d] STARTED:%d, DURATION:%d, OFFSET_NEXT:%d", noteNumber, lastNoteOnTick, lastNoteDuration, offset));
						}
						lastNoteOnTick = c.tick;
						lastNoteDuration = c.durationTick;
					}
				}
			}

			if (minOffset < 100000000) {
				LogKit.i(String.format("Command[%d] MIN_OFFSET:%d", noteNumber, minOffset));
			}
			if (maxOffset > -10) {
				LogKit.i(String.format("Command[%d] MAX_OFFSET:%d", noteNumber, maxOffset));
			}
		}
	}

}
