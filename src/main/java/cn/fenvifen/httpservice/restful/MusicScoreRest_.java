/*
 * Implements every MusicScoreRest call by handing the request to RestClient_.post with the reply
 * class to read, and returns post's result unchanged. post wraps the request in an HttpEntity with
 * empty HttpHeaders and sends it by POST to the root URL held in RestClient_. That RestTemplate
 * carries only a GsonHttpMessageConverter using GsonUtils.getGson(), so one Gson writes every
 * request body and reads every reply. Each call is a synchronous round trip on the calling thread.
 */
package cn.fenvifen.httpservice.restful;

import android.content.Context;

import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.AuthorRequest;
import cn.fenvifen.httpservice.request.DelFolderRequest;
import cn.fenvifen.httpservice.request.FilterRequest;
import cn.fenvifen.httpservice.request.FolderRequest;
import cn.fenvifen.httpservice.request.MusicRequest;
import cn.fenvifen.httpservice.request.MusicTagsRequest;
import cn.fenvifen.httpservice.request.MusicsRequest;
import cn.fenvifen.httpservice.request.TagRequest;
import cn.fenvifen.httpservice.request.TagsRequest;
import cn.fenvifen.httpservice.request.body.BookBody;
import cn.fenvifen.httpservice.request.body.CollectionBody;
import cn.fenvifen.httpservice.request.body.HomeBody;
import cn.fenvifen.httpservice.request.body.PageBody;
import cn.fenvifen.httpservice.request.body.TagsBody;
import cn.fenvifen.httpservice.response.AuthorResponse;
import cn.fenvifen.httpservice.response.BookResponse;
import cn.fenvifen.httpservice.response.BooksResponse;
import cn.fenvifen.httpservice.response.ChannelsResponse;
import cn.fenvifen.httpservice.response.CollectionResponse;
import cn.fenvifen.httpservice.response.FoldersResponse;
import cn.fenvifen.httpservice.response.HomeResponse;
import cn.fenvifen.httpservice.response.MusicResponse;
import cn.fenvifen.httpservice.response.MusicTagsResponse;
import cn.fenvifen.httpservice.response.MusicsResponse;
import cn.fenvifen.httpservice.response.RecentPracticeResponse;
import cn.fenvifen.httpservice.response.TagsResponse;
import cn.fenvifen.httpservice.response.VideosResponse;

import com.altevan.basekit.gson.GsonUtils;

/**
 * MusicScoreRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class MusicScoreRest_ extends RestClient_ implements MusicScoreRest {

    /**
     * The Context is not kept. The implicit super() call builds the shared RestTemplate and its
     * Gson converter before any method can run.
     */
    public MusicScoreRest_(Context context) {
    }

    /**
     * Any error status or transport failure reaches the caller as the exception RestTemplate
     * throws, because nothing here handles it.
     */
    @Override
    public AuthorResponse getAuthor(AuthorRequest request) {
        return post(request, AuthorResponse.class);
    }

    /**
     * The class literal decides how Gson reads the reply: BooksResponse here and in the next three
     * methods.
     */
    @Override
    public BooksResponse getAllBooks(IRequest<PageBody> request) {
        return post(request, BooksResponse.class);
    }

    @Override
    public BooksResponse getBooksByTag(TagRequest request) {
        return post(request, BooksResponse.class);
    }

    @Override
    public BooksResponse getBooksByAuthor(AuthorRequest request) {
        return post(request, BooksResponse.class);
    }

    @Override
    public BooksResponse getBooksInter(FilterRequest request) {
        return post(request, BooksResponse.class);
    }

    /**
     * The reply is the ResponseEntity body returned as is, so a reply with no body yields null.
     * The same holds for every method here.
     */
    @Override
    public BookResponse getBookById(IRequest<BookBody> request) {
        return post(request, BookResponse.class);
    }

    @Override
    public MusicsResponse getAllMusics(IRequest<PageBody> request) {
        return post(request, MusicsResponse.class);
    }

    /**
     * Sends a TagsRequest, whereas getBooksByTag above sends a TagRequest; both read a collection
     * reply.
     */
    @Override
    public MusicsResponse getMusicsByTag(TagsRequest request) {
        return post(request, MusicsResponse.class);
    }

    @Override
    public MusicsResponse getMusicsByBook(IRequest<BookBody> request) {
        return post(request, MusicsResponse.class);
    }

    @Override
    public MusicResponse getMusicInfo(MusicRequest request) {
        return post(request, MusicResponse.class);
    }

    @Override
    public ChannelsResponse getAllChannel(IRequest<PageBody> request) {
        return post(request, ChannelsResponse.class);
    }

    @Override
    public VideosResponse getVideosByTag(TagRequest request) {
        return post(request, VideosResponse.class);
    }

    /**
     * getTags and getTagsByIds both read TagsResponse from different request shapes.
     */
    @Override
    public TagsResponse getTags(TagRequest request) {
        return post(request, TagsResponse.class);
    }

    @Override
    public MusicTagsResponse getMusicTags(MusicTagsRequest request) {
        return post(request, MusicTagsResponse.class);
    }

    @Override
    public TagsResponse getTagsByIds(IRequest<TagsBody> request) {
        return post(request, TagsResponse.class);
    }

    /**
     * The raw IResponse.class comes back as IResponse<Object> by unchecked conversion, so Gson has
     * no type argument for the reply. The other IResponse methods in this class work the same way.
     */
    @Override
    public IResponse<Object> delFolder(DelFolderRequest request) {
        return post(request, IResponse.class);
    }

    @Override
    public IResponse<Object> delPracticeMusic(FolderRequest request) {
        return post(request, IResponse.class);
    }

    @Override
    public IResponse<Object> addPracticeBook(IRequest<BookBody> request) {
        return post(request, IResponse.class);
    }

    @Override
    public IResponse<Object> addPracticeMusic(FolderRequest request) {
        return post(request, IResponse.class);
    }

    /**
     * getFoldersByUserId and getPracticeRecent send a bare IRequest<Object>.
     */
    @Override
    public FoldersResponse getFoldersByUserId(IRequest<Object> request) {
        return post(request, FoldersResponse.class);
    }

    @Override
    public CollectionResponse checkPracticeMusic(IRequest<CollectionBody> request) {
        return post(request, CollectionResponse.class);
    }

    @Override
    public RecentPracticeResponse getPracticeRecent(IRequest<Object> request) {
        return post(request, RecentPracticeResponse.class);
    }

    /**
     * Sends a single MusicRequest, while delPracticeRecent below takes a MusicsRequest.
     */
    @Override
    public IResponse<Object> addPracticeRecent(MusicRequest request) {
        return post(request, IResponse.class);
    }

    @Override
    public IResponse<Object> delPracticeRecent(MusicsRequest request) {
        return post(request, IResponse.class);
    }

    /**
     * Like every other method, this posts to the same root URL, so the request contents alone
     * select the home recommendation reply.
     */
    @Override
    public HomeResponse getHomeRecommend(IRequest<HomeBody> request) {
        return post(request, HomeResponse.class);
    }

}
