/*
 * Shows the books for one fixed page index in a pull-to-refresh LRecyclerView. BookPresenter loads
 * them and reports back through addBooks, onComplete and onError. Those callbacks set the footer
 * state and choose which empty view is shown. The footer state also gates load-more: while it is
 * Loading or TheEnd, scrolling requests nothing. The views must be bound in onCreateView before
 * onActivityCreated sets up the adapter and listeners, and it calls super only after that.
 */
package cn.fenvifen.presentation.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.BookBody;
import cn.fenvifen.presentation.adapter.BookGridAdapter;
import cn.fenvifen.presentation.presenter.BookPresenter;

import com.fenvifen.frameworks.PageContent;
import com.fenvifen.frameworks.presenter.callback.ListDataCallback;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

import java.util.List;

public class OdeumTabFragment extends PageContent implements ListDataCallback<BookBody> {

    @BindView(R.id.gv)
    LRecyclerView gv;

    @BindView(R.id.emptyViewLoding)
    View emptyViewLoding;

    @BindView(R.id.emptyViewNetError)
    View emptyViewNetError;

    @BindView(R.id.emptyViewNoData)
    View emptyViewNoData;

    /**
     * Taken from the arguments and passed unchanged to every presenter call; this class never
     * advances it.
     */
    private int page;

    BookGridAdapter adapter;

    public static OdeumTabFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("ARG_PAGE", page);
        OdeumTabFragment fragment = new OdeumTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments that newInstance sets; without them, getArguments returns null
        // and this line throws.
        page = getArguments().getInt("ARG_PAGE");
        presenter = new BookPresenter(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView has built the view from layout(), so the @BindView fields
        // are set before onActivityCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int layout() {
        return R.layout.fragment_odeum_tab;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        this.showLoading();
        adapter = new BookGridAdapter();
        // btnReload clicks reach onClick below, which restarts loading.
        getFinder().getViewHelper().setOnClickListener(R.id.btnReload, this);
        gv.setLayoutManager(createLayoutManager());
        gv.setAdapter(new LRecyclerViewAdapter(adapter));
        gv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts from an empty adapter, so the batch that follows replaces the
                // old items instead of adding to them.
                adapter.clear();

                emptyViewLoding.setVisibility(View.INVISIBLE);
                emptyViewNetError.setVisibility(View.INVISIBLE);
                emptyViewNoData.setVisibility(View.INVISIBLE);

                gv.setVisibility(View.VISIBLE);
                presenter.refresh(page);
                presenter.loadBooks(page);
                // This is called as soon as the requests are issued, not when data arrives;
                // addBooks, onComplete and onError call refreshComplete again.
                gv.refreshComplete();
                // Resetting the footer from TheEnd to Normal lets load-more work again after a
                // refresh.
                RecyclerViewStateUtils.setFooterViewState(gv, LoadingFooter.State.Normal);
            }
        });

        gv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(gv);
                // Skipping while Loading prevents overlapping requests, and TheEnd, set by
                // onComplete, stops paging after the last batch.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                } else {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), gv, 1, LoadingFooter.State.Loading, null);
                    presenter.loadBooks(page);
                }
            }
        });
        // super runs last, after the adapter and listeners exist.
        super.onActivityCreated(savedInstanceState);
    }

    private void showLoading() {
        gv.setVisibility(View.INVISIBLE);
        emptyViewLoding.setVisibility(View.VISIBLE);
        emptyViewNoData.setVisibility(View.INVISIBLE);
        emptyViewNetError.setVisibility(View.INVISIBLE);
    }

    private void showEmpty() {
        gv.setVisibility(View.INVISIBLE);
        emptyViewNoData.setVisibility(View.VISIBLE);
        emptyViewLoding.setVisibility(View.INVISIBLE);
        emptyViewNetError.setVisibility(View.INVISIBLE);
        getFinder().getViewHelper().setText(R.id.tvDesc, "未添加数据");
    }

    private void showNetError() {
        gv.setVisibility(View.INVISIBLE);
        emptyViewNetError.setVisibility(View.VISIBLE);
        emptyViewNoData.setVisibility(View.INVISIBLE);
        emptyViewLoding.setVisibility(View.INVISIBLE);
        // gv's empty view becomes the network-error view, so it is shown whenever the list is
        // empty.
        gv.setEmptyView(emptyViewNetError);
        getFinder().getViewHelper().setOnClickListener(R.id.btnReload, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnReload:
                // The loading view comes up at once, and the refresh is then started on gv.
                showLoading();
                gv.setRefreshing(true);
                gv.forceToRefresh();
                break;
        }
    }

    RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public boolean isReload() {
        return false;
    }

    @Override
    public void loadData() {
        gv.setVisibility(View.VISIBLE);
        // Results arrive later through addBooks, onComplete or onError.
        presenter.loadBooks(page);
    }

    BookPresenter presenter;

    @Override
    public void onError(int errorCode, String errorMsg) {
        gv.refreshComplete();
        // Tapping the error footer starts a refresh of gv.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), gv, 1, LoadingFooter.State.NetWorkError, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gv.forceToRefresh();
            }
        });
        // The full-screen error replaces the list only when no items are loaded; with items
        // present, only the footer shows the error.
        if (adapter.getItemCount() == 0) {
            showNetError();
        }
    }

    @Override
    public void addBooks(List<BookBody> list) {
        gv.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(gv, LoadingFooter.State.Normal);
        // An empty batch shows the no-data view only when the list is also empty; items already
        // shown stay.
        if (list.size() == 0) {
            if (adapter.getItemCount() == 0) {
                showEmpty();
            }
        } else {
            emptyViewLoding.setVisibility(View.INVISIBLE);
            emptyViewNoData.setVisibility(View.INVISIBLE);
            emptyViewNetError.setVisibility(View.INVISIBLE);
            adapter.addBooks(list);
        }
    }

    @Override
    public void onComplete() {
        gv.refreshComplete();
        // Setting the footer to TheEnd makes onLoadMore ignore further scrolls until a refresh
        // sets it back to Normal.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), gv, 1, LoadingFooter.State.TheEnd, null);
        if (adapter.getItemCount() == 0) {
            showEmpty();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null only if onCreate did not run to the end.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }
}
