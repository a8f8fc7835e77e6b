/*
 * Fetches the home recommendations for a given page through AsyncLoader and passes the response
 * body straight to an ItemLoadCallback; errors are forwarded with their code and message.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.HomeResponse;
import cn.fenvifen.httpservice.response.body.HomeListBody;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.async.AsyncLoader.ResultSupplier;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ItemLoadCallback;

public class HomePresenter extends BasePresenter<ItemLoadCallback<HomeListBody>>{

    public HomePresenter(Context context, ItemLoadCallback<HomeListBody> homeListBodyItemLoadCallback) {
        super(context, homeListBodyItemLoadCallback);
    }

    /**
     * page is passed through unchanged. This presenter keeps no paging state, so the caller picks
     * every page number.
     */
    public void loadHomeRecommend(final int page){
        // Each call starts its own request; earlier ones are neither cancelled nor ignored here.
        AsyncLoader.fromSupplier(new ResultSupplier<HomeResponse>() {
            @Override
            public HomeResponse call() {
                return fetch();
            }

            HomeResponse fetch(){
                return HttpService.getMusicScoreService(context).getHomeRecommend(page);
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onDate(IResponse response) {
                handleResponse((HomeResponse) response);
            }

            void handleResponse(HomeResponse response){
                // The body goes to onSuccess as received, with no empty check and no completion
                // call.
                view.onSuccess(response.getBody());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                view.onError(errorCode,errorMsg);
            }
        });
    }
}
