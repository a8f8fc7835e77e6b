/*
 * Backs a RecyclerView with its own item list: each new holder gets the inflated row and a
 * ViewFinder over it, and each bind fills @DataBind fields with AVKit before bindHolder runs, so
 * bindHolder can overwrite them.
 */
package com.altevan.viewbind.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.viewbind.AVKit;
import com.altevan.viewbind.rule.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that inflates one layout per row and binds the item's @DataBind fields
 * onto it; bindHolder adds whatever the fields don't cover.
 */
public abstract class RecyclerBaseAdapter<H extends RecyclerHolder, T> extends RecyclerView.Adapter<H> {
    private final int layoutRes;
    private final ArrayList<T> dataList = new ArrayList<>();

    public RecyclerBaseAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @SuppressWarnings("unchecked")
    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return (H) new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        // position must be within the list, or get throws IndexOutOfBoundsException.
        T data = dataList.get(position);
        AVKit.bind(data, holder.finder);
        bindHolder(holder, data, position);
    }

    public abstract void bindHolder(H holder, T data, int position);

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void addAll(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        // Notifies a change of the whole data set even when items were only appended; a null list
        // adds nothing but still notifies.
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
