/*
 * Serves as the abstract entry point for loading images. Callers reach the loader through the
 * static instance, which a subclass must assign before getInstance() returns anything but null.
 * The display overloads take no options, placeholder and failure drawables (BitmapConfig), or a
 * listener; the other methods manage caches and running requests.
 */
package com.altevan.basekit;

import android.view.View;
import android.widget.ImageView;

import com.altevan.basekit.bitmap.BitmapConfig;
import com.altevan.basekit.bitmap.BitmapLoadListener;

/**
 * Image loading facade. An implementation (GlideBitmapKit) sets instance when it is created, so
 * getInstance() returns null until then.
 */
public abstract class BitmapKit {

    /**
     * Assigned by the subclass; stays null until that happens.
     */
    protected static BitmapKit instance;

    public static BitmapKit getInstance() {
        return instance;
    }

    public abstract <V extends View> void display(V v, String imgUrl);

    public abstract <V extends View> void display(V v, String imgUrl, BitmapConfig config);

    public abstract <V extends View> void display(V v, String imgUrl, BitmapLoadListener<V> l);

    public abstract void clearMemoryCache();

    public abstract void clearDiskCache();

    public abstract void pause();

    public abstract void cancel();

    public abstract void resume();

    public abstract Object getRequestListener(ImageView v, String imgUrl);
}
