/*
 * Fetches the list from getNewNews on the TV service through AsyncLoader and passes the body
 * unchanged to a ListLoadCallback; errors go to the view's onError.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.NewNewsResponse;
import cn.fenvifen.httpservice.response.body.NewNewsBody;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.async.AsyncLoader.ResultSupplier;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ListLoadCallback;

public class NewNewsPresenter extends BasePresenter<ListLoadCallback<NewNewsBody>>{

    public NewNewsPresenter(Context context, ListLoadCallback<NewNewsBody> listLoadCallback) {
        super(context, listLoadCallback);
    }

    /**
     * Each call starts a separate request, and no state is kept between calls.
     */
    public void loadNewNews(){
        AsyncLoader.fromSupplier(new ResultSupplier<NewNewsResponse>() {
            @Override
            public NewNewsResponse call() {
                return fetch();
            }

            NewNewsResponse fetch(){
                return HttpService.getTvService(context).getNewNews();
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onDate(IResponse response) {
                handleResponse((NewNewsResponse) response);
            }

            void handleResponse(NewNewsResponse response){
                // No empty check: whatever body arrives is passed to onSuccess, and this presenter
                // never calls onComplete.
                view.onSuccess(response.getBody());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                view.onError(errorCode,errorMsg);
            }
        });
    }
}
