package cn.fenvifen.httpservice.utils;

import android.content.Context;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS socket factory for the API client, checking servers against the system's trusted
 * certificates.
 */
public class MySSLSocketFactory {

    public static SSLSocketFactory getSocketFactory(Context context) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
