package com.fenvifen.frameworks;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.altevan.viewbind.ViewFinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: inflates layout(), offers a ViewFinder over the view, makes the
 * first loadData() call once the view and activity are set up, and registers subclasses that
 * declare @Subscribe methods on EventBus.
 */
public class PageContent extends Fragment implements View.OnClickListener {
    private ViewFinder finder;
    private boolean firstLoadPending;

    /**
     * The layout inflated by onCreateView; 0 for fragments that build their view themselves.
     */
    public int layout() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseActivity.hasSubscribers(getClass(), PageContent.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layout() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layout(), container, false);
        finder = new ViewFinder(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (finder == null || finder.getParent() != view) {
            finder = new ViewFinder(view);
        }
        routeClicks(view);
    }

    /**
     * Hands the clicks of the page's clickable views to onClick(View), where subclasses switch on
     * the view id (android:onClick in a fragment's layout would reach the activity instead).
     */
    private void routeClicks(View view) {
        if (view instanceof AdapterView) {
            return;
        }
        if (view.getId() != View.NO_ID && view.isClickable() && !view.hasOnClickListeners()) {
            view.setOnClickListener(this);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                routeClicks(group.getChildAt(i));
            }
        }
    }

    /**
     * Subclasses set up their lists and presenters here, some before and some after calling
     * super, so the first loadData() waits for onStart.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstLoadPending = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (firstLoadPending) {
            firstLoadPending = false;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public ViewFinder getFinder() {
        return finder;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Whether the page loads again each time it is selected.
     */
    public boolean isReload() {
        return false;
    }

    public void loadData() {
    }
}
