/*
 * Plays an audio file through Android's MediaPlayer and reports its position in ticks, mapped
 * through the tempo list, to the same listener callbacks the tick players share. State is curState
 * plus the three-valued isPaused: null before the first start and after stop, complete or an
 * error, true when paused, false when playing. Each control method drives the inherited tick
 * thread through super first, then the MediaPlayer, then the listener. When the file ends,
 * onCompletion runs complete, which re-prepares the file so start can play it again from tick 0.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.List;

class TickMediaPlayer extends TickPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private MediaPlayer mediaPlayer;
    private long finishTick;
    private long firstOpenTick;
    private List<StaffCommandInfo.TickTempo> tempos;
    private String path;
    private Boolean isPaused;
    private static final int STATE_IDLE = 0; //ACTION will cause transiting to this state:reset()
    private static final int STATE_PREPARED = 1; // ACTION will cause transiting to this state:prepare()
    private static final int STATE_RUNNING = 2; // ACTION will cause transiting to this state:start()
    private static final int STATE_END = 3; //ACTION will cause transiting to this state:release()
    private int curState = STATE_IDLE;

    public TickMediaPlayer(long finishTick, long firstOpenTick, String path, List<StaffCommandInfo.TickTempo> tempos) {
        this.finishTick = finishTick;
        this.firstOpenTick = firstOpenTick;
        this.tempos = tempos;
        this.path = path;
        createMediaPlayer();
        prepare();
    }

    /**
     * The position in milliseconds becomes microseconds and then ticks from tick 0, clamped to
     * finishTick; with one tempo of 500 µs per tick, 480 ms gives 480000 µs and tick 960.
     */
    @Override
    public synchronized float getCurrentTick() {
        long microseconds = 0;
        if (mediaPlayer != null)
            microseconds = mediaPlayer.getCurrentPosition() * 1000L;
        // 第一次调用会更新缓存的tempo索引
        microSecondsToTicks(0, microseconds, tempos);
        return Math.min(finishTick, microSecondsToTicks(0, microseconds, tempos));
    }

    @Override
    public synchronized float getStartTick() {
        return 0;
    }

    /**
     * The playback rate is fixed here, so speed changes are refused.
     */
    @Override
    public synchronized boolean setSpeedRatio(float speedRatio) {
        return false;
    }

    @Override
    public synchronized float getSpeedRatio() {
        return 1.0f;
    }

    @Override
    public synchronized void start() {

        // A stopped player is still RUNNING with isPaused null. The value 1 is
        // STATE_PREPARED, so the branch below can restart it.
        if (isStopped())//如果已运行完毕，则重置播放器
            this.curState = 1;
        if (curState == STATE_END)
            prepare();
        // Only a prepared player (fresh, completed or stopped) or a paused one starts; one left
        // idle by an error or a failed prepare does nothing.
        if (isPrepared()||isPaused()) {
            super.start();
            if (!isPaused())
                mediaPlayer.seekTo(0);
            mediaPlayer.start();
            if (isPaused()) {
                getPlayerListener().onResume();
            } else
                getPlayerListener().onStart(0, firstOpenTick);
            curState = STATE_RUNNING;
            isPaused = false;
        }

    }

    @Override
    public synchronized void pause() {
        super.pause();
        if (isPlaying()) {
            isPaused = true;
            mediaPlayer.pause();
            getPlayerListener().onPause();
        }
    }

    @Override
    public synchronized void resume() {
        // start then takes its paused branch, so the listener gets onResume instead of onStart.
        super.resume();
        start();
    }

    @Override
    public void complete() {
        super.stop();
        if (isStarted()) {
            super.stop();
            mediaPlayer.stop();
            // prepare resets and reloads the stopped MediaPlayer, leaving curState PREPARED so the
            // next start plays from tick 0.
            prepare();
            isPaused = null;
            getPlayerListener().onCompleted();
        }
    }

    @Override
    public synchronized void stop() {
        super.stop();
        if (isStarted()) {
            // The MediaPlayer is paused, not stopped, so it needs no re-prepare; start later
            // rewinds it to 0.
            mediaPlayer.pause();
            isPaused = null;
            getPlayerListener().onStop();
        }
    }


    @Override
    public synchronized void seekTo(long tick) {
        super.seekTo(tick);
        if (isStarted()) {
            // MediaPlayer.seekTo takes milliseconds: with one tempo of 500 µs per tick, tick 960
            // is 480000 µs and a seek to 480 ms.
            double mSecond = ticksToMicroSeconds((long) getStartTick(), tick, tempos);//TICK 转为 微秒
            mediaPlayer.seekTo((int) (mSecond / 1000.0));
            getPlayerListener().onSeek(tick);
        }
    }

    @Override
    public synchronized boolean isStarted() {
        return curState == STATE_RUNNING && isPaused != null;
    }

    @Override
    public synchronized boolean isPaused() {
        return curState == STATE_RUNNING && isPaused != null && isPaused;
    }

    protected synchronized boolean isPlaying() {
        return curState == STATE_RUNNING && isPaused != null && !isPaused;
    }

    protected synchronized boolean isRunning() {
        return curState == STATE_RUNNING;
    }

    protected synchronized boolean isPrepared() {
        return curState == STATE_PREPARED;
    }

    protected synchronized boolean isStopped() {
        // RUNNING with a null isPaused marks a stop.
        return curState == STATE_RUNNING && isPaused == null;
    }

    private synchronized void createMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        curState = STATE_IDLE;
    }

    /**
     * Brings the MediaPlayer to PREPARED: a released one is rebuilt, any other non-idle one is
     * reset, then the file is loaded synchronously. On IOException the trace is printed and
     * curState stays IDLE, so start does nothing until a later prepare succeeds.
     */
    protected synchronized void prepare() {
        try {

            if (curState == STATE_END)
                createMediaPlayer();
            if (curState != STATE_IDLE) {
                mediaPlayer.reset();
                curState = STATE_IDLE;
            }
            if (curState == STATE_IDLE) {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                curState = STATE_PREPARED;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public MediaPlayer getMediaPlayer() {
        if (curState == STATE_END)
            prepare();
        return mediaPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        complete();
    }

    /**
     * Returning false makes Android call onCompletion next; its complete call then only stops the
     * tick thread, since isStarted is false once isPaused is cleared.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mp.reset();
        isPaused = null;
        curState = STATE_IDLE;
        return false;
    }


    @Override
    public synchronized void release() {
        super.release();
        if (mediaPlayer != null) {
            if (curState != STATE_END) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                curState = STATE_END;
            }
        }
        // The player is rebuilt and re-prepared when it is next needed (start or getMediaPlayer),
        // so the object stays usable after release.
    }
}
