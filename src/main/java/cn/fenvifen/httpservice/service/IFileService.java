/*
 * Uploads any number of paths, either returning the FilesResponse or, with nothing returned,
 * through an HttpCallBack typed to FilesResponse.
 */
package cn.fenvifen.httpservice.service;

import cn.fenvifen.httpservice.response.FilesResponse;
import com.altevan.basekit.http.HttpCallBack;

public interface IFileService extends IBaseService {

    FilesResponse upload(String... paths);

    void upload(HttpCallBack<FilesResponse> callBack, String... paths);
}
