/*
 * Shows the open_items string array as a list inside the dialog_music_open layout and passes row
 * clicks on to a listener set by the caller. The wrapper reads itemClickListener when a row is
 * clicked, so the listener can be set or replaced at any time before that. With no listener set,
 * clicks do nothing.
 */
package cn.fenvifen.presentation.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.fenvifen.R;

import java.util.Arrays;
import java.util.List;

public class MusicOpenDialog extends LayoutDialogFragment{
    AdapterView.OnItemClickListener itemClickListener;

    public MusicOpenDialog() {
        super(R.layout.dialog_music_open);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after super.onActivityCreated, so the layout already exists and getViewHelper can
        // find R.id.list.
        List<String> items = Arrays.asList(getResources().getStringArray(R.array.open_items));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_list_common, items);
        getViewHelper().setAdapter(R.id.list, adapter);

        getViewHelper().setOnItemClickListener(R.id.list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view ,position, id);
                }
            }
        });
    }
}
