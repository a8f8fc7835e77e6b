/*
 * Contract for a stream video player. A URL is set with setDataSource, playback is driven by play,
 * pause, stop and seek, and state is queried through the is* methods. Events go to a
 * VideoStatusListener registered with setVideoListener, and release frees the player.
 */
package cn.cyletro.projectbase.interfaces;

/**
 * 视频流播放器接口
 */

public interface IStreamVideoPlayer {
    void setVideoListener(VideoStatusListener listener);

    void play();

    void release();

    boolean isReady();

    void setDataSource(String url);

    boolean isPlaying();

    boolean isPaused();

    boolean isIdle();

    boolean isCompleted();

    void pause();

    void stop();

    void seek(long progress);

    /**
     * Lifecycle callbacks. Unlike IVideoPlayer's listener, this one also reports the seek position
     * in milliseconds through onSeek.
     */
    interface VideoStatusListener {
        /**
         * 视频初始化完成
         */
        void onPrepared();

        /**
         * 视频播放出错
         */
        void onPlayError();

        /**
         * 视频开始播放
         */
        void onPlayStarted();

        /**
         * 视频播放暂停
         */
        void onPlayPaused();

        /**
         * 视频停止播放
         */
        void onPlayStopped();

        /**
         * 视频播放完成
         */
        void onPlayCompletion();

        /**
         * 视频进度改变
         */
        void onSeek(int msec);

    }
}
