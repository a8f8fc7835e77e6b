/*
 * Loads product details from the pay service for a list view, one page at a time. reload rewinds
 * the PageCursor and fetches, while loadMore fetches at the current offset. A non-empty page is
 * added to the view and advances the offset by its size; an empty page ends loading with
 * onComplete. Each response's header timestamp is kept for getLastStamp.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.PayProductDetailsResponse;
import cn.fenvifen.httpservice.response.body.PayProductDetailsBody;

import cn.fenvifen.presentation.f.paging.PageCursor;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ListDataCallback;

import com.altevan.basekit.util.ListUtils;

import java.util.List;

public class ProductDetailsPresenter
        extends BasePresenter<ListDataCallback<PayProductDetailsBody>> {

    private PageCursor paging = new PageCursor();
    /**
     * Stays 0 until the first response arrives.
     */
    private long lastStamp;

    public ProductDetailsPresenter(Context context, ListDataCallback<PayProductDetailsBody> view) {
        super(context, view);
    }

    public void reload() {
        resetPaging();
        fetchProductDetails();
    }

    /**
     * Does not check hasMore, so the end of the list is known only when a page comes back empty.
     */
    public void loadMore() {
        fetchProductDetails();
    }

    private void resetPaging() {
        paging.setTotal(-1);
        paging.getPage().setOffset(0);
    }

    private void fetchProductDetails() {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<PayProductDetailsResponse>() {
            @Override
            public PayProductDetailsResponse call() {
                return fetchDetails();
            }

            public PayProductDetailsResponse fetchDetails() {
                return HttpService.getPayService(context).getProductDetails(paging.getPage());
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onDate(IResponse data) {
                handleDetails((PayProductDetailsResponse) data);
            }

            @Override
            public void onError(int code, String msg) {
                view.onError3(code, msg);
            }

            public void handleDetails(PayProductDetailsResponse data) {
                // In this response the body itself is the list, not an object wrapping it.
                List<PayProductDetailsBody> bodyList = data.getBody();
                if (ListUtils.isEmpty(bodyList)) {
                    view.onComplete();
                } else {
                    view.addBooks(bodyList);
                    paging.advance(bodyList.size());
                }
                // Updated after the view has been told, and for empty pages as well.
                lastStamp = data.getHeader().getStmp();
            }
        });

    }

    public long getLastStamp() {
        return lastStamp;
    }

}
