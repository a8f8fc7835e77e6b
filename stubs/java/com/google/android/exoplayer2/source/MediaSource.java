/*
 * Stand-in for ExoPlayer r2.0 (com.google.android.exoplayer2; Maven Central serves no r2.0 build,
 * and later versions dropped this API): what a player plays.
 */
package com.google.android.exoplayer2.source;

import android.media.MediaPlayer;

import java.io.IOException;

public interface MediaSource {

    /** Points the media player at the media. */
    void open(MediaPlayer player) throws IOException;

    /** Called by the player when the media could not be loaded. */
    void reportLoadError(IOException error);
}
