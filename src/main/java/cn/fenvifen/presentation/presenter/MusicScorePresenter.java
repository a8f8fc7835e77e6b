/*
 * Loads music scores for a list view in two ways: page by page for one book, and as the list of
 * recently practised scores. The book pages share a PageCursor with refresh. loadMusicsByBook ends
 * with onComplete when the cursor has no more pages. Otherwise it starts a request whose callback
 * stores the server's sum and advances the offset by each page size. The recent list is a single
 * unpaged request whose callback sorts the scores by practice time, newest first, before handing
 * them to the view. On both paths, errors and empty results reach the view as onComplete.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.MusicsResponse;
import cn.fenvifen.httpservice.response.body.MusicBody;

import cn.fenvifen.presentation.f.paging.PageCursor;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ListDataCallback;

import com.altevan.basekit.util.ListUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MusicScorePresenter extends BasePresenter<ListDataCallback<MusicBody>> {

    /**
     * Serves only the recent-practice request; it neither reads nor moves the cursor.
     */
    private HttpResult<MusicsResponse> musicsCallback = new HttpResult() {

        @Override
        public void onDate(IResponse data) {
            handleMusics((MusicsResponse) data);
        }

        @Override
        public void onError(int code, String msg) {
            // The error code and message are not passed on; the view only sees the load finish.
            view.onComplete();
        }

        @Override
        public boolean isRemoveCache() {
            // Always false, so this callback never drops cached recent-practice data.
            return false;
        }

        public void handleMusics(MusicsResponse response) {
            if (!ListUtils.isEmpty(response.getBody().getMusicList())) {
                // most recently practised first
                Collections.sort(
                        response.getBody().getMusicList(),
                        new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return compareByPracticeTime((MusicBody) o1, (MusicBody) o2);
                            }

                            public int compareByPracticeTime(MusicBody music1, MusicBody music2) {
                                // Comparing music2 against music1 reverses the natural order of
                                // the practice times, so the latest practised score comes first.
                                return music2.getPracticeTime().compareTo(music1.getPracticeTime());
                            }
                        });

                view.addBooks(response.getBody().getMusicList());

            } else {
                view.onComplete();
            }
        }
    };
    /**
     * Paging state for loadMusicsByBook only; refresh resets it, and loadRecentPractice never
     * touches it.
     */
    PageCursor paging = new PageCursor();

    public MusicScorePresenter(Context context, ListDataCallback<MusicBody> view) {
        super(context, view);
    }

    /**
     * The cursor does not record which bookId it belongs to, so switching books keeps the old
     * offset until this method is called.
     */
    public void refresh() {
        paging.setTotal(-1);
        paging.getPage().setOffset(0);
    }

    public void loadMusicsByBook(final String bookId) {
        if (!paging.hasMore()) {
            view.onComplete();
            return;
        }

        unsubscribe();
        subscription = AsyncLoader
                .fromSupplier(new AsyncLoader.ResultSupplier<MusicsResponse>() {
                    @Override
                    public MusicsResponse call() {
                        return fetchMusics();
                    }

                    public MusicsResponse fetchMusics() {
                        return HttpService.getMusicScoreService(context).getMusicsByBook(
                                bookId,
                                paging.getPage());
                    }
                })
                .subscribe(new HttpResult() {
                    @Override
                    public void onDate(IResponse data) {
                        handleMusics((MusicsResponse) data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onComplete();
                    }

                    @Override
                    public boolean isRemoveCache() {
                        // Only the first page (offset 0) clears cached data.
                        return paging.getPage().getOffset() == 0;
                    }

                    private void addMusics(List<MusicBody> books) {
                        view.addBooks(books);
                        paging.advance(books.size());
                    }

                    // A non-empty page records the total and advances the offset; an empty page
                    // ends loading and leaves the cursor as it is.
                    public void handleMusics(MusicsResponse response) {
                        if (!ListUtils.isEmpty(response.getBody().getMusicList())) {
                            paging.setTotal(response.getBody().getSum());
                            addMusics(response.getBody().getMusicList());
                        } else {
                            view.onComplete();
                        }
                    }
                });
    }

    /**
     * Independent of paging, and it replaces whatever request the shared subscription field held
     * before.
     */
    public void loadRecentPractice() {
        unsubscribe();
        subscription = AsyncLoader
                .fromSupplier(new AsyncLoader.ResultSupplier<MusicsResponse>() {
                    @Override
                    public MusicsResponse call() {
                        return fetchRecent();
                    }

                    public MusicsResponse fetchRecent() {
                        return HttpService.getMusicScoreService(context).getPracticeRecent();
                    }
                })
                .subscribe(musicsCallback);

    }

}
