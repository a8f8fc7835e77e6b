/*
 * Stand-in for ExoPlayer r2.0 (com.google.android.exoplayer2; Maven Central serves no r2.0 build,
 * and later versions dropped this API): the container formats to read;
 * android.media.MediaPlayer reads the formats the device supports, so there is nothing to set.
 */
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
