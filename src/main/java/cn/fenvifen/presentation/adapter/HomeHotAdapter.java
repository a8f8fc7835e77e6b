/*
 * Lists the home page's hot-recommendation blocks, one HomeHotHeaderView per item, created in code
 * without a layout file. Items are appended one at a time with addItem or dropped with clear, and
 * each change refreshes the whole list. Binding just hands the item's HomeListBody to its view.
 */
package cn.fenvifen.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.fenvifen.httpservice.response.body.HomeListBody;
import cn.fenvifen.presentation.customview.HomeHotHeaderView;

import com.altevan.basekit.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的热门推荐模块
 */

public class HomeHotAdapter extends RecyclerView.Adapter {
    List<HomeListBody> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return ListUtils.getSize(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HomeHotHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderHolder(parent, viewType);
    }

    public HomeHotHolder createHeaderHolder(ViewGroup parent, int viewType) {
        // The view is built directly, so each holder's itemView is a HomeHotHeaderView and the
        // cast in HomeHotHolder holds.
        HomeHotHeaderView headerView = new HomeHotHeaderView(parent.getContext());
        HomeHotHolder holder = new HomeHotHolder(headerView);

        return holder;
    }

    public void bindHeader(HomeHotHolder holder, int position) {
        HomeListBody body = getItem(position);
        holder.headerView.setBody(body);
    }

    public HomeListBody getItem(int position) {
        return items.get(position);
    }


    public void addItem(HomeListBody body) {
        items.add(body);
        // Notifying the whole data set rather than a single insertion rebinds every item on each
        // add.
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }


    class HomeHotHolder extends RecyclerView.ViewHolder {

        HomeHotHeaderView headerView;

        public HomeHotHolder(View itemView) {
            super(itemView);

            headerView = (HomeHotHeaderView) itemView;
        }
    }
}
