/*
 * Lists scenes from PlayerSceneSupportEvent objects in a recycler-based dialog, with a label and
 * icon for each scene taken from the ControllerBarConfig provider. The base class drives the list
 * through getData, createViewHolder, bindViewHolder, isItemEnabled and onItemClick. setEvents and
 * setProvider must both be called before binding. Rows whose event reports isSupport false are
 * disabled, and choosing a row dismisses the dialog through onEventClick, which subclasses can
 * override.
 */
package cn.fenvifen.presentation.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.ControllerBarConfig;
import cn.fenvifen.presentation.dialog.base.RecyclerDialogFragment;
import cn.fenvifen.presentation.viewholder.SceneItemHolder;
import cn.cyletro.projectbase.notifyEvents.PlayerSceneSupportEvent;

import java.util.List;

public class SceneSupportAdapter extends RecyclerDialogFragment{
	private ControllerBarConfig provider;
	private List<PlayerSceneSupportEvent> sceneEvents;

	public SceneSupportAdapter() {
	}

	public SceneSupportAdapter setEvents(List<PlayerSceneSupportEvent> events) {
		sceneEvents = events;
		return this;
	}

	public SceneSupportAdapter setProvider(ControllerBarConfig provider) {
		this.provider = provider;
		return this;
	}

	@Override
	protected List<PlayerSceneSupportEvent> getData() {
		return sceneEvents;
	}

	@Override
	protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SceneItemHolder dialogHolder = (SceneItemHolder)holder;
		bindItem(dialogHolder, position);
	}

	protected SceneItemHolder createHolder(final ViewGroup parent, final int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_recycler_base_item, null);
		SceneItemHolder dialogHolder = new SceneItemHolder(view);
		return dialogHolder;
	}

	/**
	 * Ignores the holder and reads the flag from the event at position, so the result does not
	 * depend on which row the holder showed before.
	 */
	protected boolean isSupportedAt(SceneItemHolder holder, int position) {
		return sceneEvents.get(position).isSupport();
	}

	/**
	 * Only the scene code decides the label and icon; the support flag affects enabling alone.
	 */
	protected void bindItem(SceneItemHolder holder, int position) {
		PlayerSceneSupportEvent evt = sceneEvents.get(position);

		int type = evt.getScene();
		holder.label.setText(provider.getSceneText(type));
		holder.icon.setImageResource(provider.getSceneIcon(type));
	}

	protected void onEventClick(final View itemView, final PlayerSceneSupportEvent evt, final  int position) {
		this.dismiss();
	}

	@Override
	protected void onItemClick(final View itemView, final Object item, final int position) {
		onEventClick(itemView, (PlayerSceneSupportEvent)item, position);
	}

	@Override
	protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	protected boolean isItemEnabled(RecyclerView.ViewHolder holder, int position) {
		SceneItemHolder sceneItemHolder = (SceneItemHolder) holder;
		return isSupportedAt(sceneItemHolder, position);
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
