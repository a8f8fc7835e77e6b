/*
 * Stand-in for ExoPlayer r2.0 (com.google.android.exoplayer2; Maven Central serves no r2.0 build,
 * and later versions dropped this API): the buffering policy handed to
 * the player; android.media.MediaPlayer buffers by its own rules, so there is nothing to set.
 */
package com.google.android.exoplayer2;

public final class DefaultLoadControl {
}
