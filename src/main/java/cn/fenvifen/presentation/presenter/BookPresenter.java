/*
 * Loads a paged list of books and pushes each page to a list view, either all books or only those
 * under one numeric tag. A PageCursor holds the offset and total, and refresh, loadBooks and the
 * response callback all share it. refresh rewinds the cursor, and loadBooks stops with onComplete
 * once the cursor reports no more. After a non-empty page, the callback stores the server's sum
 * and advances the offset by the page size. A new load cancels a still-running subscription first,
 * so at most one request is in flight.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.BooksResponse;
import cn.fenvifen.httpservice.response.body.BookBody;

import cn.fenvifen.presentation.f.paging.PageCursor;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ListDataCallback;

import com.altevan.basekit.util.ListUtils;

import java.util.List;

import rx.Subscription;

public class BookPresenter extends BasePresenter<ListDataCallback<BookBody>> {

    /**
     * Shared paging state: its page object is sent with every query, and the callback moves it on
     * after each non-empty page.
     */
    PageCursor paging = new PageCursor();

    public BookPresenter(Context context, ListDataCallback<BookBody> view) {
        super(context, view);
    }

    /**
     * Sets the total to -1 and the offset to 0, so the next loadBooks starts again from the first
     * page; it does not send a request itself.
     */
    public void refresh(int tag) {
        paging.setTotal(-1);
        paging.getPage().setOffset(0);
    }

    public void loadBooks(int tag) {
        if (!paging.hasMore()) {
            view.onComplete();
            return;
        }
        // Cancels a request that is still running, so two responses cannot both advance the same
        // cursor.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = requestBooks(tag);
    }

    private Subscription requestBooks(final int tag) {
        return AsyncLoader
                .fromSupplier(new AsyncLoader.ResultSupplier<BooksResponse>() {
                    @Override
                    public BooksResponse call() {
                        return fetchBooks();
                    }

                    public BooksResponse fetchBooks() {
                        return queryBooks(tag);
                    }
                })
                .subscribe(booksCallback);
    }

    /**
     * One callback instance serves every request, so the offset it reads is the cursor state at
     * the moment the response arrives.
     */
    HttpResult<BooksResponse> booksCallback = new HttpResult() {
        @Override
        public void onDate(IResponse data) {
            handleBooks((BooksResponse) data);
        }

        @Override
        public void onError(int code, String msg) {
            view.onError3(code, msg);
        }

        @Override
        public boolean isRemoveCache() {
            // Asks the HTTP layer to drop cached data only for a first-page response (offset 0),
            // such as the first load after refresh.
            return paging.getPage().getOffset() == 0;
        }

        public void handleBooks(BooksResponse response) {
            // An empty list ends loading with onComplete and leaves the cursor untouched.
            if (!ListUtils.isEmpty(response.getBody().getBookList())) {
                // The server total is stored before the offset moves, so later hasMore checks see
                // both values from this page.
                paging.setTotal(response.getBody().getSum());
                addBookItems(response.getBody().getBookList());
            } else {
                view.onComplete();
            }
        }

        private void addBookItems(List<BookBody> bookItems) {
            view.addBooks(bookItems);
            paging.advance(bookItems.size());
        }
    };

    // tag 0 means all books
    BooksResponse queryBooks(int tag) {
        // Tag 0 selects the unfiltered endpoint; any other tag is sent as its decimal string, so
        // tag 12 becomes "12".
        if (tag == 0) {
            return HttpService.getMusicScoreService(context).getAllBooks(paging.getPage());
        } else {
            return HttpService.getMusicScoreService(context).getBooksByTag(
                    Integer.toString(tag),
                    paging.getPage());
        }
    }

}
