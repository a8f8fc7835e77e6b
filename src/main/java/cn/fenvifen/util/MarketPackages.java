/*
 * Maps a distribution channel id to an app store's package name, using a fixed table filled once
 * in a static block. Both "360" and "_360" map to the same package. An unknown id returns an empty
 * string, not null.
 */
package cn.fenvifen.util;

import java.util.HashMap;

public class MarketPackages {

    private static HashMap<String,String> packageMap;

    static {
        packageMap=new HashMap<>();
        packageMap.put("yingyongbao","com.tencent.android.qqdownloader");
        packageMap.put("360","com.qihoo.appstore");
        packageMap.put("_360","com.qihoo.appstore");
        packageMap.put("baidu","com.baidu.appsearch");
        packageMap.put("xiaomi","com.xiaomi.market");
        packageMap.put("huawei","com.huawei.appmarket");
        packageMap.put("wandoujia","com.wandoujia.phoenix2");
    }

    public static String getPackageForChannel(String channelId)
    {
        if(packageMap.containsKey(channelId))
        {
            return packageMap.get(channelId);
        }
        return "";
    }

}
