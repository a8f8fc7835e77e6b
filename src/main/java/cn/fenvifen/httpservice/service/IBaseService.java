/*
 * Builds the request Header for a command String, in two forms: getHeader and getHeaderNoSess.
 */
package cn.fenvifen.httpservice.service;

import cn.fenvifen.httpservice.Header;

public interface IBaseService {

    Header getHeader(String command);

    Header getHeaderNoSess(String command);
}
