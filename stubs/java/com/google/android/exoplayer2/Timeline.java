/*
 * Stand-in for ExoPlayer r2.0 (com.google.android.exoplayer2; Maven Central serves no r2.0 build,
 * and later versions dropped this API): what was prepared: here one
 * media item of a known length.
 */
package com.google.android.exoplayer2;

public final class Timeline {

    private final long durationMs;

    Timeline(long durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public String toString() {
        return "Timeline[" + durationMs + " ms]";
    }
}
