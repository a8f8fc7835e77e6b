/*
 * Loads the folder list from the music-score service through AsyncLoader and reports it to a
 * ListLoadCallback. Every loadFolders call subscribes the same foldersCallback field, which
 * chooses between completion and success by whether the body is empty.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.FoldersResponse;
import cn.fenvifen.httpservice.response.body.BookBody;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.async.AsyncLoader.ResultSupplier;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ListLoadCallback;
import com.altevan.basekit.util.ListUtils;

public class FoldersPresenter extends BasePresenter<ListLoadCallback<BookBody>> {

    public FoldersPresenter(Context context, ListLoadCallback<BookBody> view) {
        super(context, view);
    }

    public void loadFolders() {

        AsyncLoader.fromSupplier(new ResultSupplier<FoldersResponse>() {
            @Override
            public FoldersResponse call() {
                return fetch();
            }

            FoldersResponse fetch() {
                return HttpService.getMusicScoreService(context).getFoldersByUserId();
            }
        }).subscribe(foldersCallback);
    }

    /**
     * One callback instance serves every loadFolders call, so it holds no state of its own for a
     * single request.
     */
    HttpResult<FoldersResponse> foldersCallback = new HttpResult() {
        @Override
        public void onDate(IResponse response) {
            handleFolders((FoldersResponse) response);
        }

        void handleFolders(FoldersResponse response) {
            // An empty body ends the list with onComplete alone; otherwise the whole body goes to
            // onSuccess.
            if (ListUtils.isEmpty(response.getBody()))
                view.onComplete();
            else
                view.onSuccess(response.getBody());
        }

        @Override
        public void onError(int errorCode, String msg) {
            view.onComplete();
            view.onError(errorCode,msg);
        }

        @Override
        public boolean isRemoveCache() {
            return false;
        }
    };
}
