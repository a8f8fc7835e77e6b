/*
 * Shows the recent practice pieces in a list that a presenter fills with MusicBody items through
 * the ListDataCallback methods. Views are bound in onCreateView. onActivityCreated then builds the
 * helper, the presenter and the adapter and shows the loading placeholder. loadData empties the
 * adapter and asks the presenter again, and a ReloadRecentEvent received on the main thread takes
 * the same path. When the presenter reports completion, the empty view switches to the no-data
 * placeholder. Tapping a row opens that piece through the helper.
 */
package cn.fenvifen.presentation.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.fenvifen.presentation.adapter.ProductPagerAdapter;
import cn.fenvifen.presentation.events.ReloadRecentEvent;
import cn.fenvifen.presentation.presenter.MusicActionHelper;
import cn.fenvifen.presentation.presenter.MusicScorePresenter;

import com.fenvifen.frameworks.PageContent;
import com.fenvifen.frameworks.presenter.callback.ListDataCallback;
import com.altevan.viewbind.widget.BaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentPracticeFragment extends PageContent implements ProductPagerAdapter.ItemsProvider, ListDataCallback<MusicBody> {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyViewLoding)
    RelativeLayout loading;
    @BindView(R.id.emptyViewNoData)
    RelativeLayout noData;


    BaseAdapter<MusicBody> adapter;
    MusicActionHelper navigator;
    private MusicScorePresenter presenter;

    public static RecentPracticeFragment newInstance() {
        Bundle args = new Bundle();

        RecentPracticeFragment fragment = new RecentPracticeFragment();
        // The arguments bundle is empty, but setting it gives the fragment a non-null arguments
        // object.
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen here, because onActivityCreated uses lv, loading and noData
        // straight away.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public int layout() {
        return R.layout.fragment_recent_practice;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        navigator = new MusicActionHelper(getActivity());
        presenter = new MusicScorePresenter(getActivity(),this);
        adapter = new BaseAdapter<MusicBody>(getActivity(), R.layout.item_practice_music);
        lv.setAdapter(adapter);

        // All of the setup above runs before super.onActivityCreated, so adapter and presenter are
        // already set whatever the base class does next.
        showLoading();

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void loadData() {
        // adapter is null before onActivityCreated. Clearing it first means a reload replaces the
        // rows instead of appending to them.
        if(adapter!=null){
            adapter.clear();
        }
        presenter.loadRecentPractice();
    }


    @Override
    public boolean isReload() {
        return false;
    }

    /**
     * lv shows its empty view only while the adapter has no rows. This placeholder is therefore
     * visible during the fetch and hidden once addBooks adds any item.
     */
    private void showLoading(){
        loading.setVisibility(View.VISIBLE);
        noData.setVisibility(View.INVISIBLE);
        lv.setEmptyView(loading);
    }


    /**
     * Reached from onComplete. If rows have arrived, the list keeps this view hidden, so it only
     * appears when the result was empty.
     */
    private void showNoData(){
        loading.setVisibility(View.INVISIBLE);
        noData.setVisibility(View.VISIBLE);
        lv.setEmptyView(noData);
    }

    @OnItemClick(R.id.lv)
    void onItemClick(int position) {
        MusicBody body = adapter.getItem(position);
        navigator.openMusic(body,true);
    }

    @Override
    public List getItems() {
        return adapter.getDataList();
    }

    /**
     * MAIN thread mode makes loadData touch the adapter on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReload(ReloadRecentEvent event) {
        loadData();
    }



    @Override
    public void addBooks(List<MusicBody> data) {
        adapter.addAll(data);
    }

    @Override
    public void onComplete() {
        showNoData();
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if onActivityCreated never ran.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }
}
