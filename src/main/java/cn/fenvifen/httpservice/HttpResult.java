/*
 * Base listener for API calls that sorts each response: successful ones go to onDate, known
 * failure codes become app-wide EventBus events, and other failures and thrown errors go to
 * onError(code, message).
 */
package cn.fenvifen.httpservice;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.event.NetErrorEvent;
import com.fenvifen.frameworks.event.NoticeEvent;
import com.fenvifen.frameworks.event.ReloginEvent;
import com.altevan.basekit.LogKit;

import org.greenrobot.eventbus.EventBus;

public abstract class HttpResult<T extends IResponse> implements AsyncLoader.ResultListener<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        LogKit.e("onError", throwable);
        // Every thrown error becomes code -1 with a fixed network-error message, the same value as
        // Header.Code.net_error.
        onError(-1, "网络错误");
    }

    @Override
    public final void onSuccess(T result) {
        if (!result.isSuccess()) {
            switch (result.getHeader().getCode()) {
                case Header.Code.invalid_sess:
                    EventBus.getDefault().post(new ReloginEvent());
                    // Posts the relogin event before logging out; onError is not called for this
                    // code.
                    HttpService.getAccoutService(HttpService.getContext()).logout();
                    break;
                case Header.Code.APP_UPDATE: //强制升级
                case Header.Code.SYSTEM_MAINTENANCE: // 系统维护中
                    EventBus.getDefault().post(new NoticeEvent(result.getHeader().code, result.getHeader().desc));
                    break;

                case Header.Code.UNFOREKNOWABLE:
                case Header.Code.CONTENT_NOT_SUPPORT: // 内容不存在或无权限
                    EventBus.getDefault().post(new NetErrorEvent(result.getHeader().code, result.getHeader().desc));
                    break;
                default:
                    onError(result.getHeader().getCode(), result.getHeader().getDesc());
                    break;
            }
        } else {
            onDate(result);
        }
    }

    /**
     * Returns false here; subclasses can override it.
     */
    public boolean isRemoveCache() {
        return false;
    }

    public abstract void onDate(T result);

    public abstract void onError(int code, String errorMsg);
}
