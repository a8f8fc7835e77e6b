/*
 * Narrows RecyclerDialogFragment for dialogs that report a value. It adds a slot for a
 * ValueChangeListener and makes the item-click hook do nothing, so clicks reach only the outer
 * OnItemClickListener. This class stores valueListener but never calls it.
 */
package cn.fenvifen.presentation.dialog.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ValueRecyclerDialog <T,H extends RecyclerView.ViewHolder> extends RecyclerDialogFragment<T,H>{
    public interface ValueChangeListener{
        void onValueChanged(int selectedIndex, int progress1, int progress2, float value);
    }
    protected ValueChangeListener valueListener;

    public void setValueListener(ValueChangeListener listener){
        this.valueListener = listener;
    }

    @Override
    protected void onItemClick(View view, T item, int position) {
        //do nothing
    }
}
