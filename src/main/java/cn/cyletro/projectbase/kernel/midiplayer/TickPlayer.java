/*
 * Base for the audio and MIDI tick players: it runs a polling thread that every 10 ms asks the
 * subclass for the current tick and reports to the listener the range covered since the last
 * report, and it converts between ticks and microseconds across tempo changes. Subclasses call
 * super in start, pause, resume, stop and seekTo so the thread follows their playback state.
 * microSecondsToTicks keeps the last tempo segment it found in fields shared between calls.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

import java.util.List;

/**
 * TickPlayer定义了播放操作,即：音频播放器和MIDI播放器必须支持的操作
 */
abstract class TickPlayer {

    /**
     * Must be set before start: the polling thread and the subclasses call it without a null
     * check.
     */
    private TickTriggerListener midiPlayerListener;
    private int lastTempoIndex;
    private float lastTempoMicrosecond;
    private WaterFallRunnable waterFallRunnable;
    private Thread thread;

    public TickPlayer() {
    }

    public void start() {
        startTickTask();
    }

    public void pause() {
        waterFallRunnable.setPause(true);
    }

    public void resume() {
        waterFallRunnable.setPause(false);
    }

    public void stop() {
        // Clearing isRun and interrupting wakes the thread from its sleep or pause wait so it
        // leaves its loop; the guard makes a repeat stop do nothing.
        if (thread != null && waterFallRunnable.isRun() && !thread.isInterrupted()) {
            waterFallRunnable.setRun(false);
            thread.interrupt();
        }
    }

    public void seekTo(long tick) {
        if (thread != null && waterFallRunnable.isRun() && !thread.isInterrupted()) {
            waterFallRunnable.seekTo(tick);
        }

    }

    /**
     * 设置监听器
     *
     * @param midiPlayerListener
     */
    public void setPlayerListener(TickTriggerListener midiPlayerListener) {

        this.midiPlayerListener = midiPlayerListener;
    }

    protected TickTriggerListener getPlayerListener() {
        return midiPlayerListener;
    }


    abstract float getCurrentTick();

    public abstract float getStartTick();

    public abstract boolean setSpeedRatio(float speedRatio);

    public abstract float getSpeedRatio();

    public abstract boolean isStarted();

    public abstract boolean isPaused();


    public abstract void complete();


    /**
     * Adds whole tempo segments until the one holding the target time, then the fraction inside
     * it, and caches that segment so a later, larger time starts there; a smaller time restarts
     * from the first tempo. With tempos at tick 0 (500 µs per tick) and tick 960 (250 µs per
     * tick), 600000 µs takes the first segment whole, 480000 µs for 960 ticks, and the remaining
     * 120000 µs adds 480, giving 1440.
     */
    protected synchronized float microSecondsToTicks(long startTick, long microSecond, List<StaffCommandInfo.TickTempo> tempos) {
        if (tempos.size() > 1) {
            float passedTicks = startTick;
            float micro = microSecond;
            float allCost;
            long tick = startTick;
            if (micro < lastTempoMicrosecond) {
                lastTempoIndex = 0;
                allCost = 0;
            } else {
                tick = tempos.get(lastTempoIndex).tick;
                passedTicks += tick;
                allCost = lastTempoMicrosecond;
            }
            for (int i = lastTempoIndex; i < tempos.size(); i++) {
                StaffCommandInfo.TickTempo tempoNow = tempos.get(i);
                if (tick >= tempoNow.tick) {
                    if (tempos.size() <= i + 1) {
                        return passedTicks + (micro - allCost) / tempoNow.microSecondPerTick;
                    }
                    StaffCommandInfo.TickTempo temp = tempos.get(i + 1);
                    float x = (temp.tick - tempoNow.tick) * tempoNow.microSecondPerTick + allCost;
                    if (x >= micro) {
                        passedTicks += (micro - allCost) / tempoNow.microSecondPerTick;
                        lastTempoIndex = i;
                        lastTempoMicrosecond = allCost;
                        return passedTicks;
                    }
                    passedTicks += (temp.tick - tempoNow.tick);
                    tick = temp.tick;
                    allCost = x;
                }
            }
            return passedTicks;
        } else {
            if (tempos.size() == 0) {
                throw new RuntimeException("No Tempo");
            }
            if (tempos.get(0).microSecondPerTick == 0)
                return 0;
            return startTick + microSecond / tempos.get(0).microSecondPerTick;
        }
    }


    /**
     * Ticks 转换为 微秒
     *
     * @param fromTick
     * @param toTick
     * @return
     */
    protected synchronized double ticksToMicroSeconds(long fromTick, long toTick, List<StaffCommandInfo.TickTempo> tempos) {
        // Charges ticks at the rate of the last tempo starting at or before fromTick up to the
        // next tempo change, then recurses from there; an inverted range counts as zero. With the
        // same two tempos, 0 to 1440 gives 960 × 500 + 480 × 250 = 600000 µs.
        if (tempos.size() == 0) {
            throw new RuntimeException("No Tempo");
        }


        if (toTick < fromTick) toTick = fromTick;
        int tempoIndex = 0;
        for (int i = tempos.size() - 1; i >= 0; i--) {
            if (fromTick >= tempos.get(i).tick) {
                tempoIndex = i;
                break;
            }
        }
        if (tempoIndex >= tempos.size() - 1) {
            return (toTick - fromTick) * tempos.get(tempoIndex).microSecondPerTick;
        }

        if (toTick >= tempos.get(tempoIndex + 1).tick) {
            return (tempos.get(tempoIndex + 1).tick - fromTick) * tempos.get(tempoIndex).microSecondPerTick
                    + ticksToMicroSeconds(tempos.get(tempoIndex + 1).tick, toTick, tempos);
        } else {
            return (toTick - fromTick) * tempos.get(tempoIndex).microSecondPerTick;
        }
    }


    /**
     * Each call builds a fresh runnable and thread and replaces the stored ones, so the control
     * methods act only on the latest thread; priority 10 is Thread.MAX_PRIORITY.
     */
    protected void startTickTask() {
        waterFallRunnable = new WaterFallRunnable();
        thread = new Thread(waterFallRunnable);
        thread.setPriority(10);
        thread.start();


    }

    public void release() {

    }

    class WaterFallRunnable implements Runnable {
        private static final long SLEEP_TIME = 10;
        private boolean isRun = true;
        private boolean pause = false;
        /**
         * Null until the first report, which then starts at tick 0.
         */
        private Float fromTick;
        private float toTick;
        private int seeks;


        public synchronized void seekTo(float tick) {
            seeks++;
            fromTick = tick;
            toTick = tick;
        }

        @Override
        public void run() {
            while (isRun()) {
                try {
                    Thread.sleep(SLEEP_TIME);
                    if (isPause()) {
                        synchronized (this) {
                            try {
                                // Rechecking under the lock keeps a resume that arrived after
                                // isPause() from leaving the thread waiting; setPause notifies
                                // this monitor.
                                if (pause) wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        continue;
                    }
                    // Snapshotting the seek count lets this pass notice a seek that lands while it
                    // reads the current tick.
                    int seekCount;
                    synchronized (this) {
                        seekCount = seeks;
                    }
                    float now = getCurrentTick();
                    Float from;
                    synchronized (this) {
                        // A seek meanwhile keeps its target; the next pass reports from there.
                        if (seekCount != seeks) continue;
                        if (fromTick == null) fromTick = Float.valueOf(0);
                        from = fromTick;
                        toTick = now;
                        fromTick = toTick;
                    }
                    // Ticks are truncated to whole values and each report starts where the last
                    // ended: after a pass ending at 100.4, a reading of 105.9 reports 100 to 105.
                    midiPlayerListener.onTick(from.longValue(), (long) now);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        public synchronized void setPause(boolean pause) {
            this.pause = pause;
            notify();
        }

        public synchronized boolean isPause() {
            return pause;
        }

        public synchronized boolean isRun() {
            return isRun;
        }

        public synchronized void setRun(boolean run) {
            isRun = run;
        }
    }
}
