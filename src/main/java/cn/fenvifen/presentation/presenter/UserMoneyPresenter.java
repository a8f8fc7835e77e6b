/*
 * Fetches the user's balance from the pay service and passes the response body to the view through
 * onSuccess2. Each loadUserMoney call starts its own request, and no state is shared between
 * calls.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.UserMoneyResponse;
import cn.fenvifen.httpservice.response.body.UserMoneyBody;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ItemLoadCallback;

public class UserMoneyPresenter extends BasePresenter<ItemLoadCallback<UserMoneyBody>> {

    public UserMoneyPresenter(Context context, ItemLoadCallback<UserMoneyBody> view) {
        super(context, view);
    }

    public void loadUserMoney() {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<UserMoneyResponse>() {
            @Override
            public UserMoneyResponse call() {
                return requestUserMoney();
            }

            public UserMoneyResponse requestUserMoney() {
                return HttpService.getPayService(context).getUserMoney();
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onDate(IResponse data) {
                handleUserMoney((UserMoneyResponse) data);
            }

            // Errors are ignored: the view receives no callback at all when the request fails.
            @Override
            public void onError(int code, String msg) {

            }

            public void handleUserMoney(UserMoneyResponse response) {
                view.onSuccess2(response.getBody());
            }
        });
    }
}
