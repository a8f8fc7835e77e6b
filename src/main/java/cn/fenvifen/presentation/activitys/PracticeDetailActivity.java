/*
 * Shows the pieces of one book, passed in as a FolderBody extra, in a paged list where each row's
 * icon adds the piece to the practice set or removes it. MusicScorePresenter loads pieces by the
 * book's id and returns them through the ListDataCallback methods. Add and remove calls go to the
 * music score service through AsyncLoader. On success each one updates the row's flag locally,
 * redraws the list and may post a ReloadEvent.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.response.body.FolderBody;
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.fenvifen.presentation.events.ReloadEvent;
import cn.fenvifen.presentation.listener.LoadMoreScrollListener;
import cn.fenvifen.presentation.presenter.MusicScorePresenter;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.callback.ListDataCallback;
import com.fenvifen.frameworks.widget.TitleBar;
import com.altevan.basekit.util.CommonUtils;
import com.altevan.basekit.util.ListUtils;
import com.altevan.viewbind.rule.RecyclerHolder;
import com.altevan.viewbind.widget.RecyclerBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class PracticeDetailActivity extends BaseActivity
        implements ListDataCallback<MusicBody> {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lv)
    RecyclerView lv;
    RecyclerBaseAdapter<RecyclerHolder, MusicBody> adapter;
    MusicScorePresenter presenter;
    FolderBody folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MusicScorePresenter(this, this);
        // Without a folder there is no book id to load, so the activity shows an error and
        // finishes before binding any views.
        folder = (FolderBody) getIntent().getSerializableExtra("TAG_BODY");
        if (folder == null) {
            Toast.makeText(getApplicationContext(), "音乐信息异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);
        titleBar.setTitle(folder.getName());
        adapter = new RecyclerBaseAdapter<RecyclerHolder, MusicBody>(R.layout.item_practice_music) {
            @Override
            public void bindHolder(RecyclerHolder holder, MusicBody data, int position) {
                final MusicBody music = data;
                // The icon follows the piece's local isInPracticeClip flag, which the add and
                // remove callbacks update.
                if (music.isInPracticeClip()) {
                    holder.finder.getViewHelper().setImageResource(R.id.imgAdd, R.drawable.tag_add_checked);
                } else {
                    holder.finder.getViewHelper().setImageResource(R.id.imgAdd, R.drawable.tag_add_normal);
                }
                holder.finder.getViewHelper().setOnClickListener(R.id.imgAdd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read at click time, so the same icon toggles between remove
                        // and add.
                        if (music.isInPracticeClip()) {
                            removeFromPractice(music);
                        } else {
                            addToPractice(music);
                        }
                    }
                });
            }
        };
        lv.setLayoutManager(createLayoutManager());
        lv.setAdapter(adapter);
        lv.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Each time the list scrolls to its end, the presenter is asked again with the
                // same book id; the new rows arrive through addBooks.
                presenter.loadMusicsByBook(String.valueOf(folder.getBookId()));
            }
        });
        reloadList();
    }


    /**
     * Asks the server to remove the piece from the practice set; the music id must parse as an
     * integer or parseInt throws.
     */
    private void removeFromPractice(final MusicBody musicBody) {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return requestDelete();
            }

            public IResponse<Object> requestDelete() {
                return HttpService.getMusicScoreService(getBaseContext())
                        .delPracticeMusic(Integer.parseInt(musicBody.getMusicId()), folder.getBookId());
            }
        }).subscribe(new HttpResult<IResponse<Object>>() {
            // Shows the server's message and leaves the flag and list unchanged.
            @Override
            public void onError(int errCode, String message) {
                PracticeDetailActivity.this.Toast(message);
            }

            @Override
            public void onDate(IResponse<Object> response) {
                Toast("取消成功");
                musicBody.setInPracticeClip(false);
                adapter.notifyDataSetChanged();
                updatePracticeCount();
            }
        });
    }

    private void addToPractice(final MusicBody musicBody) {
        // Users who are not logged in are sent to the login screen instead of the service being
        // called.
        if (!UserPrefs.isLogin()) {
            CommonUtils.showToast(getBaseContext(), R.string.add_after_logined);
            openActivity(LoginActivity.class);
            return;
        }
        // Pieces that are already added are reported with a toast and not sent to the server again
        // from here.
        if (musicBody.isInPracticeClip()) {
            CommonUtils.showToast(getBaseContext(), R.string.added_practice_room);
            return;
        }
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return requestAdd();
            }

            public IResponse<Object> requestAdd() {
                return HttpService.getMusicScoreService(getBaseContext())
                        .addPracticeMusic(Integer.parseInt(musicBody.getMusicId()), folder.getBookId());
            }
        }).subscribe(new HttpResult<IResponse<Object>>() {
            @Override
            public void onError(int errCode, String message) {
                PracticeDetailActivity.this.Toast(message);
            }

            @Override
            public void onDate(IResponse<Object> response) {
                Toast("添加成功");
                musicBody.setInPracticeClip(true);
                adapter.notifyDataSetChanged();
                updatePracticeCount();
            }
        });
    }

    /**
     * Counts the checked pieces among the loaded rows and posts a ReloadEvent only when the count
     * is 0 or 1. Example: adding a first piece gives 1 and posts; adding a second gives 2 and does
     * not; removing one of them brings it back to 1 and posts again.
     */
    private void updatePracticeCount() {
        int count = 0;
        for (MusicBody musicBody : adapter.getDataList()) {
            if (musicBody.isInPracticeClip())
                count++;
        }
        if (count == 0 || count == 1) {
            EventBus.getDefault().post(new ReloadEvent());
        }
    }

    private void reloadList() {
        // Clearing first means the first page lands in an empty list, so addBooks does not scroll.
        adapter.clear();
        presenter.loadMusicsByBook(String.valueOf(folder.getBookId()));
    }

    RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public int layout() {
        return R.layout.activity_practice_detail;
    }

    @Override
    public void addBooks(List<MusicBody> list) {
        // An empty page is ignored. pos is one past the old row count, so only later pages scroll:
        // with 20 rows shown, pos is 21 and the list scrolls there after the new rows are added.
        if (!ListUtils.isEmpty(list)) {
            int pos = adapter.getItemCount() + 1;
            adapter.addAll(list);
            if (pos > 1) {
                lv.scrollToPosition(pos);
            }
        }
    }

    @Override
    public void onComplete() {
        // Tells the user that all pieces have been loaded.
        Toast("加载完了");
    }

    @Override
    public void onLoadError(int code, String errorMessage) {
        // Every load error is shown as a no-data message; code and errorMessage are not used.
        Toast("暂无数据");
    }


}
