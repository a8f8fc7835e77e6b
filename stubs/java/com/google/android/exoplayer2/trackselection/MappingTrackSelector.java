/*
 * Stand-in for ExoPlayer r2.0 (com.google.android.exoplayer2; Maven Central serves no r2.0 build,
 * and later versions dropped this API): the track selector, which tells
 * its listeners, on its handler, about the tracks of the media once the player has read them.
 */
package com.google.android.exoplayer2.trackselection;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MappingTrackSelector {

    public interface EventListener {

        void onTracksChanged(TrackInfo trackInfo);
    }

    /** The tracks of the prepared media, which the media player has chosen among itself. */
    public static final class TrackInfo {

        TrackInfo() {
        }
    }

    private final Handler eventHandler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    protected MappingTrackSelector(Handler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public final void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** Called by the player once the media's tracks are known. */
    public final void reportTracks() {
        final TrackInfo info = new TrackInfo();
        Runnable report = new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onTracksChanged(info);
                }
            }
        };
        if (eventHandler != null) {
            eventHandler.post(report);
        } else {
            report.run();
        }
    }
}
