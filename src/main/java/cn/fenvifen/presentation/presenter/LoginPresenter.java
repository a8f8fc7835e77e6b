/*
 * Logs a user in with either an account and password or a third-party body, showing a progress HUD
 * while the request runs. Both paths wrap their request in a ResultSupplier and pass it to
 * doLoginDelayed. That method creates the HUD at once, then either starts doLoginNow immediately
 * or posts it on a Handler after the first delay. doLoginNow keeps the AsyncLoader subscription
 * and reports success or failure to the LoginView. unsubscribe drops any posted login and calls
 * c() on a HUD still waiting for its delay.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;
import android.os.Handler;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.body.SocialLoginBody;
import cn.fenvifen.httpservice.response.LoginResponse;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.async.AsyncLoader.ResultSupplier;
import com.fenvifen.frameworks.async.ProgressHudFactory;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.kaopiz.kprogresshud.KProgressHUD;

public class LoginPresenter extends BasePresenter<LoginPresenter.LoginView> {


    public LoginPresenter(Context context, LoginView loginActivity) {
        super(context, loginActivity);
    }

    /**
     * No delays are passed, so this login starts immediately.
     */
    public void loginWithThirdParty(SocialLoginBody body) {
        doLoginDelayed(new ResultSupplier<LoginResponse>() {
            @Override
            public LoginResponse call() {
                return fetch();
            }

            LoginResponse fetch() {
                return HttpService.getAccoutService(context).thirdPartyLogin(body);
            }
        });
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Removing every pending Runnable means a delayed login not yet started never runs. That
        // Runnable would have cleared pendingHud, so its HUD is handled here instead.
        handler.removeCallbacksAndMessages(null);
        if (pendingHud != null) {
            pendingHud.c();
            pendingHud = null;
        }
    }

    /**
     * Only delays[0] is used, as milliseconds to wait; extra values are ignored, and passing none
     * starts at once.
     */
    public void login(final String account, final String password, long... delays) {
        doLoginDelayed(new ResultSupplier<LoginResponse>() {
            @Override
            public LoginResponse call() {
                return fetch();
            }

            LoginResponse fetch() {
                return HttpService.getAccoutService(context).login(account, password);
            }
        }, delays);
    }

    private void doLoginDelayed(final ResultSupplier<LoginResponse> supplier, long... delays) {
        // The HUD is built before any delay, so it exists for the whole time the login waits.
        final KProgressHUD hud = ProgressHudFactory.create(context).b("正在登录").a();
        if (delays != null && delays.length > 0) {
            // Recorded so that unsubscribe can reach this HUD while the delay has not yet elapsed;
            // the posted Runnable clears it as soon as it runs.
            pendingHud = hud;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pendingHud = null;
                    doLoginNow(supplier,hud);
                }
            }, delays[0]);
        } else {
            doLoginNow(supplier,hud);
        }
    }

    /**
     * Created with the presenter, so it posts to the Looper of the constructing thread, which must
     * have one.
     */
    Handler handler = new Handler();

    private KProgressHUD pendingHud;

    private void doLoginNow(final ResultSupplier<LoginResponse> supplier, final KProgressHUD hud) {
        // Stored in the inherited subscription field, replacing any earlier value.
        subscription = AsyncLoader.fromSupplier(new ResultSupplier<LoginResponse>() {
            @Override
            public LoginResponse call() {
                return fetch();
            }

            LoginResponse fetch() {
                // Wraps the caller's supplier so both kinds of login share one AsyncLoader path.
                return supplier.call();
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onDate(IResponse response) {
                handleResponse((LoginResponse) response);
            }

            void handleResponse(LoginResponse response) {
                view.onLoginSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure the HUD's c() runs before the view hears of the error.
                hud.c();
                view.onLoginFailed(errorCode, errorMsg);
            }

            @Override
            public void onCompleted() {
                hud.c();
            }
        });
    }

    public interface LoginView {
        void onLoginSuccess();

        void onLoginFailed(int errorCode, String errMsg);
    }
}
