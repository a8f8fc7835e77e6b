/*
 * Shows pay product details in a list that supports pull-to-refresh and load-more, with a
 * presenter fetching pages and calling back into this activity. onCreate binds views, builds the
 * presenter and adapter, and starts the first load through onRefresh. The presenter's callbacks
 * addBooks, onComplete and onError3 add items and set the loading footer to Normal, TheEnd or
 * NetWorkError. onLoadMore reads that footer state to decide whether to ask for another page. The
 * presenter is released in onDestroy.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.PayProductDetailsBody;
import cn.fenvifen.presentation.adapter.PayProductDetailAdapter;
import cn.fenvifen.presentation.divider.DividerItemDecoration2;
import cn.fenvifen.presentation.presenter.ProductDetailsPresenter;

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

public class PayProductDetailActivity extends BaseActivity implements PayProductDetailAdapter.ItemClickListener<PayProductDetailsBody>, ListDataCallback<PayProductDetailsBody>, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rv_products)
    LRecyclerView lRecyclerView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    ProductDetailsPresenter presenter;

    PayProductDetailAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定ButterKnife框架中单View的初始化工具
        ButterKnife.bind(this);
        if (isSupportSystemBar())
            getSystemBarTint().setTintColor(this.getResources().getColor(R.color.colorPrimary_my));
        titleBar.enableBackNavigation(this);
        // The presenter is built before the adapter because the adapter takes it as an argument.
        presenter = new ProductDetailsPresenter(this, this);
        adapter = new PayProductDetailAdapter(this, presenter);
        adapter.setListener(this);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lRecyclerView.addItemDecoration(new DividerItemDecoration2(LinearLayout.VERTICAL, this.getResources().getColor(R.color.line_color), 1));
        // The LRecyclerView is given this LRecyclerViewAdapter wrapping the list adapter, not the
        // list adapter itself.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.setOnRefreshListener(this);

        lRecyclerView.setOnLoadMoreListener(this);
        // The first page is requested through the same path as a pull-to-refresh, after both
        // listeners are set.
        onRefresh();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onItemClick(View v, int position, PayProductDetailsBody data) {
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps a reload from appending to the old rows. Resetting the footer to
        // Normal lets load-more run again after an earlier TheEnd or NetWorkError.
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
        // The footer is set to Loading before the request, so another scroll to the bottom returns
        // early at the check above until a callback changes the state.
        RecyclerViewStateUtils.setFooterViewState(this, lRecyclerView, 1, LoadingFooter.State.Loading, null);
        presenter.loadMore();
    }


    @Override
    public void addBooks(List<PayProductDetailsBody> items) {
        adapter.addProducts(items);
        lRecyclerView.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(lRecyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void onComplete() {
        lRecyclerView.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(this, lRecyclerView, adapter.getItemCount(), LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void onError3(int errorCode, String msg) {
        lRecyclerView.refreshComplete();
        Toast(getString(R.string.net_error));
        RecyclerViewStateUtils.setFooterViewState(this, lRecyclerView, adapter.getItemCount(), LoadingFooter.State.NetWorkError, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewStateUtils.setFooterViewState(PayProductDetailActivity.this, lRecyclerView, adapter.getItemCount(), LoadingFooter.State.Loading, null);
                presenter.loadMore();
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.activity_pay_product_details;
    }

}
