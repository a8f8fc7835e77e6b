/*
 * Requests a transaction number for a payment of a given amount and order number, then hands the
 * returned body to the view. The request body is built with the currency "CNY" and the fixed type
 * "PURC". Success goes to onSuccess2, and a failure goes to onError2 with the server's code and
 * message.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.TnResponse;
import cn.fenvifen.httpservice.response.body.TnBody;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ItemLoadCallback;

public class PaymentTnPresenter extends BasePresenter<ItemLoadCallback<TnBody>> {

    public PaymentTnPresenter(Context context, ItemLoadCallback<TnBody> view) {
        super(context, view);
    }

    public void requestTn(final double amount, final String orderNo) {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<TnResponse>() {
            @Override
            public TnResponse call() {
                return requestTnResponse();
            }

            public TnResponse requestTnResponse() {
                // Written fully qualified because the response body type imported above is also
                // named TnBody.
                cn.fenvifen.httpservice.request.body.TnBody body =
                        new cn.fenvifen.httpservice.request.body.TnBody(amount, "CNY", orderNo, "PURC");
                return HttpService.getPayService(context).getTn(body);
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onDate(IResponse data) {
                handleTn((TnResponse) data);
            }

            @Override
            public void onError(int code, String msg) {
                view.onError2(code, msg);
            }

            public void handleTn(TnResponse response) {
                view.onSuccess2(response.getBody());
            }
        });
    }

}
