package com.altevan.basekit.bitmap;

/**
 * Drawable resources shown while an image loads and when it fails.
 */
public class BitmapConfig {

    private int loadingRes;
    private int failRes;

    public BitmapConfig(int loadingRes, int failRes) {
        this.loadingRes = loadingRes;
        this.failRes = failRes;
    }

    public int getLoadingRes() {
        return loadingRes;
    }

    public int getFailRes() {
        return failRes;
    }
}
