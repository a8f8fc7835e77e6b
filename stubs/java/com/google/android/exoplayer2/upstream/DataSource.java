/*
 * Stand-in for ExoPlayer r2.0 (com.google.android.exoplayer2; Maven Central serves no r2.0 build,
 * and later versions dropped this API): where media bytes come from.
 */
package com.google.android.exoplayer2.upstream;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public interface DataSource {

    interface Factory {

        /** Points the media player at the media at the URI. */
        void open(MediaPlayer player, Uri uri) throws IOException;
    }
}
