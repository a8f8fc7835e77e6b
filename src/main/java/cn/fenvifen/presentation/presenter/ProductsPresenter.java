/*
 * Fetches the full product list from the pay service in one unpaged request. The response body
 * goes to the view through onSuccess3; on failure, the error code and message go through onError2.
 * reload is the only public entry point and simply repeats the request, and no state is kept
 * between calls.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.PayProductsResponse;
import cn.fenvifen.httpservice.response.body.PayProductsBody;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ListLoadCallback;

public class ProductsPresenter extends BasePresenter<ListLoadCallback<PayProductsBody>> {

    public ProductsPresenter(Context context, ListLoadCallback<PayProductsBody> view) {
        super(context, view);
    }

    public void reload() {
        fetchProducts();
    }

    private void fetchProducts() {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<PayProductsResponse>() {
            @Override
            public PayProductsResponse call() {
                return requestProducts();
            }

            public PayProductsResponse requestProducts() {
                return HttpService.getPayService(context).getProducts();
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onDate(IResponse data) {
                handleProducts((PayProductsResponse) data);
            }

            @Override
            public void onError(int code, String msg) {
                view.onError2(code, msg);
            }

            public void handleProducts(PayProductsResponse response) {
                // The body is passed on unchanged; an empty list reaches the view like any other
                // result.
                view.onSuccess3(response.getBody());
            }
        });

    }
}
