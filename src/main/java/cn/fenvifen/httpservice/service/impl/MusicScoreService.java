/*
 * Wraps the music-score server calls: each public method builds a request body, stamps it with a
 * header from getHeader keyed by a "musicScore.*" name, and passes it to the inherited rest proxy
 * typed by MusicScoreRest. Most methods return the proxy's response untouched. getMusicsInter and
 * getMusicsByBook post-process music lists in place: filterByHtml prunes entries, then
 * checkCollection and checkPractice make extra calls to flag each remaining entry.
 * getFoldersByUserId and getPracticeRecent reshape their replies before returning. tvService must
 * be assigned before a logged-in user reaches checkCollection; MusicScoreService_.init_ assigns
 * it.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.request.AuthorRequest;
import cn.fenvifen.httpservice.request.DelFolderRequest;
import cn.fenvifen.httpservice.request.FilterRequest;
import cn.fenvifen.httpservice.request.FolderRequest;
import cn.fenvifen.httpservice.request.MusicRequest;
import cn.fenvifen.httpservice.request.MusicTagsRequest;
import cn.fenvifen.httpservice.request.MusicsRequest;
import cn.fenvifen.httpservice.request.TagRequest;
import cn.fenvifen.httpservice.request.TagsRequest;
import cn.fenvifen.httpservice.request.body.AuthorBody;
import cn.fenvifen.httpservice.request.body.BookBody;
import cn.fenvifen.httpservice.request.body.CollectionBody;
import cn.fenvifen.httpservice.request.body.DelFolderBody;
import cn.fenvifen.httpservice.request.body.FilterBody;
import cn.fenvifen.httpservice.request.body.FolderBody;
import cn.fenvifen.httpservice.request.body.HomeBody;
import cn.fenvifen.httpservice.request.body.MusicTagsBody;
import cn.fenvifen.httpservice.request.body.Page;
import cn.fenvifen.httpservice.request.body.PageBody;
import cn.fenvifen.httpservice.request.body.TagBody;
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
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.fenvifen.httpservice.response.body.MusicsBody;
import cn.fenvifen.httpservice.response.body.RecentPracticeBody;
import cn.fenvifen.httpservice.restful.MusicScoreRest;
import cn.fenvifen.httpservice.service.IMusicScoreService;

import com.altevan.basekit.util.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MusicScoreService extends BaseService<MusicScoreRest> implements IMusicScoreService {
    public MusicScoreService(Context context) {
        super(context);
    }

    /**
     * Package-private and never assigned in this class; checkCollection dereferences it whenever
     * the user is logged in and the music list is non-empty, so it stays null unless a subclass
     * such as MusicScoreService_ sets it first.
     */
    TvService tvService;

    @Override
    public AuthorResponse getAuthor(long id) {
        AuthorBody body = new AuthorBody(id);
        AuthorRequest request = new AuthorRequest(getHeader("musicScore.getAuthor"), body);
        return rest.getAuthor(request);
    }

    @Override
    public BooksResponse getAllBooks(Page page) {
        // The page goes inside a PageBody in the generic IRequest, with no request subclass.
        IRequest<PageBody> request = new IRequest<>(getHeader("musicScore.getAllBooks"), new PageBody(page));
        return rest.getAllBooks(request);
    }

    @Override
    public BooksResponse getBooksByTag(String ids, Page page) {
        TagBody body = new TagBody(ids);
        body.setPage(page);
        TagRequest request = new TagRequest(getHeader("musicScore.getBooksByTag"), body);
        return rest.getBooksByTag(request);
    }

    @Override
    public BooksResponse getBooksByAuthor(int id, Page page) {
        AuthorBody body = new AuthorBody(id);
        body.setPage(page);
        AuthorRequest request = new AuthorRequest(getHeader("musicScore.getBooksByAuthor"), body);
        return rest.getBooksByAuthor(request);
    }

    @Override
    public BooksResponse getBooksInter(int[] ids, Page page) {
        // The tag ids travel as an int array in a FilterBody, unlike getBooksByTag, which sends
        // them as one String in a TagBody.
        FilterBody body = new FilterBody();
        body.setTagIds(ids);
        body.setPage(page);
        FilterRequest request = new FilterRequest(getHeader("musicScore.getBooksInter"), body);
        return rest.getBooksInter(request);
    }

    @Override
    public BookResponse getBookById(String id) {
        IRequest<BookBody> request = new IRequest<>(getHeader("musicScore.getBookById"), new BookBody(id));
        return rest.getBookById(request);
    }

    @Override
    public MusicsResponse getAllMusics(Page page) {
        IRequest<PageBody> request = new IRequest<>(getHeader("musicScore.getAllMusics"), new PageBody(page));
        return rest.getAllMusics(request);
    }

    @Override
    public MusicsResponse getMusicsInter(int[] tagIds, Page page) {
        TagsBody body = new TagsBody(tagIds);
        body.setPage(page);
        Header header = getHeader("musicScore.getMusicsInter");
        TagsRequest request = new TagsRequest(header, body);
        // The header key names getMusicsInter but the proxy method called is getMusicsByTag.
        // Unlike getMusicsByBook, no HTML filtering happens here.
        MusicsResponse response = rest.getMusicsByTag(request);
        // Each check issues its own request, so a logged-in user with a non-empty list costs two
        // extra round trips after the main call.
        checkCollection(response);
        checkPractice(response);
        return response;
    }

    @Override
    public MusicsResponse getMusicsByBook(String id, Page page, boolean... check) {
        BookBody body = new BookBody(id);
        body.setPage(page);
        Header header = getHeader("musicScore.getMusicsByBook");
        IRequest<BookBody> request = new IRequest<>(header, body);
        MusicsResponse response = rest.getMusicsByBook(request);
        // Filtering runs before the flag lookups, so the follow-up requests only name entries that
        // survived.
        filterByHtml(response);
        // a true first flag skips the collection and practice lookups
        if (check == null || check.length <= 0 || !check[0]) {
            checkCollection(response);
            checkPractice(response);
        }
        return response;
    }

    // drops the music entries whose HTML file is not an entity
    private void filterByHtml(MusicsResponse response) {
        if (!response.isSuccess()) return;
        if (ListUtils.isEmpty(response.getBody().getMusicList())) return;
        // An explicit Iterator is used because remove through it is the way to delete from the
        // list while walking it without a ConcurrentModificationException.
        Iterator<MusicBody> iterator = response.getBody().getMusicList().iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().getFile().getsHtml().isEntity()){
                iterator.remove();
            }
        }
    }

    @Override
    public MusicResponse getMusicInfo(String musicId) {
        Header header = getHeader("musicScore.getMusicInfo");
        // Fully qualified because the imported MusicBody is the response-side class with the same
        // simple name.
        MusicRequest request = new MusicRequest(header, new cn.fenvifen.httpservice.request.body.MusicBody(musicId));
        return rest.getMusicInfo(request);
    }

    @Override
    public ChannelsResponse getAllChannels(Page page) {
        IRequest<PageBody> request = new IRequest<>(getHeader("musicScore.getAllChannels"), new PageBody(page));
        return rest.getAllChannel(request);
    }

    @Override
    public VideosResponse getVideosByTag(String id, Page page) {
        TagBody body = new TagBody(id);
        body.setPage(page);
        TagRequest request = new TagRequest(getHeader("musicScore.getVideosByTag"), body);
        return rest.getVideosByTag(request);
    }

    @Override
    public TagsResponse getTags(String type) {
        // The header key is "musicScore.getTag" and the type string is carried in the TagBody's id
        // slot.
        TagRequest request = new TagRequest(getHeader("musicScore.getTag"), new TagBody(type));
        return rest.getTags(request);
    }

    @Override
    public MusicTagsResponse getMusicTags() {
        MusicTagsRequest request = new MusicTagsRequest(getHeader("musicScore.getMusicTags"), new MusicTagsBody());
        return rest.getMusicTags(request);
    }

    @Override
    public TagsResponse getTagsByIds(int... ids) {
        IRequest<TagsBody> request = new IRequest<>(getHeader("musicScore.getTagsByIds"), new TagsBody(ids));
        return rest.getTagsByIds(request);
    }

    @Override
    public IResponse<Object> delFolder(long... ids) {
        DelFolderRequest request = new DelFolderRequest(getHeader("musicScore.delFolder"), new DelFolderBody(ids));
        return rest.delFolder(request);
    }

    @Override
    public IResponse<Object> delPracticeMusic(int bookId, int musicId) {
        // FolderBody receives musicId first and bookId second, the reverse of this method's
        // parameter order; addPracticeMusic below does the same.
        FolderRequest request = new FolderRequest(
                getHeader("musicScore.delPracticeMusic"), new FolderBody(musicId, bookId));
        return rest.delPracticeMusic(request);
    }

    @Override
    public IResponse<Object> addPracticeBook(int bookId, String name) {
        // The int bookId is converted to a String because BookBody takes a String id alongside the
        // name.
        IRequest<BookBody> request = new IRequest<>(getHeader("musicScore.addPracticeBook"), new BookBody(String.valueOf(bookId), name));
        return rest.addPracticeBook(request);
    }


    @Override
    public IResponse<Object> addPracticeMusic(int bookId, int musicId) {
        FolderRequest request = new FolderRequest(
                getHeader("musicScore.addPracticeMusic"), new FolderBody(musicId, bookId));
        return rest.addPracticeMusic(request);
    }


    @Override
    public FoldersResponse getFoldersByUserId() {
        // A bare Object serves as the empty request body.
        IRequest<Object> request = new IRequest<>(getHeader("musicScore.getFoldersByUserId"), new Object());
        FoldersResponse response = rest.getFoldersByUserId(request);
        if (response.isSuccess()) {
            // Fully qualified to pick the response-side BookBody; every folder returned is marked
            // as being in the practice clip, and nothing is touched when the call fails.
            for (cn.fenvifen.httpservice.response.body.BookBody body : response.getBody()) {
                body.copyName();
                body.setInPracticeClip(true);
            }
        }
        return response;
    }

    @Override
    public CollectionResponse checkPracticeMusic(Integer... musicIds) {
        IRequest<CollectionBody> request = new IRequest<>(getHeader("musicScore.checkPracticeMusic"), new CollectionBody(musicIds));
        return rest.checkPracticeMusic(request);
    }


    /**
     * Converts the recent-practice records into a MusicsResponse so callers get the same type as
     * other music lists. The header is always copied and the body is always a fresh MusicsBody;
     * sum and musicList are only set when the call succeeded with at least one record.
     */
    @Override
    public MusicsResponse getPracticeRecent() {
        IRequest<Object> request = new IRequest<>(getHeader("musicScore.getPracticeRecent"), new Object());
        RecentPracticeResponse recentPracticeResponse = rest.getPracticeRecent(request);
        MusicsResponse response = new MusicsResponse();
        response.setHeader(recentPracticeResponse.getHeader());
        response.setBody(new MusicsBody());
        if (recentPracticeResponse.isSuccess() && !ListUtils.isEmpty(recentPracticeResponse.getBody())) {
            // Sum equals the record count, e.g. three records give sum 3 and three MusicBody
            // entries.
            response.getBody().setSum(recentPracticeResponse.getBody().size());
            response.getBody().setMusicList(new ArrayList<MusicBody>());
            for (RecentPracticeBody body : recentPracticeResponse.getBody()) {
                MusicBody music = new MusicBody();
                // Each built entry is marked self-created, and both name and musicName take the
                // record's music name.
                music.setSelfCreate(true);
                music.setPracticeTime(body.getPracticeTime());
                music.setMusicId(body.getMusicId());
                music.setName(body.getMusicName());
                music.setMusicName(body.getMusicName());
                music.setBookId(body.getBookId());
                music.setBookName(body.getBookName());
                response.getBody().getMusicList().add(music);
            }
        }
        return response;
    }

    @Override
    public IResponse<Object> addPracticeRecent(String musicId, String bookId) {
        // Both ids go in as Strings through this MusicRequest constructor, not through a request
        // MusicBody.
        MusicRequest request = new MusicRequest(getHeader("musicScore.addPracticeRecent"), musicId, bookId);
        return rest.addPracticeRecent(request);
    }



    @Override
    public IResponse<Object> delPracticeRecent(long[] musicIds) {
        MusicsRequest request = new MusicsRequest(getHeader("musicScore.delPracticeRecent"), musicIds);
        return rest.delPracticeRecent(request);
    }

    @Override
    public HomeResponse getHomeRecommend(int tag) {
        IRequest<HomeBody> request = new IRequest<>(getHeader("musicScore.getHomeRecommend"), new HomeBody(tag));
        return rest.getHomeRecommend(request);
    }

    /**
     * Marks each music entry with its collection state, fetched through tvService. It returns
     * early when not logged in, on a failed response, or on an empty list.
     */
    private void checkCollection(MusicsResponse response) {
        if (!UserPrefs.isLogin()) return;
        if (!response.isSuccess()) return;
        if (ListUtils.isEmpty(response.getBody().getMusicList())) return;
        SimpleArrayMap<Integer, MusicBody> pairs = new SimpleArrayMap<>();
        List<Integer> keys = new ArrayList<>();
        for (MusicBody musicBody : response.getBody().getMusicList()) {
            // parseInt throws NumberFormatException for a non-numeric music id. If two entries
            // share an id, keys lists it twice but the map keeps only the later entry, so only
            // that one gets flagged.
            int id = Integer.parseInt(musicBody.getMusicId());
            keys.add(id);
            pairs.put(id, musicBody);
        }
        // Example: entries with ids "12" and "15" give keys [12, 15]. If the reply lists 15 as
        // collected, entry 15 gets setCollection(true) and entry 12 is left as it was.
        CollectionResponse collectionResponse = tvService.checkCollection(keys.toArray(new Integer[keys.size()]));
        if (!collectionResponse.isSuccess()) return;
        // Collection results are read from the reply's book list, whereas checkPractice reads the
        // music list.
        if (ListUtils.isEmpty(collectionResponse.getBody().getBookList())) return;
        for (cn.fenvifen.httpservice.response.body.CollectionBody.Collection collection : collectionResponse.getBody().getBookList()) {
            pairs.get(collection.getMusicId()).setCollection(collection.isCollection());
        }
    }

    /**
     * Same shape as checkCollection, but it asks this service's own checkPracticeMusic and writes
     * inPracticeClip instead of collection.
     */
    private void checkPractice(MusicsResponse response) {
        if (!UserPrefs.isLogin()) return;
        if (!response.isSuccess()) return;
        if (ListUtils.isEmpty(response.getBody().getMusicList())) return;
        SimpleArrayMap<Integer, MusicBody> pairs = new SimpleArrayMap<>();
        List<Integer> keys = new ArrayList<>();
        for (MusicBody musicBody : response.getBody().getMusicList()) {
            int id = Integer.parseInt(musicBody.getMusicId());
            keys.add(id);
            pairs.put(id, musicBody);
        }
        CollectionResponse collectionResponse = checkPracticeMusic(keys.toArray(new Integer[keys.size()]));
        if (!collectionResponse.isSuccess()) return;
        if (ListUtils.isEmpty(collectionResponse.getBody().getMusicList())) return;
        for (cn.fenvifen.httpservice.response.body.CollectionBody.Collection collection : collectionResponse.getBody().getMusicList()) {
            // The reply's isCollection value is reused here as the in-practice-clip flag.
            pairs.get(collection.getMusicId()).setInPracticeClip(collection.isCollection());
        }
    }




}
