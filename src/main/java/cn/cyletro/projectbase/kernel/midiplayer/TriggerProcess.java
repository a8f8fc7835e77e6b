/*
 * Runs a TriggerRunnable on its own thread and forwards control calls to it. resume, pause, stop
 * and seekTo are dropped unless the runnable reports it is running, which it sets only once its
 * thread enters run, so calls made right after play may be ignored.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

class TriggerProcess {
	private TriggerRunnable triggerRunnable;
	private Thread playThread;

	public TriggerProcess(TriggerRunnable triggerRunnable) {
		this.triggerRunnable = triggerRunnable;
	}

	/**
	 * 開始播放
	 */
	public void play() {
		// Each call starts a new thread on the same runnable.
		playThread = new Thread(triggerRunnable);
		playThread.start();
	}

	public void resume() {
		if (isRun())
			triggerRunnable.resume();
	}

	/**
	 * 暫時停止
	 */
	public void pause() {
		if (isRun())
			triggerRunnable.pause();
	}

	/**
	 * 停止播放
	 */
	public void stop() {
		if (isRun())
			triggerRunnable.stop();
	}

	public void seekTo(long tick) {
		if (isRun())
			triggerRunnable.seekTo(tick);
	}

	/**
	 * 設置動態速度因子
	 * 
	 * @param millisPerTick
	 *            毫秒/tick
	 */
	public void setMillisPerTick(double millisPerTick) {
		if (triggerRunnable != null)
			triggerRunnable.setMillisPerTick(millisPerTick);
	}

	/**
	 * 獲得當前Ticks
	 * 
	 * @return
	 */
	public long currentTick() {
		if (triggerRunnable != null)
			return triggerRunnable.currentTick();
		return 0;
	}

	public boolean isRun() {
		if (triggerRunnable != null)
			return triggerRunnable.isRunning();
		return false;
	}

	public boolean isPause() {
		if (triggerRunnable != null)
			return triggerRunnable.isPaused();
		return false;
	}

	public void setMidiPlayerListener(TickTriggerListener midiPlayerListener) {
		if (triggerRunnable != null)
			triggerRunnable.setMidiPlayerListener(midiPlayerListener);
	}
}
