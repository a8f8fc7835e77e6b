/*
 * Creates, plays and releases MediaPlayer instances, and swallows errors. One factory sets only a
 * completion listener; the other also sets the music stream type and the buffering and prepared
 * listeners. Callers should pick the factory that matches how they play, because playUrl prepares
 * synchronously.
 */
package cn.fenvifen.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

public class MediaPlayerUtils {
    public static MediaPlayer createPlayer(MediaPlayer.OnCompletionListener listener) {
        MediaPlayer player = new MediaPlayer();
        player.setOnCompletionListener(listener);
        return player;
    }

    public static MediaPlayer createPlayer(MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener,
                                           MediaPlayer.OnPreparedListener preparedListener,
                                           MediaPlayer.OnCompletionListener completionListener) {
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnBufferingUpdateListener(bufferingUpdateListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnCompletionListener(completionListener);
        return player;
    }

    public static void playUrl(MediaPlayer mediaPlayer, String url) {
        try {
            // The player is reset before each new source so it can be reused in any state.
            // prepare() blocks until the source is ready, and any failure is dropped silently,
            // leaving the player not playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url); //dataSource为音频的url地址
            mediaPlayer.prepare();   //进行缓冲
            mediaPlayer.start();  //开始播放
        } catch (Exception ignore) {
        }
    }

    public static void releasePlayer(MediaPlayer mPlayer) {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (Exception e) {

            } finally {
                // release runs in finally, so it happens even when stop throws, for example on a
                // player that never started. The player cannot be used afterward.
                mPlayer.release();
            }
        }
    }
}
