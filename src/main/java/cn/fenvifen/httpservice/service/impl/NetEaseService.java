/*
 * Sends and verifies SMS codes as form POSTs through HttpKit, parsing each reply into a
 * NetEaseResponse. Both calls build the URL from host(), add signed headers through addHeader,
 * then put the form fields. The target is the local server when one is configured, otherwise the
 * public NetEase IM API.
 */
package cn.fenvifen.httpservice.service.impl;

import cn.fenvifen.httpservice.Constants;
import cn.fenvifen.httpservice.response.NetEaseResponse;
import cn.fenvifen.httpservice.service.INetEaseService;
import cn.fenvifen.httpservice.utils.CheckSumBuilder;

import com.altevan.basekit.HttpKit;
import com.altevan.basekit.http.HttpRequest;

import java.util.UUID;

public class NetEaseService implements INetEaseService {
    // The local stand-in server answers the SMS calls when Constants.localServer() is set.
    private static String host() {
        // A local server value of "X" yields "X/", so the send call posts to
        // "X/sms/sendcode.action".
        return Constants.localServer() != null ? Constants.localServer() + "/" : "https://api.netease.im/";
    }

    @Override
    public NetEaseResponse sendcode(String phone) {
        HttpRequest request = new HttpRequest(host().concat("sms/sendcode.action"));
        addHeader(request);
        request.getParams().put("mobile", phone);
        NetEaseResponse response = HttpKit.getInstance().post(request, NetEaseResponse.class);
        return response;
    }

    @Override
    public NetEaseResponse verifycode(String phone, String code) {
        HttpRequest request = new HttpRequest(host().concat("sms/verifycode.action"));
        addHeader(request);
        request.getParams().put("mobile", phone);
        request.getParams().put("code", code);
        NetEaseResponse response = HttpKit.getInstance().post(request, NetEaseResponse.class);
        return response;
    }

    /**
     * Adds the auth headers, whose CheckSum comes from CheckSumBuilder over the app secret, nonce
     * and curTime. The same nonce and curTime strings are sent as headers, so the checksum matches
     * the values it was built from.
     */
    private void addHeader(HttpRequest request) {
        String appSecret = "YOUR_APP_SECRET";
        // A new nonce and the current time in seconds are made per request, so the header set
        // is never reused.
        String nonce =  UUID.randomUUID().toString();
        // Whole seconds by integer division, e.g. 5999 ms gives "5".
        String curTime = String.valueOf((System.currentTimeMillis() / 1000L));
        String checkSum = CheckSumBuilder.getCheckSum(appSecret, nonce, curTime);

        request.addHeader("AppKey", "YOUR_APP_KEY");
        request.addHeader("CurTime", curTime);
        request.addHeader("Nonce",  nonce);
        request.addHeader("CheckSum", checkSum);
        request.addHeader("Content-Type",  "application/x-www-form-urlencoded");
    }
}
