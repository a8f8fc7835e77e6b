/*
 * Sends TV-side requests to the server. Each method builds a Header carrying a method name such as
 * "leTV.getNews", wraps it with a body in an IRequest, and passes it to the matching call on the
 * inherited rest client. The server's response comes back unchanged except in two places.
 * getUserInfo goes through a separate account client built in the constructor and, on success,
 * stores the returned user in Session. getCollection marks each returned music as collected before
 * returning it. The layout, session-creation and bind calls reset the rest client's root URL to
 * Constants.BASE_URL right before sending.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import cn.fenvifen.httpservice.Constants;
import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.model.Session;
import cn.fenvifen.httpservice.request.NewsRequest;
import cn.fenvifen.httpservice.request.body.AddCollectionBody;
import cn.fenvifen.httpservice.request.body.CollectionBody;
import cn.fenvifen.httpservice.request.body.MessageBody;
import cn.fenvifen.httpservice.request.body.NewsBody;
import cn.fenvifen.httpservice.request.body.Page;
import cn.fenvifen.httpservice.request.body.PageBody;
import cn.fenvifen.httpservice.request.body.TvSessionBody;
import cn.fenvifen.httpservice.response.CollectionResponse;
import cn.fenvifen.httpservice.response.HomeLayoutResponse;
import cn.fenvifen.httpservice.response.MusicsResponse;
import cn.fenvifen.httpservice.response.NewNewsResponse;
import cn.fenvifen.httpservice.response.NewsResponse;
import cn.fenvifen.httpservice.response.TvSessionResponse;
import cn.fenvifen.httpservice.response.UserResponse;
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.fenvifen.httpservice.response.body.MusicsBody;
import cn.fenvifen.httpservice.restful.AccoutRest;
import cn.fenvifen.httpservice.restful.AccoutRest_;
import cn.fenvifen.httpservice.restful.TvRest;
import cn.fenvifen.httpservice.service.ITvService;

import com.altevan.basekit.util.ListUtils;

public class TvService extends BaseService<TvRest> implements ITvService {

    /**
     * Builds the account client next to the inherited TV client, both aimed at Constants.BASE_URL;
     * getUserInfo is the only method here that uses the account client.
     */
    public TvService(Context context) {
        super(context);

        accoutRest = new AccoutRest_(context);
        accoutRest.setRootUrl(Constants.BASE_URL);
    }

    AccoutRest accoutRest;

    @Override
    public HomeLayoutResponse getHomeLayout() {
        Header header = getHeader("leTV.getLayout");
        // An empty Object stands in as the body when the call takes no parameters, so the request
        // still carries both header and body.
        IRequest<Object> request = new IRequest<>(header, new Object());
        rest.setRootUrl(Constants.BASE_URL);

        return rest.getHomeLayout(request);
    }

    @Override
    public TvSessionResponse createTVSession() {
        Header header = getHeader("leTV.createTVSession");
        IRequest<Object> request = new IRequest<>(header, new Object());
        rest.setRootUrl(Constants.BASE_URL);

        return rest.createTVSession(request);
    }

    @Override
    public IResponse<Object> bindSession(String sessionId) {
        TvSessionBody body = new TvSessionBody(sessionId);
        Header header = getHeader("leTV.bindSession");
        IRequest<TvSessionBody> request = new IRequest<>(header, body);
        rest.setRootUrl(Constants.BASE_URL);

        return rest.bindSession(request);
    }

    @Override
    public UserResponse getUserInfo(String sessionId) {
        // The header takes the caller's sessionId explicitly instead of coming from getHeader, and
        // required(header) is applied to it before the request is built.
        Header header = Header.get("account.getInfo", sessionId, getLocale());
        required(header);

        IRequest<Object> request = new IRequest<>(header, new Object());

        UserResponse response = accoutRest.getInfo(request);
        // Only a successful response is saved to Session. userId arrives as text, so "42" is
        // stored as 42, and a non-numeric id makes Integer.parseInt throw NumberFormatException.
        if (response.isSuccess()) {
            Session.saveSessoin(sessionId, Integer.parseInt(response.getBody().getUserId()),
                    response.getBody().getUserName(), response.getBody().getNickName(), response.getBody().getImageUrl());
        }

        return response;
    }


    @Override
    public IResponse<Object> addCollection(int userId, int musicId) {
        Header header = getHeader("leTV.addCollection");
        IRequest<AddCollectionBody> request = new IRequest<>(header, new AddCollectionBody(userId, musicId));
        return rest.addCollection(request);
    }

    @Override
    public IResponse<Object> cancelCollection(int userId, int musicId) {
        Header header = getHeader("leTV.cancelCollection");
        IRequest<AddCollectionBody> request = new IRequest<>(header, new AddCollectionBody(userId, musicId));
        return rest.addCollection(request);
    }

    @Override
    public CollectionResponse checkCollection(Integer... musicIds) {
        Header header = getHeader("leTV.checkCollection");
        IRequest<CollectionBody> request = new IRequest<>(header, new CollectionBody(musicIds));
        return rest.checkCollection(request);
    }

    @Override
    public MusicsResponse getCollection(Page page) {
        Header header = getHeader("leTV.getCollection");
        IRequest<PageBody> request = new IRequest<>(header, new PageBody(page));
        // On success, each item of the returned collection list is flagged as collected; a list
        // that ListUtils reports empty is skipped.
        MusicsResponse response = rest.getCollection(request);
        if (response.isSuccess()) {
            if (!ListUtils.isEmpty(((MusicsBody) response.getBody()).getCollectionList())) {
                for (MusicBody body : ((MusicsBody) response.getBody()).getCollectionList()) {
                    body.setCollection(true);
                }
            }
        }
        return response;
    }

    @Override
    public NewsResponse getNews(MessageBody messageBody) {
        Header header = getHeader("leTV.getNews");
        IRequest<MessageBody> request = new IRequest<>(header, messageBody);
        return rest.getNews(request);
    }

    @Override
    public NewNewsResponse getNewNews() {
        Header header = getHeader("leTV.getNewNews");
        IRequest<Object> request = new IRequest<>(header, new Object());
        return rest.getNewNews(request);
    }

    @Override
    public IResponse<Object> setNewsIsRead(long idList) {
        Header header = getHeader("leTV.setNewsIsRead");
        // This call uses the dedicated NewsRequest type instead of the generic IRequest, with the
        // single id wrapped in NewsBody.
        NewsRequest request = new NewsRequest(header, new NewsBody(idList));
        return rest.setNewsIsRead(request);
    }
}
