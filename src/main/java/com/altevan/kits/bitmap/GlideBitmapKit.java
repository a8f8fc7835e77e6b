/*
 * Loads image URLs into ImageViews with Glide, caching the source on disk and centre-cropping with
 * a cross-fade. Each URL first passes through GlideUtils.getNoTokenUrl, so a URL whose part before
 * "?" was seen before is loaded with the first full URL stored for it. On a failed load, the
 * request listener drops that stored URL and reloads the view once. The reload goes through
 * getNoTokenUrl again, so the current full URL gets stored in its place. Views that are not
 * ImageViews are ignored by every display overload.
 */
package com.altevan.kits.bitmap;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.hawk.Hawk;
import com.altevan.basekit.BitmapKit;
import com.altevan.basekit.LogKit;
import com.altevan.basekit.bitmap.BitmapConfig;
import com.altevan.basekit.bitmap.BitmapLoadListener;

public class GlideBitmapKit extends BitmapKit {

    private Context context;
    /**
     * SOURCE keeps the original download on disk, so a repeat load of the same URL can skip the
     * network.
     */
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.SOURCE;

    /**
     * The shared instance is created on the first call and keeps that call's context, so later
     * contexts are ignored.
     */
    public static synchronized BitmapKit getInstance(Context context) {
        if (instance == null)
            instance = new GlideBitmapKit(context);
        return instance;
    }

    private GlideBitmapKit(Context context) {
        this.context = context;
    }

    @Override
    public <V extends View> void display(V v, String imgUrl) {
        if (v instanceof ImageView) {
            Glide.with(this.context)
                    .load(GlideUtils.getNoTokenUrl(imgUrl))
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(diskCacheStrategy)
                    .listener(new QiniuRequestListener(v, imgUrl))
                    .into((ImageView) v);
        }
    }

    @Override
    public <V extends View> void display(V v, String imgUrl, BitmapConfig config) {
        // Same request as the two-argument display, with the loading and failure drawables from
        // config added.
        if (v instanceof ImageView) {
            Glide.with(this.context)
                    .load(GlideUtils.getNoTokenUrl(imgUrl))
                    .placeholder(config.getLoadingRes())
                    .error(config.getFailRes())
                    .diskCacheStrategy(diskCacheStrategy)
                    .centerCrop()
                    .crossFade()
                    .listener(new QiniuRequestListener(v, imgUrl, config))
                    .into((ImageView) v);
        }
    }

    /*
     * 七牛图片下载监听
     */
    class QiniuRequestListener implements RequestListener<String, GlideDrawable> {

        View view;
        String url;
        BitmapConfig config;
        /**
         * Starts false and is set on the first failure, so each listener reloads at most once.
         */
        boolean isRetry;//标记是否重新加载

        public QiniuRequestListener(View v, String imgUrl) {
            this.view = v;
            this.url = imgUrl;
        }

        public QiniuRequestListener(View v, String imgUrl, BitmapConfig config) {
            this(v, imgUrl);
            this.config = config;
        }

        /**
         * Returning false lets Glide go on to show the error drawable, both after starting a retry
         * and after giving up.
         */
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            LogKit.d("Glide img load fail. NoToken url is removed.");
            // The model is the URL that was actually loaded, for example a stored older URL for
            // the same path. Dropping its entry makes the reload below store and use the caller's
            // current URL.
            GlideUtils.removeCacheUrl(model);
            if (!TextUtils.isEmpty(url) && view != null) {
                if (isRetry) {
                    return false;
                }
                isRetry = true;
                if (view instanceof ImageView) {
                    if (config == null) {
                        // The reload passes this listener again, so a second failure sees isRetry
                        // set and stops.
                        Glide.with(context)
                                .load(GlideUtils.getNoTokenUrl(url))
                                .centerCrop()
                                .crossFade()
                                .diskCacheStrategy(diskCacheStrategy)
                                .listener(this)
                                .into((ImageView) view);
                    } else {
                        Glide.with(context)
                                .load(GlideUtils.getNoTokenUrl(url))
                                .placeholder(config.getLoadingRes())
                                .error(config.getFailRes())
                                .centerCrop()
                                .diskCacheStrategy(diskCacheStrategy)
                                .crossFade()
                                .listener(this)
                                .into((ImageView) view);
                    }
                }
                // Returning false here lets Glide show its error drawable for the failed first
                // load while the reload is pending.
                return false;
            }

            return false;
        }

        /**
         * Only logs the cache origin; returning false lets Glide put the image into the target
         * itself.
         */
        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            LogKit.d("Glide img isCache [" + isFromMemoryCache + "] isFirstResource [" + isFirstResource + "]");
            return false;
        }
    }

    @Override
    public <V extends View> void display(V v, String imgUrl, BitmapLoadListener<V> l) {
        // Loads exactly like the two-argument display.
        if (v instanceof ImageView) {
            Glide.with(this.context)
                    .load(GlideUtils.getNoTokenUrl(imgUrl))
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(diskCacheStrategy)
                    .listener(new QiniuRequestListener(v, imgUrl))
                    .into((ImageView) v);
        }
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(this.context).clearMemory();
    }

    @Override
    public void clearDiskCache() {
        // Clears all stored Hawk entries, not only the image URLs, together with Glide's disk
        // cache.
        Hawk.deleteAll();
        Glide.get(this.context).clearDiskCache();
    }

    /*
     * 无作用
     */
    @Override
    public void pause() {

    }

    /*
     * 无作用
     */
    @Override
    public void cancel() {

    }

    /*
     * 无作用
     */
    @Override
    public void resume() {

    }

    /**
     * Builds a listener with no config, so its single retry uses no placeholder or error
     * drawables.
     */
    @Override
    public RequestListener getRequestListener(ImageView v, String imgUrl) {
        return new QiniuRequestListener(v, imgUrl);
    }
}
