/*
 * Stand-in for ExoPlayer r2.0 (com.google.android.exoplayer2; Maven Central serves no r2.0 build,
 * and later versions dropped this API): the bandwidth meter shared by the
 * data sources and the track selection; android.media.MediaPlayer measures its own bandwidth, so
 * there is nothing to read here.
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
