/*
 * The TV calls as the rest of the app sees them: plain values in place of TvRest's IRequest
 * arguments, plus IBaseService's header builders.
 */
package cn.fenvifen.httpservice.service;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.body.MessageBody;
import cn.fenvifen.httpservice.request.body.Page;
import cn.fenvifen.httpservice.response.CollectionResponse;
import cn.fenvifen.httpservice.response.HomeLayoutResponse;
import cn.fenvifen.httpservice.response.MusicsResponse;
import cn.fenvifen.httpservice.response.NewNewsResponse;
import cn.fenvifen.httpservice.response.NewsResponse;
import cn.fenvifen.httpservice.response.TvSessionResponse;
import cn.fenvifen.httpservice.response.UserResponse;

public interface ITvService extends IBaseService {

    HomeLayoutResponse getHomeLayout();

    TvSessionResponse createTVSession();

    IResponse<Object> bindSession(String sessionId);

    /**
     * getUserInfo and cancelCollection have no method of the same name in TvRest.
     */
    UserResponse getUserInfo(String sessionId);

    IResponse<Object> addCollection(int userId, int musicId);

    IResponse<Object> cancelCollection(int userId, int musicId);

    CollectionResponse checkCollection(Integer... musicIds);

    MusicsResponse getCollection(Page page);

    NewsResponse getNews(MessageBody messageBody);

    NewNewsResponse getNewNews();

    /**
     * Takes one long, whereas TvRest's setNewsIsRead takes a whole NewsRequest.
     */
    IResponse<Object> setNewsIsRead(long idList);
}
