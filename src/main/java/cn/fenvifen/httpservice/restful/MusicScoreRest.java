/*
 * Declares the score, book, music, tag, video, channel, folder and practice calls for the
 * AndroidAnnotations rest-spring processor. Each call is @Post("") with the request as @Body, so
 * it goes to the root URL itself with no path appended, and the request object is written as the
 * body. The converters entry of @Rest names GsonHttpMessageConverter for writing requests and
 * reading replies. Extending RestClientRootUrl and RestClientSupport adds getters and setters for
 * the root URL and the RestTemplate, which MusicScoreRest_ gets from RestClient_.
 */
package cn.fenvifen.httpservice.restful;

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

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientRootUrl;
import org.androidannotations.rest.spring.api.RestClientSupport;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * Every call is a POST of the JSON {header, body} to the root URL; the server tells the calls
 * apart by header.cmd only.
 */
@Rest(converters = GsonHttpMessageConverter.class)
public interface MusicScoreRest extends RestClientRootUrl, RestClientSupport {

    /**
     * getAuthor and getBooksByAuthor take the same AuthorRequest type and differ only in the reply
     * class: AuthorResponse versus BooksResponse.
     */
    @Post("")
    AuthorResponse getAuthor(@Body AuthorRequest request);

    /**
     * A bare IRequest<PageBody> is also the body of getAllMusics and getAllChannel, and each of
     * the three reads a different reply class.
     */
    @Post("")
    BooksResponse getAllBooks(@Body IRequest<PageBody> request);

    /**
     * TagRequest is shared by getBooksByTag, getVideosByTag and getTags, whereas getMusicsByTag
     * takes a TagsRequest.
     */
    @Post("")
    BooksResponse getBooksByTag(@Body TagRequest request);

    @Post("")
    BooksResponse getBooksByAuthor(@Body AuthorRequest request);

    @Post("")
    BooksResponse getBooksInter(@Body FilterRequest request);

    /**
     * IRequest<BookBody> is also the body of getMusicsByBook and addPracticeBook.
     */
    @Post("")
    BookResponse getBookById(@Body IRequest<BookBody> request);

    @Post("")
    MusicsResponse getAllMusics(@Body IRequest<PageBody> request);

    @Post("")
    MusicsResponse getMusicsByTag(@Body TagsRequest request);

    @Post("")
    MusicsResponse getMusicsByBook(@Body IRequest<BookBody> request);

    @Post("")
    MusicResponse getMusicInfo(@Body MusicRequest request);

    @Post("")
    ChannelsResponse getAllChannel(@Body IRequest<PageBody> request);

    @Post("")
    VideosResponse getVideosByTag(@Body TagRequest request);

    @Post("")
    TagsResponse getTags(@Body TagRequest request);

    @Post("")
    MusicTagsResponse getMusicTags(@Body MusicTagsRequest request);

    /**
     * Reads the same TagsResponse as getTags, but sends an IRequest<TagsBody> instead of a
     * TagRequest.
     */
    @Post("")
    TagsResponse getTagsByIds(@Body IRequest<TagsBody> request);

    /**
     * delFolder, delPracticeMusic, addPracticeBook, addPracticeMusic, addPracticeRecent and
     * delPracticeRecent all return IResponse with Object as the type argument.
     */
    @Post("")
    IResponse<Object> delFolder(@Body DelFolderRequest request);

    /**
     * delPracticeMusic and addPracticeMusic send the same FolderRequest type.
     */
    @Post("")
    IResponse<Object> delPracticeMusic(@Body FolderRequest request);

    @Post("")
    IResponse<Object> addPracticeBook(@Body IRequest<BookBody> request);

    @Post("")
    IResponse<Object> addPracticeMusic(@Body FolderRequest request);

    @Post("")
    FoldersResponse getFoldersByUserId(@Body IRequest<Object> request);

    @Post("")
    CollectionResponse checkPracticeMusic(@Body IRequest<CollectionBody> request);

    /**
     * getPracticeRecent and getFoldersByUserId take a bare IRequest<Object>. addPracticeRecent
     * sends a MusicRequest, the type getMusicInfo takes, while delPracticeRecent sends a
     * MusicsRequest.
     */
    @Post("")
    RecentPracticeResponse getPracticeRecent(@Body IRequest<Object> request);

    @Post("")
    IResponse<Object> addPracticeRecent(@Body MusicRequest request);

    @Post("")
    IResponse<Object> delPracticeRecent(@Body MusicsRequest request);

    /**
     * The only call here that takes an IRequest<HomeBody>.
     */
    @Post("")
    HomeResponse getHomeRecommend(@Body IRequest<HomeBody> request);
}
