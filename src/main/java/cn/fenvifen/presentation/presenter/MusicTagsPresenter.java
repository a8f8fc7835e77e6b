/*
 * Loads the list of music tags through AsyncLoader and hands it to a ListLoadCallback. An empty
 * list is passed to onSuccess and is then also reported with onComplete.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.MusicTagsResponse;
import cn.fenvifen.httpservice.response.body.MusicTagsBody;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.async.AsyncLoader.ResultSupplier;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ListLoadCallback;
import com.altevan.basekit.util.ListUtils;

import java.util.List;

public class MusicTagsPresenter extends BasePresenter<ListLoadCallback<MusicTagsBody>>{


    public MusicTagsPresenter(Context context, ListLoadCallback<MusicTagsBody> view) {
        super(context, view);
    }

    public void loadMusicTags(){
        AsyncLoader.fromSupplier(new ResultSupplier<MusicTagsResponse>() {
            @Override
            public MusicTagsResponse call() {
                return fetch();
            }

            MusicTagsResponse fetch(){
                return HttpService.getMusicScoreService(context).getMusicTags();
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onDate(IResponse response) {
                handleResponse((MusicTagsResponse) response);
            }

            void handleResponse(MusicTagsResponse response){
                List<MusicTagsBody> list = response.getBody();
                // onSuccess runs even for an empty list, and onComplete follows only in that case,
                // so a view receives both calls, in this order, when there are no tags.
                view.onSuccess(list);

                if(ListUtils.isEmpty(list)){
                    view.onComplete();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors are forwarded as received, without a completion call, unlike
                // FoldersPresenter.
                view.onError(errorCode,errorMsg);
            }

            // Left empty, so the view hears nothing extra when the request finishes.
            @Override
            public void onCompleted() {

            }
        });
    }
}
