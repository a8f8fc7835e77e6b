/*
 * Drives phone-number verification through three independent requests: checking whether a number
 * is registered, sending a verification code, and checking a code the user typed. Each request
 * runs through AsyncLoader and reports to the nested PhoneVerificationView. The only state kept is
 * codeSent, which turns true once a send returns code 200. Nothing here stops verifyCode from
 * being called before a code has been sent.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.ExistResponse;
import cn.fenvifen.httpservice.response.NetEaseResponse;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.BasePresenter;

import com.altevan.basekit.util.CommonUtils;

public class PhoneVerificationPresenter
        extends BasePresenter<PhoneVerificationPresenter.PhoneVerificationView> {

    /**
     * Set only after a successful send, and never reset by this presenter.
     */
    private boolean codeSent;

    public PhoneVerificationPresenter(Context context, PhoneVerificationView view) {
        super(context, view);
    }

    public boolean isCodeSent() {
        return codeSent;
    }

    public void checkPhoneExists(final String phone) {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<ExistResponse>() {
            @Override
            public ExistResponse call() {
                return requestExist();
            }

            public ExistResponse requestExist() {
                return HttpService.getAccoutService(context).checkPhoneNumber(phone);
            }
        }).subscribe(new HttpResult<IResponse>() {
            @Override
            public void onError(int code, String msg) {
                // Errors from the check go to a toast rather than the view, so onPhoneChecked is
                // not called when the check fails.
                CommonUtils.showToast(context, msg);
            }

            @Override
            public void onDate(IResponse data) {
                handleExist((ExistResponse) data);
            }

            public void handleExist(ExistResponse response) {
                view.onPhoneChecked(response.getBody().isExist());
            }
        });
    }

    public void sendVerifyCode(final String phone) {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<NetEaseResponse>() {
            @Override
            public NetEaseResponse call() {
                return requestCode();
            }

            public NetEaseResponse requestCode() {
                return HttpService.getNetEaseService(context).sendcode(phone);
            }
        }).subscribe(new AsyncLoader.ResultListener<NetEaseResponse>() {
            @Override
            public void onSuccess(NetEaseResponse data) {
                handleSend(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError("网络失败");
            }

            public void handleSend(NetEaseResponse response) {
                // A null response is ignored: the view receives neither onCodeSent nor an error.
                if (response == null) {
                    return;
                }
                // replace the message for known error codes
                switch (response.getCode()) {
                    case 200:
                        break;
                    case 403:
                        response.setMsg("非法操作或没有权限");
                        break;
                    case 315:
                        response.setMsg("IP限制");
                        break;
                    case 414:
                        response.setMsg("参数错误");
                        break;
                    case 416:
                        response.setMsg("频率控制");
                        break;
                    case 500:
                        response.setMsg("服务器内部错误");
                        break;
                    default:
                        break;
                }
                // Only code 200 counts as sent. For example, code 416 shows the rate-limit text
                // set above, while an unlisted code such as 413 shows the server's own message.
                if (response.getCode() == 200) {
                    codeSent = true;
                    view.onCodeSent();
                } else {
                    view.showError(response.getMsg());
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void verifyCode(final String phone, final String code) {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<NetEaseResponse>() {
            @Override
            public NetEaseResponse call() {
                return requestVerify();
            }

            public NetEaseResponse requestVerify() {
                return HttpService.getNetEaseService(context).verifycode(phone, code);
            }
        }).subscribe(new AsyncLoader.ResultListener() {
            @Override
            public void onSuccess(Object data) {
                handleVerify((NetEaseResponse) data);
            }

            @Override
            public void onError(Throwable t) {
                view.onVerifyError("net error");
            }

            public void handleVerify(NetEaseResponse response) {
                // Any code other than 200 is a failure, and the server's message is passed through
                // without being replaced.
                if (response.getCode() == 200) {
                    view.onVerified();
                } else {
                    view.onVerifyError(response.getMsg());
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Contract implemented by the screen, with one method for each outcome of the three requests.
     */
    public interface PhoneVerificationView {

        void showError(String msg);

        void onPhoneChecked(boolean exist);

        void onCodeSent();

        void onVerified();

        void onVerifyError(String msg);
    }

}
