/*
 * Implements the scaled clock by storing the microseconds already counted plus the real-time start
 * of the current run segment. Each pause, stop or speed change folds that segment into the count
 * at the ratio in force. Starting when not stopped throws, and so do pausing or resuming while
 * stopped.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

class PlayElapsedTimeImpl implements PlayElapsedTime {
	/**
	 * null: stop ； true : run ； false : pause
	 */
	private Boolean isRun;
	private long startTime = 0;
	private float speedRatio = 1;
	private long lastSpeedElapsedTime = 0;

	@Override
	public synchronized void start() {
		if (isRun != null) {
			throw new RuntimeException();
		}
		lastSpeedElapsedTime = 0;
		startTime = System.nanoTime() / 1000;
		isRun = true;
	}

	@Override
	public synchronized void pause() {
		if (isRun == null) {
			throw new RuntimeException();
		}
		if (isRun) {
			speedChange();
			isRun = false;
		}
	}

	@Override
	public synchronized void resume() {
		if (isRun == null) {
			throw new RuntimeException();
		}
		if (!isRun) {
			startTime = System.nanoTime() / 1000;
			isRun = true;
		}
	}

	protected synchronized void speedChange() {
		long nowTime = System.nanoTime() / 1000;
		// 2,000,000 µs of real time at ratio 0.5 adds 1,000,000. The compound assignment truncates
		// the result back to long.
		lastSpeedElapsedTime += (nowTime - startTime) * speedRatio;
		startTime = nowTime;
	}

	@Override
	public synchronized void stop() {
		if (isRun == null) {
			return;
		}
		if (isRun) {
			speedChange();
		}
		// The counted time survives stop and is read by getElapsedMicroSecond. Only start resets
		// it to 0.
		startTime = 0;
		isRun = null;
	}

	@Override
	public synchronized boolean isStarted() {
		return (isRun != null);
	}

	@Override
	public synchronized boolean isPaused() {
		return (isRun != null) && (!isRun);
	}

	@Override
	public synchronized long getElapsedMicroSecond() {
		// While stopped or paused only the folded count is returned, so the clock stands still.
		if (!isStarted() || isPaused()) {
			return lastSpeedElapsedTime;
		} else {
			long nowTime = System.nanoTime() / 1000;
			return lastSpeedElapsedTime + (long) ((nowTime - startTime) * speedRatio);
		}
	}

	@Override
	public synchronized void setSpeedRatio(float ratio) {
		// Only a running segment is folded, so time before the change keeps the old ratio.
		if (Boolean.TRUE.equals(isRun)) {
			speedChange();
		}
		speedRatio = ratio;
	}

	@Override
	public float getSpeedRatio() {
		return speedRatio;
	}

	@Override
	public synchronized void seekToMicroSecond(long microSecond) {
		this.lastSpeedElapsedTime = microSecond;
		// The segment restarts now, so time before the seek is not added on top of the new value.
		this.startTime = System.nanoTime() / 1000;
	}
}
