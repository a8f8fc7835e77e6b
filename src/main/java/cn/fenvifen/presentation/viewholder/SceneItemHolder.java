package cn.fenvifen.presentation.viewholder;

import android.view.View;

/**
 * Row of the scene dialog: the scene's icon and name.
 */
public class SceneItemHolder extends BaseItemHolder {

    public SceneItemHolder(View itemView) {
        super(itemView);
    }
}
