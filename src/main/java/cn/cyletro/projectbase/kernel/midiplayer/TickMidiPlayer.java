/*
 * Keeps a play position with no media behind it: the elapsed microseconds from playElapsedTime are
 * turned into ticks through the tempo list and offset by startTick. Each control call updates the
 * inherited tick thread, then the clock, then notifies the listener. Reading the position also
 * ends playback once it passes finishTick.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

import java.util.List;

class TickMidiPlayer extends TickPlayer {
    private PlayElapsedTime playElapsedTime = new PlayElapsedTimeImpl();
    private long startTick;
    private long finishTick;
    private long firstOpenTick;
    private List<StaffCommandInfo.TickTempo> tempos;


    public TickMidiPlayer(long finishTick, long startTick, long firstOpenTick, List<StaffCommandInfo.TickTempo> tempos) {
        this.finishTick = finishTick;
        this.startTick = startTick;
        this.firstOpenTick = firstOpenTick;
        this.tempos = tempos;
    }


    /**
     * Elapsed time is converted from tick 0 and then shifted by startTick; with startTick 480, one
     * tempo of 500 µs per tick and 800000 µs elapsed, that is 1600 + 480 = 2080, past a finishTick
     * of 1920, so complete runs and 1920 is returned. The tick thread calls this on every pass, so
     * playback ends there.
     */
    @Override
    public synchronized float getCurrentTick() {
        long elapsedMicroSecond = playElapsedTime.getElapsedMicroSecond();
        float passedGap = microSecondsToTicks(0, elapsedMicroSecond, tempos);

        if (passedGap + startTick > finishTick)
            complete();

        return Math.min(finishTick, microSecondsToTicks(0, elapsedMicroSecond, tempos) + startTick);
    }

    @Override
    public synchronized float getStartTick() {
        return startTick;
    }


    @Override
    public synchronized boolean setSpeedRatio(float speedRatio) {
        playElapsedTime.setSpeedRatio(speedRatio);
        return true;
    }

    @Override
    public synchronized float getSpeedRatio() {
        return playElapsedTime.getSpeedRatio();
    }

    @Override
    public void start() {
        if (!playElapsedTime.isStarted()) {
            super.start();
            playElapsedTime.start();
            getPlayerListener().onStart(startTick, firstOpenTick);

        }
    }

    @Override
    public void pause() {
        super.pause();
        if (playElapsedTime.isStarted() && !playElapsedTime.isPaused()) {
            playElapsedTime.pause();
            getPlayerListener().onPause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (playElapsedTime.isStarted() && playElapsedTime.isPaused()) {
            playElapsedTime.resume();
            getPlayerListener().onResume();
        }
    }

    @Override
    public void complete() {
        super.stop();
        if (playElapsedTime.isStarted()) {
            playElapsedTime.stop();
            getPlayerListener().onCompleted();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (playElapsedTime.isStarted()) {
            playElapsedTime.stop();
            getPlayerListener().onStop();
        }
    }

    /**
     * The offset is measured from startTick, so a seek to a tick before startTick gives zero
     * microseconds. onSeek fires even when the clock was never started.
     */
    @Override
    public void seekTo(long tick) {
        super.seekTo(tick);
        if (playElapsedTime.isStarted() || playElapsedTime.isPaused()) {

            playElapsedTime.seekToMicroSecond((long) ticksToMicroSeconds((long) getStartTick(), tick, tempos));

        }
        getPlayerListener().onSeek(tick);
    }

    @Override
    public boolean isStarted() {
        return playElapsedTime.isStarted();
    }

    @Override
    public boolean isPaused() {
        return playElapsedTime.isPaused();
    }
}
