/*
 * Shows a checkable list of either music rows or folder rows and asks the music-score service to
 * delete the checked ones. The rows are parsed from a JSON string passed in the launching intent.
 * onCreate picks the row layout and the adapter from the TAG_ACTION extra, and only one of the two
 * adapters is ever created. The delete button later chooses its request by whichever adapter is
 * non-null. The ids sent come from ListView.getCheckedItemIds, which returns each adapter's
 * getItemId values: book ids for folders, parsed music ids for music. After a successful response
 * the checked rows are removed locally and a ReloadEvent is posted on EventBus.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.FolderBody;
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.fenvifen.presentation.events.ReloadEvent;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.altevan.basekit.gson.GsonUtils;
import com.altevan.basekit.util.CommonUtils;
import com.altevan.viewbind.ViewFinder;
import com.altevan.viewbind.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BatchDeleteActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Mode from the TAG_ACTION extra: 0 and 2 show music rows, 1 shows folder rows, and any other
     * value builds no adapter.
     */
    int actionType;
    String data;
    FolderBody folder;
    BaseAdapter<MusicBody> musicAdapter;
    BaseAdapter<FolderBody> folderAdapter;

    int layoutRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSupportSystemBar()) {
            getSystemBarTint().setTintColor(0);
        }
        ButterKnife.bind(this);
        titleBar.enableBackNavigation((Activity) this);
        // The title bar's right button does the same as pressing back.
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionType = getIntent().getIntExtra("TAG_ACTION", 0);
        data = getIntent().getStringExtra("TAG_DATA");
        folder = (FolderBody) getIntent().getSerializableExtra("TAG_FOLDER");
        // Stays -1 only when no case matches, and then no adapter is built that would read it.
        layoutRes = -1;
        switch (actionType) {
            case 0:
            case 2:
                // Assigned before the setup call because the adapter constructor reads this field.
                layoutRes = R.layout.item_batch_delete_music;
                setupMusicAdapter();
                break;
            case 1:
                layoutRes = R.layout.item_batch_delete_clip;
                setupFolderAdapter();
                break;

        }
        // Whichever adapter the switch built goes to the list; with an unmatched action both are
        // null.
        lv.setAdapter(musicAdapter != null ? musicAdapter : folderAdapter);
    }

    /**
     * Builds the folder adapter, then fills it from the JSON list held in data.
     */
    private void setupFolderAdapter() {
        folderAdapter = new BaseAdapter<FolderBody>(this, layoutRes) {
            @Override
            public void dataBind(int position, FolderBody item, ViewFinder finder) {
                bindFolder(position, item, finder);
            }

            public void bindFolder(int position, FolderBody item, ViewFinder finder) {
                finder.getViewHelper().setText(R.id.tvCount, "曲谱数:" + item.getCount());
            }

            // Folder rows report their book id, so checking rows yields book ids for
            // deleteFolders; an empty position reports -1.
            @Override
            public long getItemId(int position) {
                if (getItem(position) != null) {
                    return getItem(position).getBookId();
                } else {
                    return -1;
                }
            }

            // ListView only tracks checked item ids when the adapter declares stable ids, so
            // getCheckedItemIds depends on this returning true.
            @Override
            public boolean hasStableIds() {
                return true;
            }
        };
        // The anonymous TypeToken subclass keeps the generic List<FolderBody> type so Gson builds
        // FolderBody elements rather than maps.
        List<FolderBody> dataList = GsonUtils.getGson().fromJson(data, new TypeToken<List<FolderBody>>() {
        }.getType());
        folderAdapter.setDataList(dataList);
    }

    /**
     * Same pattern as the folder adapter, but rows use the default binding and the id comes from
     * the music id.
     */
    private void setupMusicAdapter() {
        musicAdapter = new BaseAdapter<MusicBody>(this, layoutRes) {
            @Override
            public long getItemId(int position) {
                if (getItem(position) != null) {
                    // Music ids are strings parsed to long here; a non-numeric id throws
                    // NumberFormatException.
                    return Long.parseLong(getItem(position).getMusicId());
                } else {
                    return -1;
                }
            }

            @Override
            public boolean hasStableIds() {
                return true;
            }
        };
        List<MusicBody> dataList = GsonUtils.getGson().fromJson(data, new TypeToken<List<MusicBody>>() {
        }.getType());
        // The list is only set when Gson produced one, so a null parse result leaves the adapter
        // empty.
        if (dataList != null)
            musicAdapter.setDataList(dataList);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnDelete:
                // These are the getItemId values of checked rows: for example, checking music rows
                // with ids "12" and "30" gives {12, 30}.
                final long[] ids = lv.getCheckedItemIds();
                if (ids == null || ids.length == 0) {
                    CommonUtils.showToast(this, "至少选中一个");
                    return;
                }
                // After onCreate's matched cases exactly one adapter is non-null, so only one
                // delete request is sent.
                if (musicAdapter != null) {
                    deletePracticeRecent(ids);
                }
                if (folderAdapter != null) {
                    deleteFolders(ids);
                }
                break;
        }
    }

    private void deleteFolders(final long[] ids) {
        // Wraps the service call in an AsyncLoader supplier; the subscribed HttpResult receives
        // either the response or an error code and message.
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<IResponse<Object>>() {
            @Override
            public IResponse<Object> call() {
                return HttpService.getMusicScoreService(getBaseContext())
                        .delFolder(ids);
            }

        }).subscribe(new HttpResult<IResponse<Object>>() {
            @Override
            public void onDate(IResponse<Object> musicBodies) {
                // Checked positions are read when the response arrives, so they reflect the list's
                // state at that moment, not when the button was pressed.
                SparseBooleanArray checked = lv.getCheckedItemPositions();
                List<FolderBody> checkedItems = new ArrayList<>();
                for (int i = 0; i < checked.size(); i++) {
                    // SparseBooleanArray can hold positions that were unchecked with value false;
                    // those are skipped, and keyAt gives the row position.
                    if (checked.valueAt(i)) {
                        checkedItems.add( folderAdapter.getItem(checked.keyAt(i)));
                    }
                }

                // Items are gathered first and removed in one call, because removing by position
                // one at a time would shift the positions still to be read.
                folderAdapter.removeAll(checkedItems);
                // Lets any screen subscribed to ReloadEvent refresh after the deletion.
                EventBus.getDefault().post(new ReloadEvent());
            }

            @Override
            public void onError(int code, String msg) {
                CommonUtils.showToast(BatchDeleteActivity.this, msg);
            }
        });
    }

    /**
     * Mirrors deleteFolders for music rows, using delPracticeRecent and removing from the music
     * adapter.
     */
    private void deletePracticeRecent(final long[] ids) {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<IResponse<Object>>() {
            @Override
            public IResponse<Object> call() {

                return HttpService.getMusicScoreService(getBaseContext())
                        .delPracticeRecent(ids);
            }


        }).subscribe(new HttpResult<IResponse<Object>>() {
            @Override
            public void onDate(IResponse<Object> musicBodies) {
                SparseBooleanArray checked = lv.getCheckedItemPositions();
                List<MusicBody> checkedItems = new ArrayList<>();
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        checkedItems.add( musicAdapter.getItem(checked.keyAt(i)));
                    }
                }

                musicAdapter.removeAll(checkedItems);
                EventBus.getDefault().post(new ReloadEvent());
            }

            @Override
            public void onError(int code, String msg) {
                CommonUtils.showToast(BatchDeleteActivity.this, msg);
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.activity_batch_delete;
    }
}
