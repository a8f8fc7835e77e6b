/*
 * Shows payment records in a list with pull-to-refresh and load-more, driven by a presenter that
 * fetches pages and reports back through addBooks, onComplete and onError3. onCreate builds the
 * presenter before the adapter, which receives it, and then starts the first load by calling
 * onRefresh. Each callback sets the loading footer, and onLoadMore reads that footer state to
 * decide whether another page may be requested. onDestroy releases the presenter.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.PayRecored;
import cn.fenvifen.presentation.adapter.PayRecordAdapter;
import cn.fenvifen.presentation.divider.DividerItemDecoration2;
import cn.fenvifen.presentation.presenter.PayRecordPresenter;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.presenter.callback.ListDataCallback;
import com.fenvifen.frameworks.widget.TitleBar;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

import java.util.List;

public class PayRecoredActivity extends BaseActivity implements ListDataCallback<PayRecored>, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rv_recoreds)
    LRecyclerView lRecyclerView;

    PayRecordPresenter presenter;

    PayRecordAdapter adapter;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定ButterKnife框架中单View的初始化工具
        ButterKnife.bind(this);
        if (isSupportSystemBar())
            getSystemBarTint().setTintColor(this.getResources().getColor(R.color.colorPrimary_my));
        titleBar.enableBackNavigation(this);
        presenter = new PayRecordPresenter(this, this);
        adapter = new PayRecordAdapter(this, presenter);

        lRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lRecyclerView.addItemDecoration(new DividerItemDecoration2(LinearLayout.VERTICAL, this.getResources().getColor(R.color.line_color), 1));
        // The LRecyclerView is given this LRecyclerViewAdapter wrapping the record adapter, not
        // the record adapter itself.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.setOnRefreshListener(this);

        lRecyclerView.setOnLoadMoreListener(this);
        // The first page goes through the refresh path, so the adapter starts empty and the footer
        // starts at Normal.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onRefresh() {
        // Clearing before reload keeps old records from staying ahead of the new first page. The
        // footer reset to Normal re-enables load-more after an earlier TheEnd or NetWorkError.
        adapter.clear();
        lRecyclerView.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(lRecyclerView, LoadingFooter.State.Normal);
        presenter.reload();
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lRecyclerView);
        // skip while a load is running or everything is loaded
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
            return;
        }
        // Setting Loading before the request makes further scrolls return early at the check above
        // until a callback moves the footer on.
        RecyclerViewStateUtils.setFooterViewState(this, lRecyclerView, 1, LoadingFooter.State.Loading, null);
        presenter.loadMore();
    }

    @Override
    public void addBooks(List<PayRecored> items) {
        adapter.addRecords(items);
        lRecyclerView.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(lRecyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void onComplete() {
        // Only the footer changes here, to TheEnd, which blocks onLoadMore until onRefresh resets
        // it.
        RecyclerViewStateUtils.setFooterViewState(this, lRecyclerView, adapter.getItemCount(), LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void onError3(int errorCode, String msg) {
        Toast(getString(R.string.net_error));
        // The NetWorkError footer gets a click handler that retries with loadMore. Here the
        // request is issued before the footer switches to Loading.
        RecyclerViewStateUtils.setFooterViewState(PayRecoredActivity.this, lRecyclerView, adapter.getItemCount(), LoadingFooter.State.NetWorkError, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadMore();
                RecyclerViewStateUtils.setFooterViewState(PayRecoredActivity.this, lRecyclerView, adapter.getItemCount(), LoadingFooter.State.Loading, null);
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.activity_pay_recored;
    }
}
