/*
 * Declares what a music player manager offers to screens: loading a piece, switching its display
 * scene while its files download, turning accompaniment on and off, transport controls, speed and
 * volume ratios, and favorite handling. Work that finishes later is reported through the three
 * listener types. UnSupportSceneException carries the scene number that a newly loaded piece could
 * not show.
 */
package cn.cyletro.projectbase.managers;

import android.content.Context;

import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.cyletro.projectbase.kernel.EPianoFile;

public interface IMusicPlayManager {

    /**
     * Holds the rejected scene number. As a RuntimeException it can be passed to
     * OnSwitchMusicListener.onFinish without being declared.
     */
    class UnSupportSceneException extends RuntimeException {
        int scene;

        public UnSupportSceneException(int scene) {
            this.scene = scene;
        }

        public int getScene() {
            return scene;
        }
    }

    interface OnSwitchMusicListener {

        void onStart(String from, String to);

        /**
         * In MusicPlayManagerImpl, exception is null when the current scene was kept for the new
         * piece, and an UnSupportSceneException otherwise.
         */
        void onFinish(String currentMusicId, boolean isNewSession, Exception exception);

    }

    interface OnSwitchSceneListener {
        void onStart(String musicId, int scene);

        void onFinish(String musicId, int scene, boolean success);

        void onProgress(String musicId, int scene, long downloaded, long total);
    }

    interface OnFavoriteListener {

        void onFavorite(String musicId, boolean isFavorite);
        void onError();
    }

    void setMusicBody(MusicBody musicBody, boolean isNewSession, OnSwitchMusicListener callback);

    EPianoFile getPianoFile();

    int getScene();

    /**
     * In MusicPlayManagerImpl this returns false when no switch starts, meaning the scene is
     * already current or unsupported; true does not mean the scene data is ready.
     */
    boolean switchScene(int scene, OnSwitchSceneListener callback);

    boolean isSceneDataReady(int scene);

    boolean isSceneSupport(int scene);

    void setAccompanySupport(boolean isSupportAccompany);

    boolean isAccompanySupport();

    boolean isAccompanyEnabled();

    boolean setAccompanyEnable(boolean isEnable);

    boolean isPlaying();

    void play();

    void pause();

    void stop();

    void seekToHead();

    void setHandMode(int handMode);

    void setAccompanyRatio(float ratio);

    void setTonicRatio(float ratio);

    void setSpeedChange(float speedRatio);

    void setSpeedRestoreDefault();

    /**
     * In MusicPlayManagerImpl both favorite methods return false at once, and the outcome arrives
     * through the callback.
     */
    boolean favoriteEnable(Context context, boolean isEnable, String musicId, OnFavoriteListener callback);

    boolean isFavoriteEnable(Context context, String musicId, OnFavoriteListener callback);

}
