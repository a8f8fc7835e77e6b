/*
 * Shows a dialog of speed rows, each with a seek bar, a value text and a reset control, backed by
 * a list of pairs of base speed and ratio. createHolder gives each holder one click listener and
 * one seek listener. bindItem points both at that holder and stores the row index, so a recycled
 * holder reports for its current row. Dragging reports values through the inherited valueListener,
 * and releasing the bar also writes the new ratio back into the list. Reset reports through
 * actionListener.
 */
package cn.fenvifen.presentation.dialog;

import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import cn.fenvifen.R;
import cn.fenvifen.presentation.dialog.base.ValueRecyclerDialog;
import cn.fenvifen.presentation.viewholder.SpeedItemHolder;

import java.util.List;

public class SpeedAdapter extends ValueRecyclerDialog {
    private float maxScale = 2.0f;
    private float minScale = 0.2f;
    /**
     * In each pair, first is the base speed and second is the current ratio to it; setSpeeds keeps
     * the given list and changes it in place.
     */
    private List<Pair<Integer, Float>> speeds;

    public SpeedAdapter() {
    }

    public SpeedAdapter setSpeeds(List<Pair<Integer, Float>> volumes) {
        this.speeds = volumes;
        return this;
    }


    @Override
    protected List<Pair<Integer, Float>> getData() {
        return speeds;
    }


    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpeedItemHolder dialogHolder = (SpeedItemHolder)holder;
        bindItem(dialogHolder, position);
    }

    protected SpeedItemHolder createHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_speed_item, null);
        final SpeedClickListener clickListener = new SpeedClickListener();
        final SpeedSeekListener seekListener = new SpeedSeekListener();
        SpeedItemHolder dialogHolder = new SpeedItemHolder(view, clickListener, seekListener);
        return dialogHolder;
    }

    /**
     * Example: base 100 with ratio 1.5 gives a range of 20 to 200, so the bar max is 180, the
     * progress is 130 and the text reads 150.
     */
    protected void bindItem(SpeedItemHolder holder, int position) {
        Pair<Integer, Float> tuple = speeds.get(position);

        int speedBase = tuple.first;
        float speedRatio = tuple.second;
        // The int casts truncate: for base 7 the maximum is 14 and the minimum is 1.
        final int speedMaxScale = (int)(speedBase * maxScale);
        final int speedMinScale = (int)(speedBase * minScale);
        final float speedReal = speedBase * speedRatio;
        holder.setIndex(position);
        holder.getClickListener().setHolder(holder);
        holder.getSeekListener().setHolder(holder);
        // The seek bar starts at the minimum speed, so its progress is offset by it.
        holder.seekBar.setMax(speedMaxScale - speedMinScale);
        holder.seekBar.setProgress((int)(speedReal - speedMinScale));
        holder.value.setText(Integer.toString((int)speedReal));
    }

    /**
     * Pairs are immutable, so a new pair with the same base replaces the old element; the list
     * must support set.
     */
    private void updateSpeed(int index, float value) {
        Pair<Integer, Float> spd = Pair.create(speeds.get(index).first, value);
        speeds.set(index, spd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recycler_base;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_dialog_content;
    }

    public  class SpeedClickListener implements View.OnClickListener {
        SpeedItemHolder holder = null;
        public void setHolder(SpeedItemHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Reset sets the bar to base minus minimum, which maps back to exactly the base speed;
            // for base 100 the progress becomes 80.
            int speedBase = speeds.get((Integer) holder.getIndex()).first;
            final int speedMinScale = (int)(speedBase * minScale);
            final int speedReal = speedBase - (int)(speedBase * minScale);
            final float speedRatio = 1;
            holder.seekBar.setProgress((int)(1 * speedReal));
            // The stored ratio returns to 1 only inside this branch, after the reset has been
            // reported.
            if (actionListener != null) {
                actionListener.onDialogReset(selectedIndex, v, (Integer) holder.getIndex(), speedMinScale + speedReal, speedRatio);
                updateSpeed((Integer) holder.getIndex(), speedRatio);
            }
        }
    }

    public  class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
        SpeedItemHolder holder = null;
        public void setHolder(SpeedItemHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int speedBase = speeds.get((Integer) holder.getIndex()).first;
            final int speedMinScale = (int)(speedBase * minScale);
            final int speedReal = speedBase - speedMinScale;
            final int speedCurrent = speedMinScale + progress;
            // The minimum plus the remainder equals the base, so the ratio is the current speed
            // over the base: progress 130 on base 100 gives 150 and 1.5.
            final float speedRatio = speedCurrent / (float)(speedMinScale+speedReal);
            holder.value.setText(Integer.toString(speedCurrent));
            // Only user drags are reported here, so setProgress calls from bindItem and from reset
            // change the text without reporting.
            if (valueListener != null && fromUser) {
                valueListener.onValueChanged(selectedIndex, (Integer) holder.getIndex(), speedCurrent, speedRatio);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int speedBase = speeds.get((Integer) holder.getIndex()).first;
            final int speedMinScale = (int)(speedBase * minScale);
            final int speedReal = speedBase - speedMinScale;
            final int progress = seekBar.getProgress();
            final int speedCurrent = speedMinScale + progress;
            final float speedRatio = speedCurrent / (float)(speedMinScale+speedReal);
            holder.value.setText(Integer.toString(speedCurrent));
            if (valueListener != null) {
                valueListener.onValueChanged(selectedIndex, (Integer) holder.getIndex(), speedCurrent, speedRatio);
            }
            // The list changes only when the drag ends, so a rebind during a drag still shows the
            // earlier ratio.
            updateSpeed((Integer) holder.getIndex(), speedRatio);
        }
    }
}
