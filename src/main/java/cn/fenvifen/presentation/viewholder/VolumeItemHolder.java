/*
 * Holds one row of the volume dialog and finds its seek bar, label and value views once per
 * holder. The seek listener is attached to the seek bar when the holder is built and stays with it
 * after that, so rebinding a recycled row only changes the index the binder stores.
 */
package cn.fenvifen.presentation.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.fenvifen.R;
import cn.fenvifen.presentation.dialog.VolumeAdapter;

/**
 * Row of the volume dialog (dialog_volume_item): a label, a seek bar and the level value.
 */
public class VolumeItemHolder extends RecyclerView.ViewHolder {
    public SeekBar seekBar;
    public TextView label;
    public TextView value;
    /**
     * Whatever the binder passes to setIndex; this class only stores it and returns it from
     * getIndex.
     */
    private Object index;
    private final VolumeAdapter.VolumeSeekListener seekListener;

    public VolumeItemHolder(View itemView, VolumeAdapter.VolumeSeekListener seekListener) {
        super(itemView);
        this.seekListener = seekListener;
        seekBar = (SeekBar) itemView.findViewById(R.id.seek_bar);
        label = (TextView) itemView.findViewById(R.id.tv_label);
        value = (TextView) itemView.findViewById(R.id.tv_value);
        // Attached once here, so the listener is not replaced when a recycled holder is bound
        // again.
        seekBar.setOnSeekBarChangeListener(seekListener);
    }

    public void setIndex(Object index) {
        this.index = index;
    }

    public Object getIndex() {
        return index;
    }

    public VolumeAdapter.VolumeSeekListener getSeekListener() {
        return seekListener;
    }
}
