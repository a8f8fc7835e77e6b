/*
 * Wraps an Android MediaPlayer in a SurfaceView and tracks its lifecycle in curState, reporting
 * each change through setState to a StateChangeListener. A path given to setDataSource is prepared
 * synchronously once a surface holder exists. If there is no holder yet, the path is only stored
 * and surfaceCreated prepares it later. Preview images and the calls that show or hide them go to
 * the parent view, which must implement PreviewListener. Pausing has no state of its own: a paused
 * player is STATE_PLAYING with isPaused set, and losing the surface releases the player into
 * STATE_END.
 */
package cn.cyletro.projectbase.presentation.customviews.mediavideoplayerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.cyletro.projectbase.application.BaseApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.altevan.basekit.LogKit;

import java.io.IOException;

import us.nonda.util.a_2;
import us.nonda.util.e;

/**
 * 兼容型播放器核心视图
 * */
class MediaSurfaceView extends SurfaceView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    /**
     * 播放状态
     */
    public static final int STATE_IDLE = 0; // 空闲状态
    /**
     * No state uses the value 2.
     */
    public static final int STATE_PREPARED = 1; // 准备状态
    public static final int STATE_PLAYING = 3; // 播放状态
    public static final int STATE_COMPLETE = 4; // 播放完毕状态
    public static final int STATE_END = 5; // 销毁状态
    public static final int STATE_ERROR = 6; // 播放异常状态

    private String mp4FilePath = "";// mp4文件地址
    private MediaPlayer mediaPlayer = null;// mp4媒体播放
    private SurfaceHolder holder;
    private int curState = STATE_IDLE;// 当前视频播放状态

    private boolean isPaused;// 播放器暂停
    private StateChangeListener stateChangeListener;

    public MediaSurfaceView(Context context, StateChangeListener stateChangeListener) {
        super(context);

        setStateChangeListener(stateChangeListener);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        getHolder().addCallback(this);
        createMediaPlayer();
    }

    private void createMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);

            if (holder != null) {
                mediaPlayer.setDisplay(holder);
            }
            setState(STATE_IDLE);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder sh) {
        this.holder = sh;
        if (mediaPlayer == null) {
            createMediaPlayer();
        } else {
            mediaPlayer.setDisplay(holder);
        }
        // Replays a path stored while no holder existed. After surfaceDestroyed has released the
        // player, the new player starts IDLE, so the same path is prepared again.
        if (!isPrepared() && curState == STATE_IDLE) {
            setDataSource(mp4FilePath);
        }
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }


    /**
     * 设置播放资源
     *
     * @param mp4FilePath
     */
    public void setDataSource(String mp4FilePath) {
        // The path is stored first so surfaceCreated can retry it; without a holder nothing else
        // happens.
        this.mp4FilePath = mp4FilePath;

        if (e.b(this.mp4FilePath)) {
            try {
                if (holder != null) {
                    // getPreviewBitmap returns null, so the parent first shows an empty preview
                    // and receives the head image later through onSetPreview.
                    Bitmap bitmap = getPreviewBitmap(true, this.mp4FilePath);
                    ((PreviewListener) getParent()).onShowPreview(bitmap);

                    // After recycle the player field is null, so a new player is built, which also
                    // sets STATE_IDLE.
                    if (curState == STATE_END) {
                        createMediaPlayer();
                    }

                    // Any other state, such as PREPARED, COMPLETE or ERROR, must be reset before a
                    // new source may be set.
                    if (curState != STATE_IDLE) {
                        // 若已经准备好，则重置状态
                        mediaPlayer.reset();
                        setState(STATE_IDLE);
                    }

                    // prepare() is synchronous. Its exceptions are printed, and the state then
                    // becomes ERROR, so the next call resets the player.
                    if (curState == STATE_IDLE) {
                        mediaPlayer.setDataSource(this.mp4FilePath);
                        mediaPlayer.prepare();
                        setState(STATE_PREPARED);
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                setState(STATE_ERROR);
            } catch (IOException e) {
                e.printStackTrace();
                setState(STATE_ERROR);
            }
        }
    }

    /**
     * 返回视频预览bitmap
     *
     * @param isHead 是否抓取头部预览图
     * @param mp4FilePath mp4文件路径
     * @return 预览bitmap
     */
    protected Bitmap getPreviewBitmap(boolean isHead, final String mp4FilePath) {
        // For example, clip.mp4 gives clip.mp4.head.png for the head image and clip.mp4.end.png
        // for the end image.
        final String p_path = mp4FilePath + (isHead ? ".head.png" : ".end.png");

        if (e.b(p_path)) {
            // The Glide load is asynchronous and skips the memory cache, and the bitmap reaches
            // the parent through onSetPreview.
            Glide.with(BaseApplication.getContext()).load("file://" + p_path).asBitmap()
                    .skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ((PreviewListener) getParent()).onSetPreview(resource);
                }
            });
        } else {
            // Head images use position 0, and end images use the value a_2.a returns for the path.
            // A non-null bitmap from the callback is passed with p_path to a_2.a and then set as
            // the preview.
            int position = isHead ? 0 : a_2.a(mp4FilePath);
            a_2.a(BaseApplication.getContext(), mp4FilePath,
                    position, new a_2.a_3() {
                        @Override
                        public void onResult(Bitmap p_bitmap) {
                            if (p_bitmap != null) {
                                a_2.a(p_path, p_bitmap);
                                ((PreviewListener) getParent()).onSetPreview(p_bitmap);

                                LogKit.v("generatePreviewFile end bitmap SAVED! and recycle bmp");
                            }
                        }
                    });
        }

        return null;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder sh) {
        holder = null;
        // Losing the surface releases the player into STATE_END, and surfaceCreated builds a new
        // one.
        recycle();
    }

    public void recycle() {
        // The STATE_END check makes repeated calls do nothing, because the player field is null by
        // then.
        if (mediaPlayer != null && curState != STATE_END) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            setState(STATE_END);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After completion the end image is requested and the preview is shown again above the
        // surface.
        setState(STATE_COMPLETE);
        Bitmap bitmap = getPreviewBitmap(false, mp4FilePath);
        ((PreviewListener) getParent()).onShowPreview(bitmap);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(STATE_ERROR);
        // Returning false lets MediaPlayer go on to call onCompletion, which replaces ERROR with
        // STATE_COMPLETE and shows the end preview.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Only moves IDLE to PREPARED. If setDataSource has already set PREPARED after the
        // synchronous prepare, this changes nothing.
        if (curState == STATE_IDLE) {
            setState(STATE_PREPARED);
        }
    }

    /**
     * 播放器状态监听
     */
    public interface StateChangeListener {

        void onStateChanged(int state);
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * 播放器预览状态监听
     */
    interface PreviewListener {

        void onHidePreview();

        void onSetPreview(Bitmap bitmap);

        void onShowPreview(Bitmap bitmap);
    }

    protected void setState(int state) {
        curState = state;
        // The listener is called inline on every change, including the IDLE that is set while the
        // constructor runs.
        stateChangeListener.onStateChanged(state);
    }

    public boolean isCompleted() {
        return curState == STATE_COMPLETE;
    }

    public boolean isIdle() {
        return (curState == STATE_IDLE) || (curState == STATE_END);
    }

    public boolean isPlaying() {
        return curState == STATE_PLAYING;
    }

    public boolean isPrepared() {
        return curState == STATE_PREPARED;
    }

    public boolean isPaused() {
        return curState == STATE_PLAYING && isPaused;
    }
    
    public void start() {
        // A completed, freshly prepared or paused player can start; in any other state the call
        // does nothing.
        if (isCompleted() || isPrepared() || isPaused()) {
            mediaPlayer.start();
            // The flag is cleared before setState, so a listener that reads isPaused sees a start
            // rather than a pause.
            isPaused = false;
            setState(STATE_PLAYING);
            
            // Removing the pending runnable first keeps a single polling chain when start is
            // called repeatedly.
            removeCallbacks(checkPlayingRunnable);
            postDelayed(checkPlayingRunnable, 100);
        }
    }
    
    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            isPaused = true;
            // The state stays PLAYING, and the listener tells a pause from a start by reading
            // isPaused, which is already true at this point.
            setState(STATE_PLAYING);
        }
    }
    
    public void seek(int position) {
        // Paused players are also in STATE_PLAYING, so seeking works while paused; in other states
        // the call is ignored.
        if (isPlaying()) {
            mediaPlayer.seekTo(position);
        }
    }
    
    public void stop() {
        ((PreviewListener) getParent()).onShowPreview(null);
        recycle();
    }
    
    // 播放位置前进后隐藏预览图，否则继续轮询
    private Runnable checkPlayingRunnable = new Runnable() {
        @Override
        public void run() {
            // Checks every 100 ms. Once the position is past 0 the preview is hidden and polling
            // stops. Otherwise it reposts itself, including while the player is null.
            if (mediaPlayer != null && mediaPlayer.getCurrentPosition() > 0) {
                ((PreviewListener) getParent()).onHidePreview();
            } else {
                postDelayed(checkPlayingRunnable, 100);
            }
        }
    };
}
