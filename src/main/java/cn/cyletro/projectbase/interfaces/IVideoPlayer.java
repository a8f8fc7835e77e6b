/*
 * Video player contract shaped like IStreamVideoPlayer but with separate resume and destroy calls.
 * Callers set a URL, drive playback with play, pause, resume, stop and seek, and query state
 * through five is* checks. Lifecycle events arrive at VideoStatusListener, which has six callbacks
 * and, unlike the stream player's listener, no seek callback.
 */
package cn.cyletro.projectbase.interfaces;

/**
 * 方法定义请参考MediaPlayer
 */
public interface IVideoPlayer {
    /**
     * 释放对象资源
     */
    public void destroy();

    /**
     * 设置视频状态监听
     */
    public void setVideoListener(VideoStatusListener listener);

    public void setDataSource(String url);

    public void play();
   public void release();

    public void pause();
    public void resume();
    public void stop();
   public void seek(long progress);

    public boolean isIdle();
   public boolean isReady();
    public boolean isPlaying();
    public boolean isPaused();
    public boolean isCompleted();


    /**
     * 视频状态监听接口
     */
    public interface VideoStatusListener {
        /**
         * 视频初始化完成
         */
        public void onPrepared();

        /**
         * 视频播放开始
         */
        public void onPlayStarted();

        /**
         * 视频播放结束
         */
        public void onPlayCompletion();

        /**
         * 视频播放错误
         */
        public void onPlayError();
        public void onPlayPaused();
        public void onPlayStopped();
    }
}
