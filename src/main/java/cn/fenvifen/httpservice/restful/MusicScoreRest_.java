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

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * MusicScoreRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class MusicScoreRest_ implements MusicScoreRest {

    private String rootUrl;
    private RestTemplate restTemplate;

    public MusicScoreRest_(Context context) {
        rootUrl = "";
        restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter(GsonUtils.getGson()));
    }

    @Override
    public AuthorResponse getAuthor(AuthorRequest request) {
        HttpEntity<AuthorRequest> requestEntity = new HttpEntity<AuthorRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, AuthorResponse.class).getBody();
    }

    @Override
    public BooksResponse getAllBooks(IRequest<PageBody> request) {
        HttpEntity<IRequest<PageBody>> requestEntity = new HttpEntity<IRequest<PageBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, BooksResponse.class).getBody();
    }

    @Override
    public BooksResponse getBooksByTag(TagRequest request) {
        HttpEntity<TagRequest> requestEntity = new HttpEntity<TagRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, BooksResponse.class).getBody();
    }

    @Override
    public BooksResponse getBooksByAuthor(AuthorRequest request) {
        HttpEntity<AuthorRequest> requestEntity = new HttpEntity<AuthorRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, BooksResponse.class).getBody();
    }

    @Override
    public BooksResponse getBooksInter(FilterRequest request) {
        HttpEntity<FilterRequest> requestEntity = new HttpEntity<FilterRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, BooksResponse.class).getBody();
    }

    @Override
    public BookResponse getBookById(IRequest<BookBody> request) {
        HttpEntity<IRequest<BookBody>> requestEntity = new HttpEntity<IRequest<BookBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, BookResponse.class).getBody();
    }

    @Override
    public MusicsResponse getAllMusics(IRequest<PageBody> request) {
        HttpEntity<IRequest<PageBody>> requestEntity = new HttpEntity<IRequest<PageBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, MusicsResponse.class).getBody();
    }

    @Override
    public MusicsResponse getMusicsByTag(TagsRequest request) {
        HttpEntity<TagsRequest> requestEntity = new HttpEntity<TagsRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, MusicsResponse.class).getBody();
    }

    @Override
    public MusicsResponse getMusicsByBook(IRequest<BookBody> request) {
        HttpEntity<IRequest<BookBody>> requestEntity = new HttpEntity<IRequest<BookBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, MusicsResponse.class).getBody();
    }

    @Override
    public MusicResponse getMusicInfo(MusicRequest request) {
        HttpEntity<MusicRequest> requestEntity = new HttpEntity<MusicRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, MusicResponse.class).getBody();
    }

    @Override
    public ChannelsResponse getAllChannel(IRequest<PageBody> request) {
        HttpEntity<IRequest<PageBody>> requestEntity = new HttpEntity<IRequest<PageBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, ChannelsResponse.class).getBody();
    }

    @Override
    public VideosResponse getVideosByTag(TagRequest request) {
        HttpEntity<TagRequest> requestEntity = new HttpEntity<TagRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, VideosResponse.class).getBody();
    }

    @Override
    public TagsResponse getTags(TagRequest request) {
        HttpEntity<TagRequest> requestEntity = new HttpEntity<TagRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, TagsResponse.class).getBody();
    }

    @Override
    public MusicTagsResponse getMusicTags(MusicTagsRequest request) {
        HttpEntity<MusicTagsRequest> requestEntity = new HttpEntity<MusicTagsRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, MusicTagsResponse.class).getBody();
    }

    @Override
    public TagsResponse getTagsByIds(IRequest<TagsBody> request) {
        HttpEntity<IRequest<TagsBody>> requestEntity = new HttpEntity<IRequest<TagsBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, TagsResponse.class).getBody();
    }

    @Override
    public IResponse<Object> delFolder(DelFolderRequest request) {
        HttpEntity<DelFolderRequest> requestEntity = new HttpEntity<DelFolderRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public IResponse<Object> delPracticeMusic(FolderRequest request) {
        HttpEntity<FolderRequest> requestEntity = new HttpEntity<FolderRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public IResponse<Object> addPracticeBook(IRequest<BookBody> request) {
        HttpEntity<IRequest<BookBody>> requestEntity = new HttpEntity<IRequest<BookBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public IResponse<Object> addPracticeMusic(FolderRequest request) {
        HttpEntity<FolderRequest> requestEntity = new HttpEntity<FolderRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public FoldersResponse getFoldersByUserId(IRequest<Object> request) {
        HttpEntity<IRequest<Object>> requestEntity = new HttpEntity<IRequest<Object>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, FoldersResponse.class).getBody();
    }

    @Override
    public CollectionResponse checkPracticeMusic(IRequest<CollectionBody> request) {
        HttpEntity<IRequest<CollectionBody>> requestEntity = new HttpEntity<IRequest<CollectionBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, CollectionResponse.class).getBody();
    }

    @Override
    public RecentPracticeResponse getPracticeRecent(IRequest<Object> request) {
        HttpEntity<IRequest<Object>> requestEntity = new HttpEntity<IRequest<Object>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, RecentPracticeResponse.class).getBody();
    }

    @Override
    public IResponse<Object> addPracticeRecent(MusicRequest request) {
        HttpEntity<MusicRequest> requestEntity = new HttpEntity<MusicRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public IResponse<Object> delPracticeRecent(MusicsRequest request) {
        HttpEntity<MusicsRequest> requestEntity = new HttpEntity<MusicsRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public HomeResponse getHomeRecommend(IRequest<HomeBody> request) {
        HttpEntity<IRequest<HomeBody>> requestEntity = new HttpEntity<IRequest<HomeBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, HomeResponse.class).getBody();
    }

    @Override
    public String getRootUrl() {
        return rootUrl;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }
}
