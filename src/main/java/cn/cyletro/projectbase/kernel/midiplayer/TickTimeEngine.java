/*
 * Measures progress in ticks from wall-clock time at a set rate, adding up the ticks of each
 * running span so paused time does not count. isRun has three values: null before start and after
 * stop, true while running, false while paused. start throws if the engine is running or paused,
 * or if no non-zero rate was set.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

public class TickTimeEngine {
    private float accumulatedPassedSpeedTicks; //用来存放累加的速度ticks值
    private double microSecondPerTick;
    private long startTime;
    private Boolean isRun;


    public TickTimeEngine setMicroSecondPerTick(double microSecondPerTick) {
        this.microSecondPerTick = microSecondPerTick;
        return this;
    }

    /**
     * 开始引擎的gap计算
     */
    public synchronized void start() {
        if (isRun != null||microSecondPerTick==0)
            throw new RuntimeException();
        accumulatedPassedSpeedTicks = 0;
        startTime = System.nanoTime()/1000;
        isRun = true;
    }

    /**
     * 暂停引擎的gap计算
     */
    public synchronized void pause() {
        if (isRun == null)
            throw new RuntimeException();
        if (isRun) {
            long pauseTime = System.nanoTime()/1000;
            // At 500 µs per tick, 1000000 µs of running adds 2000 ticks; startTime then moves to
            // the pause moment.
            accumulatedPassedSpeedTicks += (pauseTime - startTime) / microSecondPerTick;
            startTime = pauseTime;//表示进入暂停状态
            isRun = false;
        }
    }

    /**
     * 重新开始引擎的gap计算
     */
    public synchronized void resume() {
        if (isRun == null)
            throw new RuntimeException();

        if (!isRun) {
            startTime = System.nanoTime()/1000;
            isRun = true;
        }
    }

    /**
     * 停止引擎的gap计算
     */
    public synchronized void stop() {
        if (isRun == null)
            return;
        long stopTime = System.nanoTime()/1000;
        accumulatedPassedSpeedTicks += (stopTime - startTime) / microSecondPerTick;
        startTime = 0;
        isRun = null;
    }

    /**
     * 运行引擎是否正在运行中
     *
     * @return
     */
    public boolean isRun() {
        return isRun != null;
    }

    /**
     * 获取当前引擎累加后的ticks
     *
     * @return
     */
    public synchronized double getTicksByCurrentTime() {
        if (isRun == null)
            throw new RuntimeException();
        if (!isRun)
            return accumulatedPassedSpeedTicks;
        long nowTime = System.nanoTime()/1000;
        // The span since the last start or resume is divided by the current rate, so changing the
        // rate while running rescales that whole span.
        return accumulatedPassedSpeedTicks + (nowTime - startTime) / microSecondPerTick;
    }
}
