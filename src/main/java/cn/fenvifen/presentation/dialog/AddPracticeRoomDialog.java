/*
 * Lists the entries returned for the current user's folders in a dialog and, when one is tapped,
 * asks the music score service to add that entry's book to the practice room whose id is held in
 * roomId. onActivityCreated fills the list adapter from an asynchronous folder fetch. onItem posts
 * the add request and, on success, shows a toast and notifies the optional RoomAddedListener. The
 * list is bound in onCreateView, so both steps rely on that having run first.
 */
package cn.fenvifen.presentation.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.FoldersResponse;
import cn.fenvifen.httpservice.response.body.BookBody;
import cn.fenvifen.util.ToastUtils;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.altevan.basekit.util.CommonUtils;
import com.altevan.viewbind.widget.BaseAdapter;

public class AddPracticeRoomDialog extends DialogFragment {

    @BindView(R.id.lv)
    ListView lv;
    BaseAdapter<BookBody> clipAdapter;
    /**
     * Parsed with Integer.parseInt when an item is tapped, so it must hold a decimal integer
     * string before the user picks an entry; nothing in this class assigns it.
     */
    String roomId;
    /**
     * Optional; it is checked for null before each call, and nothing in this class assigns it.
     */
    RoomAddedListener roomAddedListener;

    public interface RoomAddedListener {
        public void onRoomAdded();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so this has to
        // happen before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        View view = inflater.inflate(R.layout.dialog_add_practice_room, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        clipAdapter = new BaseAdapter<>(getActivity(), R.layout.item_select_practice_clip);
        lv.setAdapter(clipAdapter);
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<FoldersResponse>() {

            @Override
            public FoldersResponse call() {
                return HttpService.getMusicScoreService(getActivity()).getFoldersByUserId();
            }
        }).subscribe(new HttpResult<FoldersResponse>() {
            @Override
            public void onDate(FoldersResponse data) {
                applyFolders(data);
            }

            @Override
            public void onError(int code, String msg) {
                CommonUtils.showToast(getActivity(), msg);
            }

            private void applyFolders(FoldersResponse data) {
                // The list contents are replaced first, so the height check that follows sees the
                // new count.
                clipAdapter.setDataList(data.getBody());
                adjustListHeight();
            }
        });

    }

    @OnItemClick(R.id.lv)
    void onItem(final int position) {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<IResponse<Object>>() {
            @Override
            public IResponse<Object> call() {
                // The book id is read from the adapter when the request runs, not at tap time,
                // using the position of the tapped row.
                return HttpService.getMusicScoreService(getActivity()).addPracticeMusic(Integer.parseInt(roomId), clipAdapter.getItem(position).getBookId());
            }
        }).subscribe(new HttpResult<IResponse<Object>>() {
            @Override
            public void onDate(IResponse<Object> data) {
                Toast toast = ToastUtils.makeToast(getActivity(), R.string.added_practice_room);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
                toast.show();
                if (roomAddedListener != null) {
                    roomAddedListener.onRoomAdded();
                }
            }

            // A failed add shows the error message and does not call the listener.
            @Override
            public void onError(int code, String msg) {
                CommonUtils.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * 如果数据多于4项，则固定列表高度，使列表可滚动
     */
    private void adjustListHeight() {
        // The height is only ever raised to the fixed value and never reset, so if the data were
        // replaced by a shorter list, the list would keep its 296 dp height.
        if (clipAdapter.getCount() > 4) {
            ViewGroup.LayoutParams lp = lv.getLayoutParams();
            lp.height = CommonUtils.dip2px(getActivity(), 296);
            lv.setLayoutParams(lp);
        }
    }
}
