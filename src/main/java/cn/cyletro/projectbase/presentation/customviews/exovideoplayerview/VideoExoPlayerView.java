/*
 * Hosts an ExoPlayer inside a RelativeLayout and plays a video from a local file path through the
 * IVideoPlayer calls. init builds the player view, handler and data source factory once per view.
 * setDataSource creates the player the first time it is called, prepares the file and sets
 * pauseWhenReady, so that the first STATE_READY rewinds the video and pauses it at the start.
 * play, pause, stop and seek drive the player and report to the VideoStatusListener, which must be
 * set before any of them or before any error or completion callback. release frees the player and
 * resets state, and the next setDataSource then builds a new one.
 */
package cn.cyletro.projectbase.presentation.customviews.exovideoplayerview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.cyletro.projectbase.interfaces.IVideoPlayer;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.altevan.basekit.LogKit;

import java.io.File;
import java.io.IOException;

/**
 * ExoPlayer播放视频组件
 */

public class VideoExoPlayerView extends RelativeLayout implements IVideoPlayer,MappingTrackSelector.EventListener {
    /**
     * One static meter serves every instance, both for adaptive track selection and for the HTTP
     * data source.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    private SimpleExoPlayerView simpleExoPlayerView;
    private String userAgent;
    private DataSource.Factory mediaDataSourceFactory;
    private Handler mainHandler;
    private SimpleExoPlayer player;
    private MappingTrackSelector trackSelector;
    private ExoPlayer.EventListener eventLogger;

    private VideoStatusListener videoStatusListener;
    /**
     * Holds the last playback state that was handled; -1 matches no ExoPlayer state, so the first
     * real state after creation or release always gets through the duplicate check.
     */
    private int state = -1;
    /**
     * Set by initializePlayer and cleared by play or by the first STATE_READY; while it is set,
     * reaching READY rewinds the video and pauses it.
     */
    private boolean pauseWhenReady;

    public VideoExoPlayerView(Context context) {
        super(context);
        init(context);
    }

    public VideoExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor. The Handler binds to the looper of the constructing thread, and
     * later carries the track selector and extractor callbacks.
     */
    protected void init(Context context) {
        simpleExoPlayerView = new SimpleExoPlayerView(context);
        addView(simpleExoPlayerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mainHandler = new Handler();
        userAgent = Util.getUserAgent(context, "FIND");
        // The default data source reads file and content URIs directly and sends http(s) URIs
        // through the HTTP factory with the "FIND" user agent.
        mediaDataSourceFactory = new DefaultDataSourceFactory(context,
                BANDWIDTH_METER, new DefaultHttpDataSourceFactory(
                userAgent, BANDWIDTH_METER));

        // The built-in controls are off, so all control goes through the IVideoPlayer methods.
        simpleExoPlayerView.setUseController(false);
    }

    private void initializePlayer(String path) {
        // The player is built once and reused for later paths until release sets it back to null.
        if (player == null) {
            eventLogger = newExoPlayerListener();
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveVideoTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(mainHandler, videoTrackSelectionFactory);
            trackSelector.addListener(this);
            player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, new DefaultLoadControl(),
                    null, false);
            player.addListener(eventLogger);
            simpleExoPlayerView.setPlayer(player);
        }

        File file = new File(path);
        MediaSource audioSource = new ExtractorMediaSource(
                Uri.fromFile(file),
                mediaDataSourceFactory,
                new DefaultExtractorsFactory(),
                mainHandler,
                extractorLister);
        // Seeking and then preparing with resetPosition true makes each new source start from its
        // default position.
        player.seekToDefaultPosition();
        player.setPlayWhenReady(true);
        player.prepare(audioSource, true);
        // The flag is set after prepare, but state callbacks arrive later through the handler, so
        // it is already in place when the first READY comes.
        pauseWhenReady = true;
    }

    @Override
    public void destroy() {
        release();
    }

    @Override
    public void setDataSource(String fileUri) {
        initializePlayer(fileUri);
    }

    @Override
    public void play() {
        if (player != null) {
            // Clearing the flag keeps the first-READY handler from pausing a play that was asked
            // for before the video became ready.
            pauseWhenReady = false;
            player.setPlayWhenReady(true);
            videoStatusListener.onPlayStarted();
        }
    }

    @Override
    public void pause() {
        // A pause is reported only if playback was running, meaning ready or buffering with
        // playWhenReady set.
        if (player != null && isPlaying()) {
            player.setPlayWhenReady(false);
            videoStatusListener.onPlayPaused();
        }
    }

    @Override
    public void resume() {
        play();
    }

    @Override
    public void stop() {
        // Does nothing while the player is idle or ended.
        if (isReady()) {
            player.stop();
            videoStatusListener.onPlayStopped();
        }
    }

    @Override
    public void seek(long msec) {
        if (isReady()) {
            player.seekTo(msec);
            // A seek to 0 is reported as onPrepared, so listeners treat a rewind as a fresh start.
            if (msec == 0) {
                videoStatusListener.onPrepared();
            }
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            // Resetting state to -1 below lets the next player's first state pass the duplicate
            // check.
            trackSelector.removeListener(this);
            trackSelector = null;
            eventLogger = null;
            state = -1;
        }
    }

    @Override
    public boolean isReady() {
        // Buffering counts as ready, so isPlaying and isPaused stay true while playback is
        // stalled.
        return player != null && (player.getPlaybackState() == ExoPlayer.STATE_READY || player.getPlaybackState() == ExoPlayer.STATE_BUFFERING);
    }

    @Override
    public boolean isIdle() {
        // Ended also counts as idle, so isIdle and isCompleted are both true after the end.
        return player == null || player.getPlaybackState() == ExoPlayer.STATE_IDLE || player.getPlaybackState() == ExoPlayer.STATE_ENDED;
    }

    @Override
    public boolean isCompleted() {
        return player != null && player.getPlaybackState() == ExoPlayer.STATE_ENDED;
    }

    @Override
    public boolean isPlaying() {
        return isReady() && player.getPlayWhenReady();
    }

    @Override
    public boolean isPaused() {
        return isReady() && !player.getPlayWhenReady();
    }

    @Override
    public void setVideoListener(VideoStatusListener l) {
        this.videoStatusListener = l;
    }

    /**
     * Reports media loading failures to the listener; that listener must already be set when a
     * load fails.
     */
    private ExtractorMediaSource.EventListener extractorLister = new ExtractorMediaSource.EventListener() {

        @Override
        public void onLoadError(IOException error) {
            videoStatusListener.onPlayError();
        }
    };

    private ExoPlayer.EventListener newExoPlayerListener() {
        return new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                LogKit.i("onPlayerStateChanged state:" + playbackState + ", playWhenReady:" + playWhenReady);
                // Repeated callbacks with the same state are dropped, for example when only
                // playWhenReady changed after play or pause.
                if (state == playbackState) {
                    return;
                }
                // 首次就绪后回到起始位置并暂停
                if (pauseWhenReady && playbackState == ExoPlayer.STATE_READY) {
                    pauseWhenReady = false;
                    // Runs 100 ms later on the view's queue; the null check covers a release that
                    // happens within that gap.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (player == null) {
                                return;
                            }
                            player.seekToDefaultPosition();
                            player.setPlayWhenReady(false);
                        }
                    }, 100L);
                }
                state = playbackState;
                // Because of the duplicate check, completion is reported once each time ENDED is
                // reached.
                if (playbackState == ExoPlayer.STATE_ENDED) {
                    videoStatusListener.onPlayCompletion();
                }

            }

            @Override
            public void onPositionDiscontinuity() {
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                // Playback errors go to the same listener callback as loading errors.
                videoStatusListener.onPlayError();
                e.printStackTrace();
            }
        };
    }

    @Override
    public void onTracksChanged(MappingTrackSelector.TrackInfo info) {
    }
}
