/*
 * Drives tick-based triggering from a MediaPlayer, which holds the real audio position. Pause,
 * resume, start, stop and seek are passed on to the player, and the current tick is read back from
 * the player's millisecond position. The total tick count is given to the base as 0, and speed
 * segments are not tracked.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

import android.media.MediaPlayer;

import com.altevan.basekit.LogKit;

class Mp3TriggerRunnable extends TriggerRunnable {

	public Mp3TriggerRunnable(long startTick, double millisPerTick, MediaPlayer mplayer) {
		super(startTick, millisPerTick, 0);
		mediaPlayer = mplayer;
	}

	private MediaPlayer mediaPlayer;

	@Override
	public synchronized void pause() {
		super.pause();
		mediaPlayer.pause();
	}

	@Override
	public synchronized void stop() {
		super.stop();
		mediaPlayer.pause();
		mediaPlayer.seekTo(0);
	}

	@Override
	protected void start() {
		super.start();
		mediaPlayer.start();
	}

	@Override
	public synchronized void resume() {
		super.resume();
		mediaPlayer.start();
	}

	@Override
	public synchronized void seekTo(long tick) {
		// Converts ticks to milliseconds: tick 480 at 1.25 ms per tick seeks to 600 ms. The player
		// is moved before the base class updates.
		long currentTime = (long) (millisPerTick * tick);
		mediaPlayer.seekTo((int) currentTime);
		super.seekTo(tick);
	}

	protected synchronized void updateCurrentSpeedStartTimeMillis(boolean isPause) {
		// do nothing;
	}

	protected synchronized long getPassedTicksGrandTotal() {
		long currentTick = 0;
		if (mediaPlayer != null) {
			long currentTime = mediaPlayer.getCurrentPosition();
			// The tick is read back from the player: 600 ms at 1.25 ms per tick gives tick 480.
			currentTick = (long) (currentTime / millisPerTick);
		}
		LogKit.v(String.format("getPassedTicksGrandTotal :%d", currentTick));
		return currentTick;
	}
}
