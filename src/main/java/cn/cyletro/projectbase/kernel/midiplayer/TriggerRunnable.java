/*
 * Advances a tick position on its own urgent-audio thread, polling every 5 ms and reporting each
 * newly passed tick range to the listener until totalTicks is reached, stop is called or the
 * thread is interrupted. Subclasses supply the passed tick count and are told through
 * updateCurrentSpeedStartTimeMillis whenever a pause begins or ends or the speed changes.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

import android.os.Process;

import com.altevan.basekit.LogKit;

/**
 * 從指定開始Tick到指定結束Tick推進的線程
 */
abstract class TriggerRunnable implements Runnable {
	public static final long SLEEP_TIME = 5;
	/** 創建時的毫秒定義 */
	protected double millisPerTick; // 毫秒/Tick
	protected long totalTicks = 0;
	protected long startTick = 0;
	protected long fromTicks;
	protected long firstOpenTick;
	private boolean isPaused = false;
	private boolean isRunning = false;
	private TickTriggerListener midiPlayerListener;
	private Object pauseLock = new Object();

	/**
	 * 構造函數
	 * 
	 * @param totalTicks
	 *            總共多少tick
	 * @param millisPerTick
	 *            毫秒/tick
	 * @param startTick
	 *            從哪個tick開始推進
	 */
	public TriggerRunnable(long totalTicks, double millisPerTick, long startTick, long firstOpenTick) {
		this.totalTicks = totalTicks;
		this.millisPerTick = millisPerTick;
		this.startTick = startTick;
		this.firstOpenTick = firstOpenTick;
	}

	public TriggerRunnable(long totalTicks, double millisPerTick, long firstOpenTick) {
		this(totalTicks, millisPerTick, 0, firstOpenTick);
	}

	protected void start() {
		isRunning = true;
		fromTicks = 0;
	}

	public synchronized void stop() {
		isRunning = false;
		Thread.interrupted();
		// A paused worker waits on pauseLock; notifying it lets the wait loop see isRunning false
		// and leave.
		synchronized (pauseLock) {
			pauseLock.notify();
		}
	}

	public synchronized void resume() {
		if (isRunning() && isPaused())
			synchronized (pauseLock) {
				isPaused = false;
				pauseLock.notifyAll();
			}
	}

	/**
	 * Only the flag is set; the worker sees it on its next pass, within about one sleep, then
	 * reports onPause and blocks.
	 */
	public synchronized void pause() {
		if (isRunning() && !isPaused())
			isPaused = true;
	}

	/**
	 * The next report starts from this tick.
	 */
	public synchronized void seekTo(long ticks) {
		this.fromTicks = ticks;
		if (midiPlayerListener != null)
			midiPlayerListener.onSeek(getPassedTicksGrandTotal());
	}

	private boolean breakFromPauseBlock() throws InterruptedException {
		if (isPaused()) {
			if (midiPlayerListener != null)
				midiPlayerListener.onPause();
			updateCurrentSpeedStartTimeMillis(isPaused());

			synchronized (pauseLock) {
				while (isPaused && isRunning)
					pauseLock.wait();
				isPaused = false;
			}

			updateCurrentSpeedStartTimeMillis(isPaused());
			return true;
		}
		return false;
	}

	@Override
	public void run() {
		try {
			Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
			start();
			if (midiPlayerListener != null)
				midiPlayerListener.onStart(startTick, firstOpenTick);
			LogKit.v(String.format("totalTicks:%d, startSpeedMillisPerTick:%f", totalTicks, millisPerTick));
			while (!Thread.interrupted() && isRunning() && getPassedTicksGrandTotal() < totalTicks) {
				if (breakFromPauseBlock()) {
					if (isRunning() && midiPlayerListener != null)
						midiPlayerListener.onResume();
					continue;
				}

				// 獲得當前ticks
				if (midiPlayerListener != null) {
					long tempTick = getPassedTicksGrandTotal();
					// fromTicks moves one past the reported tick so ranges do not overlap, and min
					// keeps from no greater than to: readings of 10 then 14 report 0 to 10 then 11
					// to 14, and a repeated 14 reports 14 to 14.
					midiPlayerListener.onTick(Math.min(fromTicks, tempTick), tempTick);
					fromTicks = tempTick + 1;
				}
				// 睡眠5毫秒
				Thread.sleep(SLEEP_TIME);

			}

		} catch (InterruptedException ex) {
			ex.printStackTrace();
		} finally {
			// Runs on every exit, including reaching totalTicks, so the listener gets onStop
			// rather than a completion call.
			isRunning = false;
			if (midiPlayerListener != null)
				midiPlayerListener.onStop();

		}
	}

	protected abstract void updateCurrentSpeedStartTimeMillis(boolean paused);

	protected abstract long getPassedTicksGrandTotal();

	public synchronized void setMillisPerTick(double millisPerTick) {
		if (millisPerTick != this.millisPerTick) {
			this.millisPerTick = millisPerTick;
			updateCurrentSpeedStartTimeMillis(isPaused());
		}
	}

	public long currentTick() {
		return getPassedTicksGrandTotal();
	}

	public synchronized boolean isRunning() {
		return isRunning;
	}

	public synchronized boolean isPaused() {
		return isPaused;
	}

	public void setMidiPlayerListener(TickTriggerListener midiPlayerListener) {
		this.midiPlayerListener = midiPlayerListener;
	}
}
