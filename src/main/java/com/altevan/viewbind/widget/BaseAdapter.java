/*
 * Backs a list view with its own list of items: getView inflates a row once, keeps a ViewFinder in
 * its tag, then binds the item with AVKit and calls the dataBind hook. Every method that changes
 * the list calls notifyDataSetChanged so the view redraws.
 */
package com.altevan.viewbind.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.altevan.viewbind.AVKit;
import com.altevan.viewbind.ViewFinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter that inflates one layout per row and binds the item's @DataBind fields onto it;
 * dataBind adds whatever the fields don't cover.
 */
public class BaseAdapter<T> extends android.widget.BaseAdapter {
    private final Context context;
    private final int layoutRes;
    private final ArrayList<T> dataList = new ArrayList<>();
    /**
     * Set by setAbsListView for subclasses; nothing here reads it.
     */
    protected AbsListView absListView;

    public BaseAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public Context getContext() {
        return context;
    }

    public void setAbsListView(AbsListView absListView) {
        this.absListView = absListView;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        // A list view may still ask for rows past the end (checked rows that were removed).
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            // The tag caches the finder so reused rows skip creating it; every convertView must
            // come from this adapter for the cast below to hold.
            convertView.setTag(new ViewFinder(convertView));
        }
        ViewFinder finder = (ViewFinder) convertView.getTag();
        T item = getItem(position);
        // A null item (position out of range) is skipped by AVKit.bind but still reaches dataBind.
        AVKit.bind(item, finder);
        dataBind(position, item, finder);
        return convertView;
    }

    /**
     * Called for each row after its @DataBind fields are bound.
     */
    public void dataBind(int position, T data, ViewFinder finder) {
    }

    public List<T> getDataList() {
        // The internal list itself; changing it directly needs a notifyDataSetChanged call.
        return dataList;
    }

    public void setDataList(List<T> list) {
        dataList.clear();
        if (list != null) {
            // Copies the elements, so later changes to the passed list are not seen; null leaves
            // the adapter empty.
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeAll(Collection<T> items) {
        // Removes every element equal, by equals, to one in items.
        dataList.removeAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
