/*
 * Loads the user info from the account service through AsyncLoader while a progress HUD is shown,
 * and gives the response body to UserInfoView.onUserInfoLoaded.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.UserResponse;
import cn.fenvifen.httpservice.response.body.UserBody;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.async.AsyncLoader.ResultSupplier;
import com.fenvifen.frameworks.async.ProgressHudFactory;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.kaopiz.kprogresshud.KProgressHUD;

public class UserInfoPresenter extends BasePresenter<UserInfoPresenter.UserInfoView>  {

    public UserInfoPresenter(Context context, UserInfoView view) {
        super(context, view);
    }

    public interface UserInfoView {
        void onUserInfoLoaded(UserBody body);
    }

    /**
     * Empty override: BasePresenter's unsubscribe is not run for this presenter.
     */
    @Override
    public void unsubscribe() {
    }


    public void loadUserInfo(){
        // A HUD is created for each call and captured by the callback, which calls its c() on both
        // error and completion.
        final KProgressHUD hud = ProgressHudFactory.create(context).a();
        AsyncLoader.fromSupplier(new ResultSupplier<UserResponse>() {
            @Override
            public UserResponse call() {
                return fetch();
            }

            UserResponse fetch() {
                return HttpService.getAccoutService(context).getInfo();
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onDate(IResponse response) {
                handleResponse((UserResponse) response);
            }

            void handleResponse(UserResponse response){
                // The body is passed on as received, with no null check.
                view.onUserInfoLoaded(response.getBody());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error only the HUD is handled; the view gets no error callback.
                hud.c();
            }

            @Override
            public void onCompleted() {
                hud.c();
            }
        });
    }



}
