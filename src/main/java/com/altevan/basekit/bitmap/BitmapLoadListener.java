package com.altevan.basekit.bitmap;

import android.view.View;

/**
 * Marks a listener for an image load into a view of type V. No caller reads or calls it.
 */
public interface BitmapLoadListener<V extends View> {
}
