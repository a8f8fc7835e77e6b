/*
 * Glide module that sets Glide's disk cache to a directory named CACHE_NAME, capped at CACHE_SIZE
 * megabytes. It uses the app's external cache directory when the context reports one, and the
 * internal cache directory otherwise.
 */
package cn.cyletro.projectbase.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * 图片加载配置文件
 */

public class GlideConfiguration implements GlideModule {

    public final static String CACHE_NAME="image_catch";
    /**
     * The size is in megabytes: 300 * 1024 * 1024 gives 314,572,800 bytes, which still fits in an
     * int.
     */
    private static final int CACHE_SIZE = 300;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置图片的缓存地址和大小（CACHE_SIZE MB）
        if(context.getExternalCacheDir()==null)//外部存储不可用的情况
        {
            //设置图片缓存在应用的内部存储目录
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, CACHE_NAME, CACHE_SIZE * 1024 * 1024));
        }else {
            //设置图片缓存在外部存储的应用目录
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, CACHE_NAME, CACHE_SIZE * 1024 * 1024));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
