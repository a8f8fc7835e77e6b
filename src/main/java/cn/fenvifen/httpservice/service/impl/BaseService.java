/*
 * Base for the HTTP services. The constructor finds the REST interface named as a type argument,
 * creates the class with the same name plus "_", points it at Constants.BASE_URL and, when it
 * exposes a RestTemplate, swaps in an OkHttp client that uses the socket factory from
 * MySSLSocketFactory. Subclasses build their headers through getHeader or getHeaderNoSess, and
 * both then go through required() to stamp type, orn and version. Any failure in the constructor
 * is printed and leaves rest null or only partly set up.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.fenvifen.httpservice.Constants;
import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.service.IBaseService;
import cn.fenvifen.httpservice.utils.MySSLSocketFactory;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;


import okhttp3.OkHttpClient;

import org.androidannotations.rest.spring.api.RestClientRootUrl;
import org.androidannotations.rest.spring.api.RestClientSupport;
import org.springframework.http.client.OkHttp3ClientHttpRequestFactory;

public class BaseService<REST extends RestClientRootUrl> implements IBaseService {

    Context context;
    REST rest;

    public BaseService(Context context) {
        this.context = context;
        try {
            // When no type argument is found, rest stays null; FileService relies on this since it
            // never uses rest.
            Type restType = getType(0);
            if (restType == null)
                return;
            // the generated REST client is named after the interface with a trailing "_"
            String restName = ((Class<?>) restType).getName();
            Class<?> restClass = Class.forName(restName + "_");
            // The client class must have a public constructor taking a Context, or an exception is
            // thrown and caught below.
            rest = (REST) restClass.getConstructor(Context.class).newInstance(context);
            rest.setRootUrl(Constants.BASE_URL);
            if (rest instanceof RestClientSupport) {
                RestClientSupport mBaseRest = (RestClientSupport) rest;

                // Only clients that support a RestTemplate get the OkHttp factory; others keep
                // their default transport.
                OkHttpClient okHttpClient = new OkHttpClient.Builder().sslSocketFactory(MySSLSocketFactory.getSocketFactory(context))
                        .build();
                OkHttp3ClientHttpRequestFactory mClientHttpRequestFactory = new OkHttp3ClientHttpRequestFactory(okHttpClient);
                mBaseRest.getRestTemplate().setRequestFactory(mClientHttpRequestFactory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null context falls back to simplified Chinese instead of failing.
     */
    protected Locale getLocale() {
        if (context == null)
            return Locale.SIMPLIFIED_CHINESE;
        return context.getResources().getConfiguration().locale;
    }


    // type argument of the concrete service's generic superclass, or null if it has none
    Type getType(int index) {
        // The lookup starts at the superclass of the runtime class, so it fits instances of the
        // "_" subclasses. For AccoutService_ the superclass is AccoutService, whose generic
        // superclass is BaseService<AccoutRest>, which gives AccoutRest. For FileService_ it
        // reaches FileService, which extends the raw BaseService, a plain Class, so null is
        // returned. A service created directly without its "_" subclass would reach BaseService,
        // whose superclass is Object, and also get null.
        Type superType = getClass().getSuperclass().getGenericSuperclass();
        if (superType instanceof Class) {
            return null;
        } else {
            return $Gson$Types.canonicalize((Type) ((ParameterizedType) superType).getActualTypeArguments()[index]);
        }
    }

    /**
     * Builds "BRAND MODEL$android$RELEASE$versionName", for example "Brand Model$android$9$1.2.0".
     * If the package lookup fails, the final "$versionName" part is left off.
     */
    protected String getOrn() {
        StringBuffer sb = new StringBuffer();
        sb.append(Build.BRAND);
        sb.append(" ").append(Build.MODEL);
        sb.append("$").append("android");
        sb.append("$").append(Build.VERSION.RELEASE);
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0x00004000);
            sb.append("$").append(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    public Header getHeaderNoSess(String command) {
        Header header = Header.get(command, getLocale());
        required(header);
        return header;
    }

    @Override
    public Header getHeader(String command) {
        Header header = Header.get(command, UserPrefs.getCurSession(), getLocale());
        required(header);
        return header;
    }

    /**
     * This changes the header in place. The no-argument getType() is the overridable one, not
     * getType(int), so subclasses such as AccoutService can change the value stamped here.
     */
    protected void required(Header header) {
        header.setType(getType());
        header.setOrn(getOrn());
        header.setVer(getVer());
    }


    protected int getType() {
        return 3;
    }

    protected long getVer() {
        return 0x200;
    }


}
