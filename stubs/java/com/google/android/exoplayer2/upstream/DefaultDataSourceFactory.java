/*
 * Stand-in for ExoPlayer r2.0 (com.google.android.exoplayer2; Maven Central serves no r2.0 build,
 * and later versions dropped this API): opens local media (files,
 * content and resource URIs) itself and hands other URIs to the given factory.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final DataSource.Factory remoteFactory;

    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter,
                                    DataSource.Factory remoteFactory) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.remoteFactory = remoteFactory;
    }

    @Override
    public void open(MediaPlayer player, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            player.setDataSource(uri.getPath());
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            player.setDataSource(context, uri);
        } else if (remoteFactory instanceof DefaultHttpDataSourceFactory) {
            ((DefaultHttpDataSourceFactory) remoteFactory).open(context, player, uri);
        } else {
            remoteFactory.open(player, uri);
        }
    }
}
