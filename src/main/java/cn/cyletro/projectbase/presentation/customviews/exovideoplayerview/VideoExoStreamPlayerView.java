/*
 * Plays a video from a URI string through an ExoPlayer hosted in a RelativeLayout, behind the
 * IVideoPlayer calls. init builds a focusable player view, a handler and a data source factory.
 * setDataSource creates the player the first time it is called, escapes spaces in the string,
 * parses it and prepares it with playWhenReady set, so playback starts as soon as enough is
 * buffered. play, pause, stop and seek act on the player and report to the VideoStatusListener,
 * which must be set before them; only load errors check it for null. release frees the player and
 * resets state, and the next setDataSource builds a new one.
 */
package cn.cyletro.projectbase.presentation.customviews.exovideoplayerview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.cyletro.projectbase.interfaces.IVideoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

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
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.altevan.basekit.LogKit;

import java.io.IOException;
import java.lang.reflect.Field;

public class VideoExoStreamPlayerView extends RelativeLayout implements IVideoPlayer, MappingTrackSelector.EventListener {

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

    private IVideoPlayer.VideoStatusListener videoStatusListener;
    /**
     * Last playback state handled; -1 matches no ExoPlayer state, so the first real state always
     * gets through.
     */
    private int state = -1;

    public VideoExoStreamPlayerView(Context context) {
        super(context);
        init(context);
    }

    public VideoExoStreamPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoExoStreamPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        simpleExoPlayerView = new SimpleExoPlayerView(context);
        // The view can take focus, and its controller is not turned off here.
        simpleExoPlayerView.setFocusable(true);
        addView(simpleExoPlayerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Binds to the looper of the constructing thread; track selector and extractor callbacks
        // are posted through it.
        mainHandler = new Handler();
        userAgent = Util.getUserAgent(context, "FIND");
        // File and content URIs are read directly, and http(s) URIs go through the HTTP factory
        // with the "FIND" user agent.
        mediaDataSourceFactory = new DefaultDataSourceFactory(context,
                BANDWIDTH_METER, new DefaultHttpDataSourceFactory(
                userAgent, BANDWIDTH_METER));
    }

    /**
     * Reads a field by name through reflection; getDeclaredField searches only the runtime class,
     * so an inherited field is not found. Any lookup or access failure prints the stack trace and
     * returns null.
     */
    protected Object getPrivateObjectFromInstance(Object inst, String strFieldName) {
        try {
            Field field = inst.getClass().getDeclaredField(strFieldName);
            field.setAccessible(true);
            return field.get(inst);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initializePlayer(String path) {
        // The player is built once and reused for later URIs until release sets it back to null.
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
        // 将路径中的空格转义为%20
        path = path.replace(" ", "%20");
        Uri uri = Uri.parse(path);
        MediaSource audioSource = new ExtractorMediaSource(
                uri,
                mediaDataSourceFactory,
                new DefaultExtractorsFactory(),
                mainHandler,
                extractorLister);
        // Seeking and then preparing with resetPosition true makes each new source start from its
        // default position.
        player.seekToDefaultPosition();
        // There is no pause on first READY, so playback starts by itself once the player is ready.
        player.setPlayWhenReady(true);
        player.prepare(audioSource, true);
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
            player.setPlayWhenReady(true);
            // onPlayStarted fires at once, even when the player has not yet reached READY.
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

    private ExtractorMediaSource.EventListener extractorLister = new ExtractorMediaSource.EventListener() {

        @Override
        public void onLoadError(IOException error) {
            // A load error before setVideoListener is dropped without being reported.
            if (videoStatusListener != null) {
                videoStatusListener.onPlayError();
            }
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
                // playWhenReady changed.
                if (state == playbackState) {
                    return;
                }
                state = playbackState;
                if (playbackState == ExoPlayer.STATE_ENDED) {
                    // Because of the duplicate check, completion is reported once each time ENDED
                    // is reached.
                    videoStatusListener.onPlayCompletion();
                }
            }

            @Override
            public void onPositionDiscontinuity() {
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                // Playback errors go to the same listener callback as loading errors, here without
                // a null check.
                videoStatusListener.onPlayError();
                e.printStackTrace();
            }
        };
    }

    @Override
    public void onTracksChanged(MappingTrackSelector.TrackInfo info) {
    }
}
