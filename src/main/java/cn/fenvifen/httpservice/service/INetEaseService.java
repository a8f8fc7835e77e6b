/*
 * Two phone calls, sendcode and verifycode; unlike the other services it does not extend
 * IBaseService, so it has no header builders.
 */
package cn.fenvifen.httpservice.service;

import cn.fenvifen.httpservice.response.NetEaseResponse;

public interface INetEaseService {

    NetEaseResponse sendcode(String phone);

    NetEaseResponse verifycode(String phone, String code);
}
