/*
 * Implements IVideoPlayer by stacking a MediaSurfaceView under a full-size preview ImageView and
 * passing each control and query to the surface view. The surface view reaches this class through
 * getParent as its PreviewListener, so preview images and their visibility are set here. As the
 * StateChangeListener, this class turns the surface view's state codes into VideoStatusListener
 * events.
 */
package cn.cyletro.projectbase.presentation.customviews.mediavideoplayerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cyletro.projectbase.interfaces.IVideoPlayer;
import cn.cyletro.projectbase.utils.ScreenUtils;

/**
 * 兼容型播放器视图
 * */
public class VideoMediaPlayerView extends RelativeLayout implements IVideoPlayer,
        MediaSurfaceView.PreviewListener, MediaSurfaceView.StateChangeListener {

    private ImageView previewView;
    // 播放surface
    private MediaSurfaceView mediaSurfaceView;

    private VideoStatusListener videoStatusListener;

    public VideoMediaPlayerView(Context context) {
        super(context);
        init(context);
    }

    public VideoMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ScreenUtils.ScreenWidth(context);
        RelativeLayout.LayoutParams params_surface = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Passing this as the listener means the constructor's setState(STATE_IDLE) calls
        // onStateChanged before mediaSurfaceView is assigned. IDLE has no mapping and
        // videoStatusListener is still null, so nothing happens.
        mediaSurfaceView = new MediaSurfaceView(context, this);
        mediaSurfaceView.setLayoutParams(params_surface);

        addView(mediaSurfaceView);

        RelativeLayout.LayoutParams params_preview = new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout
                .LayoutParams.MATCH_PARENT);

        previewView = new ImageView(context);
        previewView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added second, so the preview draws above the surface; FIT_XY stretches the image to fill
        // the view.
        addView(previewView, params_preview);
    }

    @Override
    public void onStateChanged(int state) {
        // IDLE and PREPARED produce no event. Paused players stay in STATE_PLAYING, so isPaused
        // decides between a paused event and a started event.
        if (videoStatusListener != null) {
            if (state == MediaSurfaceView.STATE_COMPLETE) {
                videoStatusListener.onPlayCompletion();
            } else if (state == MediaSurfaceView.STATE_ERROR) {
                videoStatusListener.onPlayError();
            } else if (state == MediaSurfaceView.STATE_END) {
                videoStatusListener.onPlayStopped();
            } else if (state == MediaSurfaceView.STATE_PLAYING) {
                if (isPaused()) {
                    videoStatusListener.onPlayPaused();
                } else {
                    videoStatusListener.onPlayStarted();
                }
            }
        }
    }

    @Override
    public void setDataSource(String filePath) {
        // A null or empty path is ignored and leaves the current source in place.
        if (!TextUtils.isEmpty(filePath) && mediaSurfaceView != null) {
            mediaSurfaceView.setDataSource(filePath);
        }
    }

    @Override
    public void onSetPreview(Bitmap bitmap) {
        if (bitmap != null) {
            previewView.setImageBitmap(bitmap);
        } else {
            previewView.setImageBitmap(null);
        }
    }

    @Override
    public void onHidePreview() {
        // INVISIBLE keeps the view's layout space while the surface shows through.
        previewView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowPreview(Bitmap bitmap){
        if (bitmap != null) {
            previewView.setImageBitmap(bitmap);
        } else {
            previewView.setImageBitmap(null);
        }
        
        // A null bitmap clears the image, leaving an empty view that covers the surface.
        previewView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        // destroy and release both release the player. A later setDataSource builds a new player
        // once a holder exists.
        mediaSurfaceView.recycle();
    }

    @Override
    public void play() {
        mediaSurfaceView.start();
    }

    @Override
    public void pause() {
        mediaSurfaceView.pause();
    }

    @Override
    public void resume() {
        // Resuming uses start because start accepts paused players as well as prepared and
        // completed ones.
        mediaSurfaceView.start();
    }

    @Override
    public void seek(long position) {
        // Narrowing to int wraps large values; for example, 3000000000 becomes -1294967296.
        mediaSurfaceView.seek((int) position);
    }

    @Override
    public void stop() {
        mediaSurfaceView.stop();
    }

    @Override
    public void release() {
        mediaSurfaceView.recycle();
    }

    @Override
    public boolean isReady() {
        // Ready means prepared and not yet started.
        return mediaSurfaceView.isPrepared();
    }

    @Override
    public boolean isCompleted() {
        return mediaSurfaceView.isCompleted();
    }

    @Override
    public boolean isIdle() {
        // A released player also counts as idle.
        return mediaSurfaceView.isIdle();
    }

    @Override
    public boolean isPlaying() {
        return mediaSurfaceView.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return mediaSurfaceView.isPaused();
    }

    @Override
    public void setVideoListener(VideoStatusListener videoStatusListener) {
        this.videoStatusListener = videoStatusListener;
    }
}
