/*
 * Stand-in for LRecyclerView 1.x (com.github.jdsjlzx:LRecyclerView, not served on Maven Central):
 * wraps the app's adapter and lays out, in order, the pull-to-refresh header (when the list is an
 * LRecyclerView), the added header views, the wrapped rows and the loading footer.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.view.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = 10000001;
    private static final int TYPE_FOOTER = 10000002;
    private static final int TYPE_HEADER_BASE = 10000100;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private View refreshHeader;
    private LoadingFooter footer;

    public LRecyclerViewAdapter(RecyclerView.Adapter<?> inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + innerOffset(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + innerOffset(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + innerOffset(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + innerOffset(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // moves of several rows have no single counterpart: redraw all
                if (count == 1) {
                    notifyItemMoved(from + innerOffset(), to + innerOffset());
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    /** Adds a row above the wrapped rows, below the ones added before. */
    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    /** Set by LRecyclerView when it takes this adapter. */
    void attach(View refreshHeader, LoadingFooter footer) {
        this.refreshHeader = refreshHeader;
        this.footer = footer;
        notifyDataSetChanged();
    }

    public LoadingFooter getFooterView() {
        return footer;
    }

    public int getInnerItemCount() {
        return inner.getItemCount();
    }

    private int refreshCount() {
        return refreshHeader != null ? 1 : 0;
    }

    private int innerOffset() {
        return refreshCount() + headers.size();
    }

    /** True for the rows this wrapper adds around the wrapped ones. */
    boolean isFixedRow(int position) {
        return position < innerOffset() || position >= innerOffset() + inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return innerOffset() + inner.getItemCount() + (footer != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < refreshCount()) {
            return TYPE_REFRESH_HEADER;
        }
        if (position < innerOffset()) {
            return TYPE_HEADER_BASE + position - refreshCount();
        }
        int innerPosition = position - innerOffset();
        if (innerPosition < inner.getItemCount()) {
            return inner.getItemViewType(innerPosition);
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixed = null;
        if (viewType == TYPE_REFRESH_HEADER) {
            fixed = refreshHeader;
        } else if (viewType == TYPE_FOOTER) {
            fixed = footer;
        } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
            fixed = headers.get(viewType - TYPE_HEADER_BASE);
        }
        if (fixed == null) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        if (fixed.getParent() instanceof ViewGroup) {
            ((ViewGroup) fixed.getParent()).removeView(fixed);
        }
        if (!(fixed.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            fixed.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new FixedHolder(fixed);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FixedHolder)) {
            inner.onBindViewHolder(holder, position - innerOffset());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!(holder instanceof FixedHolder)) {
            inner.onBindViewHolder(holder, position - innerOffset(), payloads);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedHolder)) {
            inner.onViewRecycled(holder);
        }
    }

    /** In a grid the added rows take the full width. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup rows = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedRow(position) ? grid.getSpanCount() : rows.getSpanSize(position - innerOffset());
                }
            });
        }
    }

    private static final class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
