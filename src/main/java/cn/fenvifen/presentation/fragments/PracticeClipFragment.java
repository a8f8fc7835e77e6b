/*
 * Lists practice folders, held as BookBody items, that FoldersPresenter loads into a ListView
 * through onSuccess. Clicking an item opens OdeumDetailActivity for that item. getItems hands the
 * same data to a ProductPagerAdapter. While loading, the loading view is the list's empty view;
 * onComplete swaps in the no-data view. onActivityCreated creates the presenter and adapter, so
 * loadData works only after it has run.
 */
package cn.fenvifen.presentation.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.BookBody;
import cn.fenvifen.presentation.adapter.ProductPagerAdapter;
import cn.fenvifen.presentation.activitys.OdeumDetailActivity;
import cn.fenvifen.presentation.presenter.FoldersPresenter;

import com.fenvifen.frameworks.PageContent;
import com.fenvifen.frameworks.presenter.callback.ListLoadCallback;
import com.altevan.basekit.util.CommonUtils;
import com.altevan.viewbind.widget.BaseAdapter;

import java.util.List;

public class PracticeClipFragment extends PageContent implements ProductPagerAdapter.ItemsProvider, ListLoadCallback<BookBody> {

    @BindView(R.id.lv)
    ListView lv;

    BaseAdapter<BookBody> adapter;

    public static PracticeClipFragment newInstance() {
        Bundle args = new Bundle();
        PracticeClipFragment fragment = new PracticeClipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Until onComplete, the loading view is shown whenever the list has no rows.
        lv.setEmptyView(getFinder().findViewById(R.id.emptyViewLoding));
        presenter = new FoldersPresenter(getActivity(), this);
        adapter = new BaseAdapter<>(getActivity(), R.layout.item_practice_clip);
        lv.setAdapter(adapter);
    }

    @Override
    public int layout() {
        return R.layout.fragment_practice_clip;
    }

    @Override
    public boolean isReload() {
        return false;
    }

    @Override
    public void loadData() {
        // Cleared first so a reload never shows entries from a previous load.
        adapter.clear();
        presenter.loadFolders();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    FoldersPresenter presenter;


    @OnItemClick(R.id.lv)
    void onItemClick(int position) {

        // position indexes the adapter directly.
        CommonUtils.openActivity(getActivity(), OdeumDetailActivity.class, OdeumDetailActivity.createArguments(adapter.getItem(position)));

    }


    private void showEmptyView() {
        if (getFinder() != null) {
            getFinder().findViewById(R.id.emptyViewLoding).setVisibility(View.INVISIBLE);
            getFinder().findViewById(R.id.emptyViewNoData).setVisibility(View.VISIBLE);
            // From here on, an empty list shows the no-data text instead of the loading view.
            // onComplete runs this whether or not items arrived, and a ListView shows its empty
            // view only while the adapter has no rows.
            lv.setEmptyView(getFinder().findViewById(R.id.emptyViewNoData));
            getFinder().getViewHelper().setText(R.id.tvDesc, "暂无练习夹");
        }
    }


    @Override
    public List getItems() {
        if (adapter == null) {
            // null until onActivityCreated has created the adapter.
            return null;
        }
        return adapter.getDataList();
    }


    @Override
    public void onSuccess(List<BookBody> list) {
        // Replaces the whole list with this batch instead of appending to it.
        adapter.setDataList(list);
    }

    @Override
    public void onComplete() {
        showEmptyView();
    }

    @Override
    public void onError(int code, String msg) {
        // An error only shows a toast; the empty views are left as they are.
        CommonUtils.showToast(getActivity(), msg);
    }
}
