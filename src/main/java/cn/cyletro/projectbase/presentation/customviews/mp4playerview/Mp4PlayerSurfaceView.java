/*
 * A deprecated SurfaceView player that keeps its state in curState plus a three-valued isPaused
 * flag: null before starting or after stopping, false while playing, true while paused.
 * Mp4MediaPlayer overrides start, pause and stop to enforce these states and posts start and stop
 * messages to a Handler, which relays them to the Mp4SurfaceCallback. setDataSource only stores
 * the path; prepare loads it, either from surfaceCreated or when the owner calls it. Unlike the
 * other surface view, losing the surface keeps the player.
 */
package cn.cyletro.projectbase.presentation.customviews.mp4playerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import us.nonda.util.e;

/**
 * Mp4播放器视图
 * 
 */
@Deprecated
public class Mp4PlayerSurfaceView extends SurfaceView implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        SurfaceHolder.Callback {

    private static final int STATE_IDLE = 0; // 空闲状态
    private static final int STATE_PREPARED = 1; // 准备状态
    private static final int STATE_RUNNING = 2; // 启动状态
    private static final int STATE_END = 3; // 销毁状态

    /**
     * Message codes read by handler, which runs on the thread whose looper was current when the
     * view was built.
     */
    public static final int TAG_START = 0;// 开始
    public static final int TAG_STOP = 1;// 结束

    private Mp4SurfaceCallback mp4SurfaceCallback;

    private Context context = null;

    private Mp4MediaPlayer mediaPlayer = null;
    private String mp4FilePath = "";// mp4文件地址

    private SurfaceHolder holder;
    private int curState = STATE_IDLE;
    /**
     * Read together with STATE_RUNNING by isStarted, isPaused and isStopped.
     */
    private Boolean isPaused;
    private Bitmap preView;

    /**
     * Callbacks come from this handler's queue, so onStartPlay and onStopPlay arrive after start
     * or stop has returned.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAG_START:// Mp4SurfaceView : start
                    if (mp4SurfaceCallback != null) {
                        mp4SurfaceCallback.onStartPlay();
                    }
                    break;
                case TAG_STOP:// Mp4SurfaceView : stop
                    if (mp4SurfaceCallback != null) {
                        mp4SurfaceCallback.onStopPlay();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public Mp4PlayerSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public Mp4PlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Mp4PlayerSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * 初始化
     * 
     * @param context
     */
    private void init(Context context) {
        this.context = context;

        getHolder().addCallback(this);

        createMediaPlayer();
    }

    private void createMediaPlayer() {
        mediaPlayer = new Mp4MediaPlayer();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);

        if (holder != null) {
            mediaPlayer.setDisplay(holder);
        }

        // Set directly, because this class has no state listener.
        curState = STATE_IDLE;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (mediaPlayer == null) {
            createMediaPlayer();
        } else {
            mediaPlayer.setDisplay(holder);
        }

        // Prepares on each new surface while the state is IDLE, for example on the first surface
        // or after an error reset.
        if (!isPrepared() && curState == STATE_IDLE) {
            prepare();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    /**
     * 设置播放资源
     * 
     * @param mp4FilePath
     */
    public void setDataSource(String mp4FilePath) {
        this.mp4FilePath = mp4FilePath;
        // Does not prepare; the next prepare uses the path. mp4SurfaceCallback must already be
        // set, because it is called without a null check.
        mp4SurfaceCallback.onPreViewReady(preView);
    }

    public void prepare() {
        if (e.b(mp4FilePath)) {
            try {
                if (holder != null) {
                    // After recycle the player is null, so a new one is built.
                    if (curState == STATE_END) {
                        createMediaPlayer();
                    }

                    // A prepared or running player is reset before a new source may be set.
                    if (curState != STATE_IDLE) {
                        // 若已经准备好，则重置状态
                        mediaPlayer.reset();
                        curState = STATE_IDLE;
                    }

                    if (curState == STATE_IDLE) {
                        mediaPlayer.setDataSource(mp4FilePath);
                        mediaPlayer.prepare();
                        curState = STATE_PREPARED;
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                onPrepareFailed();
            } catch (IOException e) {
                e.printStackTrace();
                onPrepareFailed();
            }
        }
    }

    /**
     * Resets the player so it can take a new source, clears isPaused and returns to IDLE before
     * reporting the error.
     */
    private void onPrepareFailed() {
        mediaPlayer.reset();
        isPaused = null;
        curState = STATE_IDLE;
        if (mp4SurfaceCallback != null) {
            mp4SurfaceCallback.onPlayError();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the holder is dropped. The player and its state remain until recycle, and the next
        // surfaceCreated attaches the player to the new holder.
        this.holder = null;
    }

    public void recycle() {
        if (mediaPlayer != null && curState != STATE_END) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            curState = STATE_END;
        }
    }

    /**
     * 获得mediaplayer
     * 
     * @return
     */
    public Mp4MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // mp is the Mp4MediaPlayer, so this runs the override: it seeks to 0, stops, sets isPaused
        // to null and posts TAG_STOP, and a later start prepares again.
        mp.stop();
        if (mp4SurfaceCallback != null) {
            mp4SurfaceCallback.onPlayCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp4SurfaceCallback != null) {
            // 播放错误
            mp4SurfaceCallback.onPlayError();
        }
        // After the reset the state is IDLE, so the next surfaceCreated or prepare loads the
        // source again. Returning false makes MediaPlayer call onCompletion. Its stop then does
        // nothing because the state is IDLE, but onPlayCompletion is still reported.
        mp.reset();
        isPaused = null;
        curState = STATE_IDLE;
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp4SurfaceCallback != null) {
            mp4SurfaceCallback.onPrepared();
        }
    }

    /**
     * Gates start, pause and stop on the outer view's state, so calls made in other states are
     * skipped.
     */
    class Mp4MediaPlayer extends MediaPlayer {

        @Override
        public void start() throws IllegalStateException {
            // A stopped player must be prepared again. If that fails with an IOException, the
            // state stays RUNNING with a null flag, so the check below skips starting.
            if (isStopped()) {
                // 若停止了模拟准备过程
                try {
                    mediaPlayer.prepare();
                    curState = STATE_PREPARED;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Starts from PREPARED or from a pause; a player that is already playing is left
            // alone.
            if (curState == STATE_PREPARED || isPaused()) {
                // 若准备好或已经暂停
                super.start();
                curState = STATE_RUNNING;
                isPaused = false;

                handler.obtainMessage(TAG_START).sendToTarget();
            }
        }

        @Override
        public void pause() throws IllegalStateException {
            // Pauses only a playing player; a null flag (stopped) or true is skipped.
            if (curState == STATE_RUNNING && isPaused != null && !isPaused) {
                // 准备好了，且没暂停
                super.pause();
                isPaused = true;
            }
        }

        @Override
        public void stop() throws IllegalStateException {
            // Stops a playing or paused player only once, with seekTo(0) running before stop.
            if (curState == STATE_RUNNING && isPaused != null) {
                // 若已经开始了，但没停止
                super.seekTo(0);
                super.stop();
                isPaused = null;

                handler.obtainMessage(TAG_STOP).sendToTarget();
            }
        }

    }

    public boolean isRunning() {
        return curState == STATE_RUNNING;
    }

    public boolean isPrepared() {
        return curState == STATE_PREPARED;
    }

    public boolean isStarted() {
        // For example, RUNNING with false is started, with true is paused and with null is
        // stopped. Every other state gives false for all three.
        return curState == STATE_RUNNING && isPaused != null && !isPaused;
    }

    public boolean isPaused() {
        return curState == STATE_RUNNING && isPaused != null && isPaused;
    }

    public boolean isStopped() {
        return curState == STATE_RUNNING && isPaused == null;
    }

    public void setMp4SurfaceCallback(Mp4SurfaceCallback mp4SurfaceCallback) {
        this.mp4SurfaceCallback = mp4SurfaceCallback;
    }

    public interface Mp4SurfaceCallback {

        void onPlayCompletion();

        void onPlayError();

        void onPrepared();

		void onStartPlay();

        void onStopPlay();
        
	    void onPreViewReady(Bitmap img);
    }
}
