/*
 * Loads a paged list of books through AsyncLoader, either by the tag ids or, when byAuthor is set,
 * by the author held in the last tag. fetchBooks reads the page from the shared PageCursor. Each
 * non-empty page is added to the view and the cursor is advanced, while an empty page tells the
 * view the list is complete. reloadBooks bumps generation and resets paging, so responses from
 * earlier loads are dropped; loadMoreBooks changes neither.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.BooksResponse;
import cn.fenvifen.httpservice.response.body.BookBody;
import cn.fenvifen.httpservice.response.body.BooksBody;
import cn.fenvifen.httpservice.response.body.MusicTagsBody;

import cn.fenvifen.presentation.f.paging.PageCursor;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.async.AsyncLoader.ResultSupplier;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ListDataCallback;
import com.altevan.basekit.util.ListUtils;

import java.util.List;

public class BooksPresenter extends BasePresenter<ListDataCallback<BookBody>> {
    PageCursor pager = new PageCursor();

    boolean byAuthor;

    /**
     * Incremented by each reload. A response is applied only if the generation it captured still
     * matches. Example: a load started at generation 3 is dropped if reloadBooks has raised it to
     * 4 before the result arrives.
     */
    int generation;

    public BooksPresenter(Context context, ListDataCallback<BookBody> view, boolean byAuthor) {
        super(context, view);

        this.byAuthor = byAuthor;
    }

    /**
     * A total of -1 and an offset of 0 put the cursor back at the first page before a reload.
     */
    private void resetPaging() {
        pager.setTotal(-1);
        pager.getPage().setOffset(0);
    }

    public void reloadBooks(List<MusicTagsBody> tag) {
        generation++;
        resetPaging();
        fetchBooks(tag);
    }

    /**
     * Leaves generation alone, so a reload that is still pending when this is called still gets
     * its result applied.
     */
    public void loadMoreBooks(List<MusicTagsBody> tag) {
        fetchBooks(tag);
    }

    public void fetchBooks(final List<MusicTagsBody> tags) {
        final int requestGeneration = generation;
        AsyncLoader.fromSupplier(new ResultSupplier<BooksResponse>() {
            @Override
            public BooksResponse call() {
                return fetch();
            }

            BooksResponse fetch() {
                if(byAuthor){
                    // Needs a non-empty tags list; the author is taken from its last element.
                    MusicTagsBody authorBody = tags.get(tags.size()-1);
                    return HttpService.getMusicScoreService(context).getBooksByAuthor(authorBody.getId(),pager.getPage());
                }
                return HttpService.getMusicScoreService(context).getBooksInter(toTagIds(tags),pager.getPage());
            }

        }).subscribe(new HttpResult() {
            @Override
            public void onDate(IResponse response) {
                handleResponse((BooksResponse) response);
            }

            void handleResponse(BooksResponse response) {
                if (requestGeneration != generation) {
                    return;
                }
                List<BookBody> list = ((BooksBody) response.getBody()).getBookList();
                if (ListUtils.isEmpty(list)) {
                    view.onComplete();
                } else {
                    view.addBooks(list);
                    // Advancing by the real page size makes the next fetch start right after the
                    // last book received.
                    pager.advance(list.size());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                view.onError(errorCode, errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Maps each tag to its id in list order; an empty list gives an empty array.
     */
    public int[] toTagIds(List<MusicTagsBody> MusicTags) {
        int simple[] = new int[MusicTags.size()];
        for (int i = 0; i < MusicTags.size(); i++) {
            simple[i] = MusicTags.get(i).getId();
        }
        return simple;
    }
}
