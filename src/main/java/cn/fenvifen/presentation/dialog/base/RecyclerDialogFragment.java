/*
 * Shows a list of items of type T inside a DialogFragment, with the subclass supplying the layout,
 * the RecyclerView id, the data and the view holders. onCreateView inflates the layout, gives the
 * RecyclerView a vertical LinearLayoutManager and a divider decoration, and fills a new inner
 * ItemAdapter once from getData(). On each bind the adapter delegates to bindViewHolder and greys
 * out items that isItemEnabled rejects. Clicks go first to the registered OnItemClickListener and
 * then to the subclass's onItemClick. The selectedIndex set from outside is passed to that
 * listener unchanged.
 */
package cn.fenvifen.presentation.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * simple dialog fragment showing a list
 */
public abstract class RecyclerDialogFragment<T, H extends RecyclerView.ViewHolder> extends DialogFragment {
    /**
     * Assigned in onCreateView from getRecyclerViewId(); null until the view has been created.
     */
    private RecyclerView recyclerView = null;

    /**
     * Starts at -1; this class only reads it, and every click passes its current value to
     * clickListener.
     */
    protected int selectedIndex = -1;
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //no dialog title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The title feature is requested before the layout is inflated because a window feature
        // must be requested before content is added. getDialog() is non-null only when the
        // fragment is shown as a dialog, so this fragment relies on being shown that way.
        View view = inflater.inflate(getLayoutId(), container);

        // The layout must contain a RecyclerView under getRecyclerViewId(); if it does not,
        // findViewById returns null and the next line fails.
        this.recyclerView = (RecyclerView) view.findViewById(getRecyclerViewId());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // VERTICAL_LIST matches the vertical LinearLayoutManager above, so a divider is drawn
        // under each row.
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), DividerItemDecoration2.VERTICAL_LIST));

        //load data
        adapter = new ItemAdapter();
        // getData() is called again each time the view is created; a null result leaves the list
        // empty because addItems ignores null.
        adapter.addItems(getData());

        recyclerView.setAdapter(adapter);
        return view;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    /**
     * Sets enabled on v and on every descendant, depth first, with alpha 1.0 or 0.8 at each level.
     * Because alpha multiplies down the view tree, a disabled child one level inside a disabled
     * parent is drawn at about 0.8 × 0.8 = 0.64 opacity.
     */
    private void setEnabledRecursive(View v, boolean enabled) {
        v.setEnabled(enabled);
        //make grey out
        if (enabled) {
            v.setAlpha(1.0f);
        } else {
            //light grey
            v.setAlpha(0.8f);
        }

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setEnabledRecursive(vg.getChildAt(i), enabled);
            }
        }
    }


    /**
     * onClick reads this field at click time, so it can be set after the dialog is shown; while it
     * is null the external callback is skipped.
     */
    public void setClickListener(OnItemClickListener<T> listener) {
        this.clickListener = listener;

    }
    /**
     * Only stored here; no code in this class calls actionListener.
     */
    public void setActionListener(OnItemActionListener<T> listener) {
        this.actionListener = listener;
    }

    /**
     * Copies the item references into its own list, so later changes to the list returned by
     * getData() are not seen. Holder creation and binding are handed back to the enclosing
     * fragment's methods.
     */
    class ItemAdapter extends RecyclerView.Adapter<H> implements View.OnClickListener {
        private List<T> items = new ArrayList<T>();
        /**
         * Appends rather than replaces, keeps duplicates, and redraws the whole list through
         * notifyDataSetChanged.
         */
        private void addItems(List<T> items) {
            if(items == null) return;

            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

        @Override
        public H onCreateViewHolder(ViewGroup parent, int viewType) {
            // Goes through createViewHolder, which a subclass may override, rather than calling
            // createHolder directly.
            return RecyclerDialogFragment.this.createViewHolder(parent, viewType);
        }

        /**
         * Order matters: the subclass binds first, then the enabled state and alpha are applied
         * over the whole item view, overriding any the subclass set. A disabled view does not run
         * its click listener, so onClick fires only for enabled items.
         */
        @Override
        public void onBindViewHolder(H holder, int position) {
            //手动绑定数据，对自定义控件进行数据填充
            RecyclerDialogFragment.this.bindViewHolder(holder, position);

            // The position is stored as a boxed Integer tag so the one shared onClick can find the
            // item. It is rewritten on every bind, so a recycled view gets the position of its
            // current row.
            holder.itemView.setTag(position);

            //set enable status
            setEnabledRecursive(holder.itemView, isItemEnabled(holder, position));

            //点击事件关联
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onClick(View v) {
            // Unboxes the tag written in onBindViewHolder to find the clicked item in this
            // adapter's list.
            int position = (int) v.getTag();

            // The external listener runs before the subclass hook onItemClick.
            if(clickListener != null) clickListener.onDialogItemSelected(selectedIndex, v, items.get(position), position);

            //点击等事件让外部去处理。
            onItemClick(v, items.get(position), position);
        }

    }


    /**
     * click listener
     */
    protected OnItemClickListener<T> clickListener;
    protected OnItemActionListener<T> actionListener;
    /**
     * Receives the dialog's selectedIndex together with the clicked view, its item and its adapter
     * position.
     */
    public interface OnItemClickListener<T> {
        void onDialogItemSelected(int selectedIndex, View view, T item, int position);
    }
    public interface OnItemActionListener<T> {
        void onDialogReset(int selectedIndex, View view, int action, int position, T item);
    }


    /**
     * abstract methods
     */
    protected abstract void onItemClick(View view, T item, int position);
    protected abstract int getLayoutId(); //dialog top layout, default has recylerview
    protected abstract int getRecyclerViewId();
    protected abstract H createHolder(ViewGroup parent, int viewType);
    /**
     * Sits between the adapter and createHolder; the default only forwards the call, so an
     * override can wrap or replace holder creation.
     */
    protected H createViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
    //bind the view data of the holder
    protected abstract void bindViewHolder(H holder, int position);
    /**
     * Called once per onCreateView; a null return gives an empty list.
     */
    protected abstract List<T> getData();

    /**
     * Whether the item at the position is enabled; all items are by default.
     */
    protected boolean isItemEnabled(H holder, int position) {
        return true;
    }

    /**
     * Replaced in each onCreateView, together with the items it holds.
     */
    private ItemAdapter adapter;


    /**
     * divider for LinearLayoutManager, drawn with listDivider
     */
    class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

        private int orientation;
        public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
        public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;


        /**
         * Theme attribute read in the constructor; the divider drawable comes from the context's
         * android:listDivider.
         */
        private final int[] ATTRS = new int[]{android.R.attr.listDivider};
        private Drawable divider;

        public DividerItemDecoration2(Context context, int orientation) {
            // The TypedArray is recycled right after index 0 is read, leaving divider as the only
            // value kept from it.
            final TypedArray a = context.obtainStyledAttributes(ATTRS);
            divider = a.getDrawable(0);
            a.recycle();

            setOrientation(orientation);
        }

        public void setOrientation(int orientation) {
            // Only the two LinearLayoutManager constants are accepted, and anything else throws,
            // so onDraw's two-way branch sees only a known value.
            if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
                throw new IllegalArgumentException("invalid orientation");
            }
            this.orientation = orientation;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent) {
            Log.v("recyclerview - itemdecoration", "onDraw()");

            if (orientation == VERTICAL_LIST) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }

        }

        /**
         * Draws a divider below each attached child, spanning the parent's width inside its left
         * and right padding. Example: with a 2 px intrinsic height, a child whose bottom is at 100
         * with bottomMargin 0 gets a divider from y 100 to 102, in the gap that getItemOffsets
         * reserved.
         */
        public void drawVertical(Canvas c, RecyclerView parent) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            // Only children currently laid out are visited, so no divider is drawn for rows that
            // are off screen.
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView mRecyclerView = new RecyclerView(parent.getContext());
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        /**
         * Mirror of drawVertical: a strip to the right of each child, running the parent's height
         * inside its top and bottom padding and as wide as the drawable's intrinsic width.
         */
        public void drawHorizontal(Canvas c, RecyclerView parent) {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        /**
         * Reserves the same space the draw methods paint into: the divider's intrinsic height
         * under each item, or its width to the right. itemPosition is not checked, so the last
         * item gets the gap too.
         */
        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            if (orientation == VERTICAL_LIST) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }


}
