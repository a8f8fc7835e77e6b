/*
 * Stand-in for ExoPlayer r2.0 (com.google.android.exoplayer2; Maven Central serves no r2.0 build,
 * and later versions dropped this API): the player. It plays the
 * prepared media through android.media.MediaPlayer onto the surface of the SimpleExoPlayerView it
 * is set on, and reports its states (IDLE, BUFFERING while preparing, READY, ENDED) and errors to
 * its listeners on the main thread.
 */
package com.google.android.exoplayer2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    /** Told the size of the video once it is known. */
    public interface VideoListener {

        void onVideoSizeChanged(int width, int height);
    }

    private final MappingTrackSelector trackSelector;
    /**
     * Listener calls are always posted to the main thread here, whereas ExoPlayer delivers them on
     * the looper of the thread that created the player, and uses the main looper only when that
     * thread has none.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private VideoListener videoListener;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private MediaSource source;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long pendingSeekMs = -1;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    SimpleExoPlayer(MappingTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    /** The surface the video is drawn on, or null for none. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        surfaceHolder = holder;
        if (holder != null) {
            holder.addCallback(surfaceCallback);
        }
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(hasSurface() ? holder : null);
        }
    }

    private boolean hasSurface() {
        return surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid();
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition) {
        releaseMediaPlayer();
        source = mediaSource;
        // Each prepare throws away the media player and the position it had reached, so with
        // resetPosition false playback resumes only from a seek made while not ready; ExoPlayer
        // instead keeps the current position when resetPosition is false.
        if (resetPosition) {
            pendingSeekMs = -1;
        }
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp == mediaPlayer) {
                    onMediaPrepared();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer) {
                    setState(STATE_ENDED);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    fail(new IOException("media error " + what + ", " + extra));
                }
                return true;
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (videoListener != null && width > 0 && height > 0) {
                    videoListener.onVideoSizeChanged(width, height);
                }
            }
        });
        try {
            if (hasSurface()) {
                player.setDisplay(surfaceHolder);
            }
            mediaSource.open(player);
            setState(STATE_BUFFERING);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    private void onMediaPrepared() {
        final long durationMs = mediaPlayer.getDuration();
        trackSelector.reportTracks();
        for (EventListener listener : listeners) {
            listener.onTimelineChanged(new Timeline(durationMs), null);
        }
        if (pendingSeekMs >= 0) {
            mediaPlayer.seekTo((int) pendingSeekMs);
            pendingSeekMs = -1;
        }
        setState(STATE_READY);
        if (playWhenReady) {
            mediaPlayer.start();
        }
    }

    private void fail(final IOException error) {
        releaseMediaPlayer();
        if (source != null) {
            source.reportLoadError(error);
        }
        ExoPlaybackException playbackError = new ExoPlaybackException(error);
        for (EventListener listener : listeners) {
            listener.onPlayerError(playbackError);
        }
        setState(STATE_IDLE);
    }

    private void setState(int newState) {
        state = newState;
        notifyState();
    }

    private void notifyState() {
        final boolean play = playWhenReady;
        final int playbackState = state;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(play, playbackState);
                }
            }
        });
    }

    public void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) {
            return;
        }
        playWhenReady = play;
        if (state == STATE_READY) {
            if (play) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    /** A seek after the end starts the media again from there. */
    public void seekTo(long positionMs) {
        if (state == STATE_READY || state == STATE_ENDED) {
            mediaPlayer.seekTo((int) positionMs);
            if (state == STATE_ENDED) {
                setState(STATE_READY);
                if (playWhenReady) {
                    mediaPlayer.start();
                }
            }
        } else {
            pendingSeekMs = positionMs;
        }
    }

    public void seekToDefaultPosition() {
        // Always seeks to 0 here, unlike ExoPlayer, where the default position of a window, such
        // as that of a live stream, can lie elsewhere.
        seekTo(0);
    }

    public void stop() {
        releaseMediaPlayer();
        if (state != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    public void release() {
        stop();
        setVideoSurfaceHolder(null);
        listeners.clear();
        videoListener = null;
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
        }
    }
}
