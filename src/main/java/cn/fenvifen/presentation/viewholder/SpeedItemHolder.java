package cn.fenvifen.presentation.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.fenvifen.R;
import cn.fenvifen.presentation.dialog.SpeedAdapter;

/**
 * Row of the speed dialog (dialog_speed_item): a seek bar, the speed value and a reset button.
 * The row's listeners stay with the holder; the adapter points them at the holder on each bind.
 */
public class SpeedItemHolder extends RecyclerView.ViewHolder {
    public SeekBar seekBar;
    public TextView value;
    private Object index;
    private final SpeedAdapter.SpeedClickListener clickListener;
    private final SpeedAdapter.SpeedSeekListener seekListener;

    public SpeedItemHolder(View itemView, SpeedAdapter.SpeedClickListener clickListener, SpeedAdapter.SpeedSeekListener seekListener) {
        super(itemView);
        this.clickListener = clickListener;
        this.seekListener = seekListener;
        seekBar = (SeekBar) itemView.findViewById(R.id.seek_bar);
        value = (TextView) itemView.findViewById(R.id.tv_value);
        seekBar.setOnSeekBarChangeListener(seekListener);
        itemView.findViewById(R.id.btn_reset).setOnClickListener(clickListener);
    }

    public void setIndex(Object index) {
        this.index = index;
    }

    public Object getIndex() {
        return index;
    }

    public SpeedAdapter.SpeedClickListener getClickListener() {
        return clickListener;
    }

    public SpeedAdapter.SpeedSeekListener getSeekListener() {
        return seekListener;
    }
}
