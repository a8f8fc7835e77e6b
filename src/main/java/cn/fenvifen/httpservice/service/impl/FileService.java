/*
 * Uploads local files as a multipart POST through HttpKit, with one synchronous and one callback
 * form. The request goes to Constants.BASE_URL, and the JSON of a header-plus-empty-body request
 * is placed in the content query parameter. Because it extends the raw BaseService, no rest client
 * is built, and everything goes through HttpKit.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.fenvifen.httpservice.Constants;
import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.response.FilesResponse;
import cn.fenvifen.httpservice.service.IFileService;

import com.altevan.basekit.HttpKit;
import com.altevan.basekit.http.HttpCallBack;
import com.altevan.basekit.http.HttpRequest;

import java.io.File;

public class FileService extends BaseService implements IFileService {
    public FileService(Context context) {
        super(context);
    }

    @Override
    public FilesResponse upload(String... paths) {
        // Null or empty input returns null without any request.
        if (paths == null || paths.length == 0)
            return null;
        HttpRequest request = getHttpRequest(paths);
        return (FilesResponse) HttpKit.getInstance().postFile(request, FilesResponse.class).prepare();
    }

    @Override
    public void upload(HttpCallBack<FilesResponse> callBack, String... paths) {
        // Null or empty input returns at once, and the callback is never called.
        if (paths == null || paths.length == 0)
            return;
        HttpRequest request = getHttpRequest(paths);
        HttpKit.getInstance().postFile(request, callBack);
    }

    @NonNull
    private HttpRequest getHttpRequest(String[] paths) {
        Object obj = new Object();
        Header header = getHeader("file.uploadHeadIcon");
        IRequest<Object> request = new IRequest<>(header, obj);
        HttpRequest httpRequest = new HttpRequest(Constants.BASE_URL.concat("?content=" + request.toJSON()));
        for (int i = 0; i < paths.length; i++) {
            httpRequest.addFile("file" + i, new File(paths[i]));
        }
        return httpRequest;
    }

}
