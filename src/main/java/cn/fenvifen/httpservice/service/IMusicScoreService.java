/*
 * Music score catalogue calls built on IBaseService: books, musics, channels, videos and tags are
 * listed a Page at a time, and folders, practice lists and recents are changed by id. Ids come in
 * several shapes (String, int, long, int[], long[] and varargs), so each caller must match the
 * exact type of the method it uses.
 */
package cn.fenvifen.httpservice.service;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.body.Page;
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
import cn.fenvifen.httpservice.response.TagsResponse;
import cn.fenvifen.httpservice.response.VideosResponse;

public interface IMusicScoreService extends IBaseService {

    AuthorResponse getAuthor(long id);

    BooksResponse getAllBooks(Page page);

    BooksResponse getBooksByTag(String ids, Page page);

    BooksResponse getBooksByAuthor(int id, Page page);

    /**
     * Tag ids here are an int array, while getBooksByTag takes a single String.
     */
    BooksResponse getBooksInter(int[] ids, Page page);

    BookResponse getBookById(String id);

    MusicsResponse getAllMusics(Page page);

    MusicsResponse getMusicsInter(int[] tagIds, Page page);

    /**
     * The boolean varargs may be left out entirely, which gives an empty array.
     */
    MusicsResponse getMusicsByBook(String id, Page page, boolean... check);

    MusicResponse getMusicInfo(String musicId);

    ChannelsResponse getAllChannels(Page page);

    VideosResponse getVideosByTag(String id, Page page);

    TagsResponse getTags(String type);

    MusicTagsResponse getMusicTags();

    TagsResponse getTagsByIds(int... ids);

    IResponse<Object> delFolder(long... ids);

    IResponse<Object> delPracticeMusic(int bookId, int musicId);

    IResponse<Object> addPracticeBook(int bookId, String name);

    IResponse<Object> addPracticeMusic(int bookId, int musicId);

    FoldersResponse getFoldersByUserId();

    /**
     * Boxed Integer varargs, so a null element can be passed, unlike the int varargs of
     * getTagsByIds.
     */
    CollectionResponse checkPracticeMusic(Integer... musicIds);

    MusicsResponse getPracticeRecent();

    IResponse<Object> addPracticeRecent(String musicId, String bookId);

    IResponse<Object> delPracticeRecent(long[] musicIds);

    HomeResponse getHomeRecommend(int tag);
}
