/*
 * Shows the system notifications in a pull-to-refresh list with paging, and lets the user open
 * one. NotificationPresenter fetches pages and calls back addBooks for each page and onComplete
 * when there is no more. Refresh clears the adapter and asks for the first page; load-more asks
 * for the next. Tapping an unread item marks it read on the server in the background and opens
 * SysMsgDetailActivity with the item. If any mark succeeded, Back returns RESULT_OK to the caller.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.model.Notification;
import cn.fenvifen.presentation.divider.DividerItemDecoration2;
import cn.fenvifen.presentation.presenter.NotificationPresenter;
import cn.fenvifen.util.TimeUtils;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.callback.ListDataCallback;
import com.fenvifen.frameworks.widget.TitleBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.view.LoadingFooter;
import com.altevan.viewbind.rule.RecyclerHolder;
import com.altevan.viewbind.widget.RecyclerBaseAdapter;

import java.util.List;

/**
 * 系统消息
 */
public class SysMsgActivity extends BaseActivity implements ListDataCallback<Notification> {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    NotificationPresenter presenter;
    RecyclerBaseAdapter<RecyclerHolder,Notification> adapter;
    /**
     * Set once any mark-as-read request succeeds; read only by onBackPressed.
     */
    boolean changed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reports to this activity through the ListDataCallback methods below.
        presenter = new NotificationPresenter(this, this);
        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration2(2, Color.parseColor("#ffd9d9da"),1));
        adapter = new RecyclerBaseAdapter<RecyclerHolder,Notification>(R.layout.item_sys_msg){
            @Override
            public void bindHolder(RecyclerHolder holder, Notification data, int position) {
                bindItem(holder,data,position);
            }

            // The time is parsed as a long and formatted by TimeUtils.formatTimeAgo. An empty time
            // leaves tvTime untouched, and a non-numeric one makes parseLong throw. The badge
            // shows only while alreadyRead is 0.
            public void bindItem(RecyclerHolder holder, final Notification data, final int position) {

                if(!TextUtils.isEmpty(data.getTime())){
                    long time = Long.parseLong(data.getTime());
                    holder.finder.getViewHelper().setText(R.id.tvTime, TimeUtils.formatTimeAgo(time,getBaseContext()));
                }
                holder.finder.getViewHelper().setVisible(R.id.viewBadge, data.getAlreadyRead() == 0 ? View.VISIBLE : View.GONE);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen opens right away and does not wait for the
                        // mark-as-read request.
                        markAsRead(data);
                        Bundle bundle = new Bundle();
                        // SysMsgDetailActivity reads the item back from the "sysMsgBody" extra.
                        bundle.putSerializable("sysMsgBody",data);
                        openActivity(SysMsgDetailActivity.class, bundle);
                    }

                    private void markAsRead(final Notification notification) {
                        // Only unread items (alreadyRead 0) send a request; a failed request is
                        // ignored and the item stays unread.
                        if(notification.getAlreadyRead() == 0){
                            AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
                                @Override
                                public Object call() {
                                    return requestMarkAsRead();
                                }
                                public IResponse<Object> requestMarkAsRead(){
                                    return HttpService.getMessageService(getBaseContext()).setAlreadyRead(notification.getId());
                                }

                            }).subscribe(new HttpResult<IResponse<Object>>(){
                                @Override
                                public void onError(int statusCode, String msg) {
                                }

                                @Override
                                public void onDate(IResponse<Object> data) {
                                    // Sets the item to 1 locally and redraws its row at the
                                    // position captured when the row was bound, so the badge
                                    // disappears.
                                    changed = true;
                                    notification.setAlreadyRead(1);
                                    adapter.notifyItemChanged(position);
                                }
                            });
                        }
                    }
                });
            }
        };

        recyclerView.setAdapter(new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter));

        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips the request while a page is still loading or after onComplete set TheEnd,
                // so page requests are not doubled or sent past the last page.
                LoadingFooter.State state = com.github.jdsjlzx.util.RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                presenter.loadNotifications(false);
            }
        });

        //刷新
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the reload keeps old rows from staying ahead of the new first
                // page.
                adapter.clear();
                presenter.loadNotifications(true);
            }
        });
        // Called after the adapter and both listeners are in place, so the initial load goes
        // through the refresh path.
        recyclerView.forceToRefresh();
    }

    @Override
    public int layout() {
        return R.layout.activity_sys_msg;
    }

    @Override
    public void addBooks(List<Notification> books) {
        recyclerView.refreshComplete();
        // Resetting the footer to Normal lets the load-more guard above pass for the next page.
        com.github.jdsjlzx.util.RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        adapter.addAll(books);
    }

    @Override
    public void onComplete() {
        recyclerView.refreshComplete();
        // TheEnd makes the load-more guard stop further page requests until a later addBooks sets
        // Normal again.
        com.github.jdsjlzx.util.RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void onError3(int code, String msg) {

    }

    @Override
    public void onBackPressed() {
        // The caller gets RESULT_OK only if at least one item was marked read here.
        if(changed) setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }
}
