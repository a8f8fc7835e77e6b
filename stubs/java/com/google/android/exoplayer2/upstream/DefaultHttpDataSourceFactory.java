/*
 * Stand-in for ExoPlayer r2.0 (com.google.android.exoplayer2; Maven Central serves no r2.0 build,
 * and later versions dropped this API): opens media over HTTP, sending
 * the given user agent when a context is at hand.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.Collections;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {

    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        this.userAgent = userAgent;
    }

    @Override
    public void open(MediaPlayer player, Uri uri) throws IOException {
        player.setDataSource(uri.toString());
    }

    void open(Context context, MediaPlayer player, Uri uri) throws IOException {
        player.setDataSource(context, uri, Collections.singletonMap("User-Agent", userAgent));
    }
}
