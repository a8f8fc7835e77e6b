/*
 * Caches the accompaniment and tonic volume ratios. Each is loaded from SharedPrefManager on first
 * read and written through on every set.
 */
package cn.cyletro.projectbase.managers;

import cn.cyletro.projectbase.storage.preference.SharedPrefManager;

public class PlayVolumeManager {
    /**
     * Null means the value has not been loaded from preferences yet.
     */
    private Float accompanyRatio = null;
    private Float tonicRatio = null;

    private PlayVolumeManager() {
    }

    private static class LazyHolder {
        private static final PlayVolumeManager INSTANCE = new PlayVolumeManager();
    }

    public static PlayVolumeManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    // 伴奏配比
    public float getAccompanyRatio() {
        if (accompanyRatio == null) {
            accompanyRatio = SharedPrefManager.getInstance().getAccompanyRatio();
        }
        return accompanyRatio;
    }

    public void setAccompanyRatio(float ratio) {
        // Capped at 127, with no lower bound: a value of 200 is stored as 127.
        accompanyRatio = Math.min(ratio, 127f);
        SharedPrefManager.getInstance().setAccompanyRatio(accompanyRatio);
    }

    // Tonic 音量比例
    public float getTonicRatio() {
        if (tonicRatio == null) {
            tonicRatio = SharedPrefManager.getInstance().getTonicRatio();
        }
        return tonicRatio;
    }

    public void setTonicRatio(float ratio) {
        // Capped at 1, with no lower bound: a value of 1.5 is stored as 1.
        tonicRatio = Math.min(ratio, 1f);
        SharedPrefManager.getInstance().setTonicRatio(tonicRatio);
    }
}
