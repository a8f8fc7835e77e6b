/*
 * Event holding one readiness flag for video playback, set by the constructor and read by isReady.
 */
package cn.cyletro.projectbase.notifyEvents;

public class VideoPlayReady {
    boolean ready;

    public VideoPlayReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
