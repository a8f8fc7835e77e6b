/*
 * Shows a dialog of volume rows, each with a label, a seek bar from 0 to 100 and a value text,
 * backed by a list of pairs of an enabled flag and a volume ratio from 0 to 1. createHolder gives
 * each holder one seek listener, and bindItem points it at that holder along with the row index.
 * Bar changes are reported through the inherited valueListener as both percent and ratio. The list
 * is written back only when a drag ends.
 */
package cn.fenvifen.presentation.dialog;

import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.ControllerBarConfig;
import cn.fenvifen.presentation.dialog.base.ValueRecyclerDialog;
import cn.fenvifen.presentation.viewholder.VolumeItemHolder;

import java.util.List;

public class VolumeAdapter extends ValueRecyclerDialog {
    private ControllerBarConfig provider;
    /**
     * In each pair, first says whether the row is enabled and second holds the volume ratio;
     * setVolumes keeps the given list and changes it in place.
     */
    private List<Pair<Boolean, Float>> volumes;

    public VolumeAdapter() {
    }

    public VolumeAdapter setVolumes(List<Pair<Boolean, Float>> volumes) {
        this.volumes = volumes;
        return this;
    }


    public VolumeAdapter setProvider(ControllerBarConfig provider) {
        this.provider = provider;
        return this;
    }

    @Override
    protected List<Pair<Boolean, Float>> getData() {
        return volumes;
    }

    @Override
    protected  boolean isItemEnabled(RecyclerView.ViewHolder holder, int position) {
        VolumeItemHolder itemHolder = (VolumeItemHolder)holder;

        // The flag is read at the index that bindItem stored in the holder, not at position.
        return isCheckedAt(itemHolder, position);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VolumeItemHolder dialogHolder = (VolumeItemHolder)holder;
        bindItem(dialogHolder, position);
    }

    protected VolumeItemHolder createHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_volume_item, null);
        final VolumeSeekListener seekListener = new VolumeSeekListener();
        VolumeItemHolder dialogHolder = new VolumeItemHolder(view, seekListener);
        return dialogHolder;
    }

    protected void bindItem(VolumeItemHolder holder, int position) {
        // The index must be set before the pair is read, because that read uses the holder's
        // index.
        holder.setIndex(position);
        holder.getSeekListener().setHolder(holder);

        Pair<Boolean, Float> vol = volumes.get((Integer) holder.getIndex());
        holder.seekBar.setMax(100);
        // A ratio of 0.75 gives progress 75 and text 75; the cast truncates, so 0.756 also shows
        // 75.
        holder.seekBar.setProgress((int) (100 * vol.second));
        // The label is looked up by row position, not by anything in the pair.
        holder.label.setText(provider.getVolumeText(position));
        holder.value.setText(String.valueOf((int) (100 * vol.second)));
    }

    protected boolean isCheckedAt(VolumeItemHolder holder, int position) {
        return volumes.get((Integer) holder.getIndex()).first;
    }

    /**
     * The new pair keeps the enabled flag and takes the new ratio; the list must support set.
     */
    private void updateVolume(int index, float value) {
        Pair<Boolean, Float> vol = Pair.create(volumes.get(index).first, (Float) value);
        volumes.set(index, vol);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recycler_base;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_dialog_content;
    }

    public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
        VolumeItemHolder holder = null;

        public void setHolder(VolumeItemHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            final float ratio = progress / 100f;

            holder.value.setText(String.valueOf(progress));
            // Every change is reported here, including ones caused by setProgress in bindItem.
            if (valueListener != null) {
                valueListener.onValueChanged(selectedIndex, (Integer) holder.getIndex(), progress, ratio);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            final int progress = seekBar.getProgress();
            final float ratio = progress / 100f;

            holder.value.setText(String.valueOf(progress));
            if (valueListener != null) {
                valueListener.onValueChanged(selectedIndex, (Integer) holder.getIndex(), progress, ratio);
            }
            // Writing back on release means a later rebind shows the last dragged value; progress
            // 40 stores 0.4.
            updateVolume((Integer) holder.getIndex(), ratio);
        }
    }
}
