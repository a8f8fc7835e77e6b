/*
 * Loads the user's payment records for a list view, one page at a time. reload rewinds the
 * PageCursor and fetches the first page, while loadMore fetches at the current offset. A non-empty
 * page is added to the view and advances the offset by its size; an empty page ends loading with
 * onComplete. The server timestamp from each response header is kept for getLastStamp.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.PayRecoredResponse;
import cn.fenvifen.httpservice.response.body.PayRecored;

import cn.fenvifen.presentation.f.paging.PageCursor;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ListDataCallback;

import com.altevan.basekit.util.ListUtils;

import java.util.List;

public class PayRecordPresenter extends BasePresenter<ListDataCallback<PayRecored>> {

    private PageCursor paging = new PageCursor();
    /**
     * Header timestamp of the latest response; it is 0 until the first response arrives.
     */
    private long lastStamp = 0;

    public PayRecordPresenter(Context context, ListDataCallback<PayRecored> view) {
        super(context, view);
    }

    public void reload() {
        resetPaging();
        fetchRecords();
    }

    /**
     * Does not check the cursor, so after the last page it still sends a request; the end shows up
     * only as an empty response.
     */
    public void loadMore() {
        fetchRecords();
    }

    private void resetPaging() {
        paging.setTotal(-1);
        paging.getPage().setOffset(0);
    }

    private void fetchRecords() {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<PayRecoredResponse>() {
            @Override
            public PayRecoredResponse call() {
                return requestRecords();
            }

            public PayRecoredResponse requestRecords() {
                return HttpService.getPayService(context).getRecored(paging.getPage());
            }
        }).subscribe(new HttpResult() {
            // Empty override: nothing happens when the stream completes.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onDate(IResponse data) {
                handleRecords((PayRecoredResponse) data);
            }

            @Override
            public void onError(int code, String msg) {
                view.onError3(code, msg);
            }

            public void handleRecords(PayRecoredResponse response) {
                List<PayRecored> recoreds = response.getBody().getRecordConsume();
                // Stored before the list check, so an empty page still updates the timestamp.
                lastStamp = response.getHeader().getStmp();
                if (ListUtils.isEmpty(recoreds)) {
                    view.onComplete();
                } else {
                    view.addBooks(recoreds);
                    paging.advance(recoreds.size());
                }

            }
        });

    }

    public long getLastStamp() {
        return lastStamp;
    }
}
