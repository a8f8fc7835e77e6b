/*
 * Lists recharge amounts in item_prepare_recharge rows and keeps at most one of them checked.
 * select and deselect move the checked state between rows of the underlying absListView and record
 * the choice in selectedIndex, which getSelectedItem reads.
 */
package cn.fenvifen.presentation.adapter;

import android.content.Context;
import android.view.View;

import cn.fenvifen.R;
import cn.fenvifen.presentation.adapter.item.AmountItem;
import cn.fenvifen.presentation.customview.checkable.CheckableLinearLayout;

import com.altevan.viewbind.widget.BaseAdapter;

public class PayRechargeAdapter extends BaseAdapter<AmountItem> {

    /**
     * -1 means nothing is selected.
     */
    int selectedIndex = -1;

    public PayRechargeAdapter(Context context) {
        super(context, R.layout.item_prepare_recharge);
    }

    public void select(int position) {
        clearSelection();
        // An adapter position is turned into a child index by subtracting the first visible
        // position: with position 5 and first visible position 3, child 2 is checked. A row that
        // is off screen yields no CheckableLinearLayout, so in that case only selectedIndex
        // changes.
        View childAt = absListView.getChildAt(position - absListView.getFirstVisiblePosition());
        if (childAt instanceof CheckableLinearLayout) {
            ((CheckableLinearLayout) childAt).setChecked(true);
        }
        selectedIndex = position;
    }

    private void clearSelection() {
        if (selectedIndex != -1) {
            View childAt = absListView.getChildAt(selectedIndex - absListView.getFirstVisiblePosition());
            if (childAt instanceof CheckableLinearLayout) {
                ((CheckableLinearLayout) childAt).setChecked(false);
            }
        }
    }

    public void deselect() {
        clearSelection();
        selectedIndex = -1;
    }

    public AmountItem getSelectedItem() {
        // Returns null while nothing is selected.
        return selectedIndex == -1 ? null : getItem(selectedIndex);
    }
}
