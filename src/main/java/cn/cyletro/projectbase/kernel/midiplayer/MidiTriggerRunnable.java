/*
 * Tracks the playback position of a MIDI track in ticks using the wall clock. It keeps a settled
 * tick total plus the ticks elapsed since the current speed segment began. Seeking, pausing and
 * speed changes fold the running segment into the total, then restart or clear the segment's start
 * time.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

import com.altevan.basekit.LogKit;

class MidiTriggerRunnable extends TriggerRunnable {

	protected Long currentSpeedStartTimeMillis = null;
	protected long pastSpeedsPassedTicksGrandTotal;

	/**
	 * 构造函数
	 */
	public MidiTriggerRunnable(long startTick, double millisPerTick, long totalTickNumber) {
		super(startTick, millisPerTick, totalTickNumber);
	}

	@Override
	protected void start() {
		super.start();
		pastSpeedsPassedTicksGrandTotal = startTick;
		currentSpeedStartTimeMillis = System.currentTimeMillis();
	}

	@Override
	public synchronized void seekTo(long tick) {
		LogKit.w(String.format("seekTo:%d", tick));
		// Restarts the segment clock now, or clears it when paused, so ticks before the seek are
		// not counted again once the total is set to the target tick.
		updateCurrentSpeedStartTimeMillis(isPaused());
		pastSpeedsPassedTicksGrandTotal = tick;
		super.seekTo(tick);
	}

	@Override
	protected synchronized long getPassedTicksGrandTotal() {
		// Capped at totalTicks: a settled total of 900 plus 150 running ticks, with 1000 total
		// ticks, gives 1000.
		long currentTick = Math.min(pastSpeedsPassedTicksGrandTotal + getCurrentSpeedPassedTicks(), totalTicks);
		LogKit.v(String.format("getPassedTicksGrandTotal :%d", currentTick));
		return currentTick;
	}

	/**
	 * 求当前速度下播放的tick数
	 * 
	 * @return
	 */
	private synchronized long getCurrentSpeedPassedTicks() {
		long passedTicks = 0;
		if (currentSpeedStartTimeMillis != null) {
			long passedTime = (System.currentTimeMillis() - currentSpeedStartTimeMillis);
			// Truncated toward zero: 251 ms at 2.0 ms per tick gives 125 ticks, and a clock that
			// went backwards counts 0.
			passedTicks = passedTime > 0 ? (long) (passedTime / millisPerTick) : 0;
		}

		LogKit.v(String.format("getCurrentSpeedPassedTicks :%d", passedTicks));
		return passedTicks;
	}

	@Override
	protected synchronized void updateCurrentSpeedStartTimeMillis(boolean isPause) {
		pastSpeedsPassedTicksGrandTotal += getCurrentSpeedPassedTicks();
		currentSpeedStartTimeMillis = isPause ? null : System.currentTimeMillis();
	}

}
