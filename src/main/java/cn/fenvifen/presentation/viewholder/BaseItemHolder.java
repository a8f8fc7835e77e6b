/*
 * Holds one row of a list dialog and looks up its tv_label and iv_icon once per holder, so that
 * rebinding a recycled row reuses the same views; SceneItemHolder builds on it.
 */
package cn.fenvifen.presentation.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvifen.R;

/**
 * Row of a list dialog (dialog_recycler_base_item): an icon and a label.
 */
public class BaseItemHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public ImageView icon;

    public BaseItemHolder(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.tv_label);
        icon = (ImageView) itemView.findViewById(R.id.iv_icon);
    }
}
