/*
 * Contract for a speed-scaled playback clock in microseconds, with stop, start, pause and resume
 * states. Elapsed time grows by real time multiplied by the speed ratio, and a seek can set it
 * directly.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

public interface PlayElapsedTime {
	/**
	 * 开始，start/pause/resume状态机中，从stop状态到start状态的切换
	 */
	void start();
	/**
	 * 暂停，start/pause/resume状态机中，从start状态到暂停状态的切换
	 */
	void pause();
	/**
	 * 恢复，start/pause/resume状态机中，从暂停状态到开始状态的切换
	 */
	void resume();

	/**
	 * 停止，start/pause/resume状态机中，从开始状态/暂停状态到stop状态的切换
	 */
	void stop();

	/**
	 * 读取已改变速度后过去的时间
	 * 
	 * @return
	 */
	long getElapsedMicroSecond();

	/**
	 * 设置时间流逝的速度比率。速度为1表示正常速度
	 * 
	 * @param ratio
	 */
	void setSpeedRatio(float ratio);

	float getSpeedRatio();

	/**
	 * 是否处于开始状态（包括暂停状态）
	 * 
	 * @return
	 */
	boolean isStarted();

	/**
	 * 是否处于暂停状态
	 * 
	 * @return
	 */
	boolean isPaused();

	void seekToMicroSecond(long microSecond);
}
