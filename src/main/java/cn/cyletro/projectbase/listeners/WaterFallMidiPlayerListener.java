/*
 * Drives a falling-notes view from player callbacks. Start, pause and resume map to the view's own
 * start, pause and resume. Stop and completion both stop it, any seek resets it, and each tick
 * range moves the view's current tick to the end of that range.
 */
package cn.cyletro.projectbase.listeners;

import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer.MidiPlayerListener;
import cn.cyletro.projectbase.presentation.customviews.WaterFallView.IWaterFallView;

import java.util.List;

public class WaterFallMidiPlayerListener implements MidiPlayerListener {

	private IWaterFallView waterFall;


	public WaterFallMidiPlayerListener(IWaterFallView waterFall){
		this.waterFall = waterFall;
	}
	@Override
	public void onStart(long start, long end) {
		waterFall.startFall();
	}

	@Override
	public void onPause() {
		waterFall.pauseFall();
	}

	@Override
	public void onResume() {
		waterFall.resumeFall();
	}

	@Override
	public void onCompleted() {
		waterFall.stopFall();
	}

	@Override
	public void onStop() {
		waterFall.stopFall();
	}

	@Override
	public void onTick(long start, long end, List<Command> parts) {
		
		// The view is set to the range's end tick, the latest tick the player has handed out.
		if(waterFall != null)
			waterFall.setCurrentTick(end);

	}


	@Override
	public void onSeek(long tick) {
		waterFall.reset();
	}

	@Override
	public void onPrelude(int prelude, int hd) {
		
	}

}
