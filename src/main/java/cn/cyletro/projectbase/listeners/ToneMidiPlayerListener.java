/*
 * Produces the audible side of playback: count-in clicks and a countdown text during the prelude,
 * the notes of each tick range, and metronome clicks. Notes go to the connected MIDI device or to
 * the software driver. Every note it starts is tracked per channel and key in openChannels. Pause,
 * stop, completion, seek and update therefore send a release for each one before resetting the
 * driver. The hand mode chooses which note-ons are muted so the user can play that part.
 */
package cn.cyletro.projectbase.listeners;

import android.view.View;
import android.widget.TextView;

import cn.cyletro.projectbase.connection.device.EPianoDeviceManager;
import cn.cyletro.projectbase.data.MIDIEvent;
import cn.cyletro.projectbase.data.PlayVolume;
import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.mididriver.MIDITransformer;
import cn.cyletro.projectbase.kernel.mididriver.MidiDriver;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer.MidiPlayerListener;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorer;
import cn.cyletro.projectbase.managers.MetronomeManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ToneMidiPlayerListener implements MidiPlayerListener {

	protected TextView preludeTextView;
	protected MetronomeManager metronomeManager = MetronomeManager.getInstance();
	
	protected EPianoDeviceManager deviceManager = EPianoDeviceManager.getInstance();
	protected EPianoScorer ePianoScorer = EPianoScorer.getInstance();
	protected MidiDriver midiDriver = MidiDriver.getInstance();
	
	/**
	 * From the onTick filter: 0 plays everything, 1 mutes left-hand note-ons, 2 mutes right-hand
	 * note-ons, 3 mutes all note-ons; note-offs are never muted.
	 */
	private int handMode = 0;
	protected MIDITransformer transformer;
	
	/**
	 * Channel to key to the note-on event that started it. It is filled in onTick and emptied by
	 * note-offs and by resetMidi, always while holding the map's own lock.
	 */
	private Map<Integer, Map<Integer, MIDIEvent>> openChannels = new HashMap<Integer, Map<Integer,MIDIEvent>>();
	
	public ToneMidiPlayerListener( TextView tvPrelude){
		handMode = 0;
		preludeTextView = tvPrelude;
		transformer = new MIDITransformer();
		// Sets the shared device manager's channel to 2, the value onTick requires before treating
		// output as a MIDI device.
		deviceManager.setCurrentChannel(2);
	}
	
	public void setHandMode(int value){
		handMode = value;
	}

	@Override
	public void onPrelude(int prelude, int index) {
		
		// Clicks only while index is below prelude, with the bell tone on index 0; for example,
		// prelude 4 clicks for indexes 0 to 3 with the bell on 0.
		if(index < prelude){
			int tick = (index == 0)?MetronomeManager.METRONOME_TONE_CLICK_BELL:MetronomeManager.METRONOME_TONE_CLICK;

			// count-in click on the percussion channel
			if(deviceManager.hasMidiDevice() && deviceManager.getCurrentChannel() != 0){
				midiDriver.play(MetronomeManager.NOTE_ON, tick, PlayVolume.PRELUDE);
				midiDriver.play(MetronomeManager.NOTE_OFF, tick, PlayVolume.PRELUDE);
			}else{
				midiDriver.play(MetronomeManager.NOTE_ON, tick, PlayVolume.PRELUDE);
				midiDriver.play(MetronomeManager.NOTE_OFF, tick, PlayVolume.PRELUDE);
			}
			
			
		}
		
		// Beats left to count: prelude 4 and index 1 shows 3, and once index reaches prelude the
		// text is cleared and hidden; the change is posted to the view's thread.
		final int hd = prelude - index;
		if(preludeTextView != null)
			preludeTextView.post(new Runnable(){
	
				@Override
				public void run() {
					preludeTextView.setVisibility(hd > 0?View.VISIBLE:View.INVISIBLE);
					preludeTextView.setText(hd > 0?String.valueOf(hd):null);
				}
			});
	}

	@Override
	public void onStart(long start, long end) {
		// The end tick of the start callback is given to the metronome as the first note-on tick.
		MetronomeManager.getInstance().setFirstNoteOnTick(end);
		
		if(preludeTextView != null){
			preludeTextView.post(new Runnable(){

				@Override
				public void run() {
					preludeTextView.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	@Override
	public void onPause() {
		resetMidi();
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onCompleted() {
		resetMidi();
	}

	@Override
	public void onStop() {
		resetMidi();
		
		if(preludeTextView != null){
			preludeTextView.post(new Runnable(){

				@Override
				public void run() {
					preludeTextView.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	@Override
	public void onSeek(long tick) {
		resetMidi();
		
		if(preludeTextView != null){
			preludeTextView.post(new Runnable(){

				@Override
				public void run() {
					preludeTextView.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	@Override
	public void onTick(long start, long end, List<Command> parts) {
		
		// isMidiDevice needs channel 2, but output goes to the device on any device channel
		// (Bluetooth or USB) and to the software driver otherwise.
		boolean isMidiDevice = deviceManager.hasMidiDevice() && deviceManager.getCurrentChannel() == 2;
		boolean onlyMidi = ePianoScorer.isScoreEnable();
		
		for(Command part:parts){
			// skip note-ons of the hand the user plays himself
			if(part.commandType == Command.COMMAND_TYPE_NOTE_ON &&
					(handMode == 3
					|| (handMode == 1 && part.handType == Command.HAND_TYPE_LEFT) 
					|| (handMode == 2 && part.handType == Command.HAND_TYPE_RIGHT)
					))
				continue;


			
			// Muted note-ons are skipped before this point, so they are never recorded in
			// openChannels and get no release later.
			List<MIDIEvent> evs = transformer.transform(part,onlyMidi,isMidiDevice);
			if(evs != null){
				// The speaker bit is masked off, so a device channel of 0 or of CHANNEL_SPEAKER
				// alone plays through the software driver instead of the device.
				if(deviceManager.hasMidiDevice() && (deviceManager.getCurrentChannel() & ~EPianoDeviceManager.CHANNEL_SPEAKER) != 0){
					deviceManager.write(evs);

				}else{
					midiDriver.play(evs);
				}
			}
			
			synchronized(openChannels){
				// Each event is recorded under its own channel and key, so a later note-off that
				// transforms to the same channel and key removes it.
				if(part.commandType == Command.COMMAND_TYPE_NOTE_ON){
					for(int i = 0; i < evs.size(); i++){
						MIDIEvent ev = evs.get(i);
						Map<Integer, MIDIEvent> keys = openChannels.get(ev.getChannel());
						
						if(keys == null){
							keys = new HashMap<Integer, MIDIEvent>();
							openChannels.put(ev.getChannel(), keys);
						}
						// A repeated note-on for the same channel and key replaces the earlier
						// entry, so only one release is sent for that key.
						keys.put(ev.getKey(), ev);
					}
				}
				
				if(part.commandType == Command.COMMAND_TYPE_NOTE_OFF){
					for(MIDIEvent ev:evs){
						Map<Integer, MIDIEvent> keys = openChannels.get(ev.getChannel());
						if(keys != null) keys.remove(ev.getKey());
					}
				}
			}
		}
		
		// The metronome plays the same tick range after the notes, whatever the hand mode or
		// scoring state.
		if(metronomeManager.isMetronomeOn())
			metronomeManager.play(start, end);
		
	}
	
	/**
	 * Restores the transformer's instruments, then silences every open note and resets the driver.
	 */
	public void update(){
		transformer.restoreInstruments();
		resetMidi();
	}
	
	/**
	 * Releases are written to the device manager whatever output path played the note, and the
	 * software driver is reset once afterwards.
	 */
	private void resetMidi(){
		synchronized(openChannels){
			for(int chn:openChannels.keySet()){
				Map<Integer, MIDIEvent> keys = openChannels.get(chn);
				
				
				if(keys == null) continue;
				
				Iterator<Integer> iter = keys.keySet().iterator();
				while(iter.hasNext()){
					int key = iter.next();
					MIDIEvent ev = keys.get(key);
					// chns & 15 keeps the low four bits, so the status byte stays between 0x90 and
					// 0x9F.
					int chns = ev.getChannel();
					// a note-on with velocity 0 releases the note
					deviceManager.write(new MIDIEvent(0x90 | (chns & 15), ev.getKey(), 0));
					// Removing through the iterator empties each channel's map without a
					// ConcurrentModificationException; the channel entries themselves remain.
					iter.remove();
				}
			}
		}
		
		midiDriver.reset();
		
	}
}
