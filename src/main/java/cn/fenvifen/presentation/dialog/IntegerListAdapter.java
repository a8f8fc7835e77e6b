/*
 * Shows a list of integer codes in a recycler-based dialog. The base class drives the list and
 * calls back into getData, createViewHolder, bindViewHolder and onItemClick. The
 * ControllerBarConfig provider turns each integer into a label and an icon, so setItems and
 * setProvider must both be called before the list is bound. Choosing a row dismisses the dialog
 * through onItemChosen, which subclasses can override to act on the chosen code.
 */
package cn.fenvifen.presentation.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.ControllerBarConfig;
import cn.fenvifen.presentation.dialog.base.RecyclerDialogFragment;
import cn.fenvifen.presentation.viewholder.BaseItemHolder;

import java.util.List;

public class IntegerListAdapter  extends RecyclerDialogFragment {
	private ControllerBarConfig provider;
	private List<Integer> items;

	public IntegerListAdapter() {
	}

	public IntegerListAdapter setItems(List<Integer> items) {
		this.items = items;
		return this;
	}

	public IntegerListAdapter setProvider(ControllerBarConfig provider) {
		this.provider = provider;
		return this;
	}

	@Override
	protected List<Integer> getData() {
		return items;
	}

	@Override
	protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
		BaseItemHolder dialogHolder = (BaseItemHolder)holder;
		bindItem(dialogHolder, position);
	}

	protected BaseItemHolder createHolder(final ViewGroup parent, final int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_recycler_base_item, null);
		BaseItemHolder dialogHolder = new BaseItemHolder(view);
		return dialogHolder;
	}

	/**
	 * The integer at position goes unchanged to getHandText and getHandIcon. A position past the
	 * end of items throws IndexOutOfBoundsException.
	 */
	protected void bindItem(BaseItemHolder holder, int position) {
		int type = items.get(position);
		holder.label.setText(provider.getHandText(type));
		holder.icon.setImageResource(provider.getHandIcon(type));
	}

	protected void onItemChosen(final View itemView, final Integer item, final  int position) {
		this.dismiss();
	}

	@Override
	protected void onItemClick(final View itemView, final Object item, final int position) {
		onItemChosen(itemView, (Integer)item, position);
	}

	@Override
	protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_recycler_base;
	}

	@Override
	protected int getRecyclerViewId() {
		return R.id.rv_dialog_content;
	}
}
