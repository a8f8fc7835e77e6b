/*
 * Sends a permanent purchase for a product id and quantity and reports the outcome to a raw
 * ItemLoadCallback. On success, the response's untyped body is passed to onSuccess2. On failure,
 * onError2 receives the code and message. The running request is held in the inherited
 * subscription field.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ItemLoadCallback;

public class PermanentPurchasePresenter extends BasePresenter<ItemLoadCallback> {

    public PermanentPurchasePresenter(Context context, ItemLoadCallback view) {
        super(context, view);
    }

    public void purchasePermanently(final long productId, final int quantity) {
        subscription = AsyncLoader
                .fromSupplier(new AsyncLoader.ResultSupplier() {
                    @Override
                    public IResponse call() {
                        return fetchPurchase();
                    }

                    public IResponse fetchPurchase() {
                        return HttpService.getPayService(context).permanentPurchase(
                                productId,
                                quantity);
                    }
                })
                .subscribe(new HttpResult<IResponse>() {
                    @Override
                    public void onError(int code, String msg) {
                        view.onError2(code, msg);
                    }

                    @Override
                    public void onDate(IResponse data) {
                        view.onSuccess2(data.getBody());
                    }
                });
    }

}
