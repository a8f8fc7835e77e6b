/*
 * Shows any layout given by resource id in a dialog with no title bar and the dialog_bg drawable
 * behind it. Callers queue click listeners and texts by view id. onCreateView inflates the layout
 * and wraps it in a ViewFinder, and onActivityCreated, which runs after it, applies the queued
 * entries through the ViewHelper. Only the layout id is kept in the saved state; the two maps stay
 * in memory.
 */
package cn.fenvifen.presentation.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.fenvifen.R;

import com.altevan.viewbind.ViewFinder;
import com.altevan.viewbind.utils.ViewHelper;

import java.util.HashMap;
import java.util.Map;

public class LayoutDialogFragment extends DialogFragment {
    Map<Integer, View.OnClickListener> clickListeners = new HashMap<>();
    Map<Integer, String> texts = new HashMap<>();
    int layoutId;

    public LayoutDialogFragment() {
    }

    /**
     * The no-argument constructor leaves layoutId at 0. When the framework recreates the fragment,
     * onCreateView therefore reads back the value that onSaveInstanceState stored.
     */
    public LayoutDialogFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layoutId", layoutId);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt("layoutId", layoutId);
        }
        View view = inflater.inflate(layoutId, container);
        viewFinder = new ViewFinder(view);
        return view;
    }

    protected ViewFinder viewFinder;

    /**
     * The map keeps one entry per view id, so adding a listener for the same id again replaces the
     * earlier one.
     */
    public LayoutDialogFragment addClickListener(int id, View.OnClickListener listener) {
        clickListeners.put(id, listener);
        return this;
    }

    public LayoutDialogFragment addText(int id, String text) {
        texts.put(id, text);
        return this;
    }

    /**
     * This only works after onCreateView has set viewFinder; called before that, it throws
     * NullPointerException.
     */
    public ViewHelper getViewHelper() {
        return viewFinder.getViewHelper();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (clickListeners != null && !clickListeners.isEmpty()) {
            for (Integer id : clickListeners.keySet()) {
                getViewHelper().setOnClickListener(id, clickListeners.get(id));
            }
        }
        if (texts != null && !texts.isEmpty()) {
            for (Integer id : texts.keySet()) {
                getViewHelper().setText(id, texts.get(id));
            }
        }
    }
}
