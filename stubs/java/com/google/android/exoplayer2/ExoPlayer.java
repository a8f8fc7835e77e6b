/*
 * Stand-in for ExoPlayer r2.0 (com.google.android.exoplayer2; Maven Central serves no r2.0 build,
 * and later versions dropped this API): the playback states and the
 * listener of a player; SimpleExoPlayer is the player.
 */
package com.google.android.exoplayer2;

public interface ExoPlayer {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTimelineChanged(Timeline timeline, Object manifest);

        void onPlayerError(ExoPlaybackException error);

        void onPositionDiscontinuity();
    }
}
