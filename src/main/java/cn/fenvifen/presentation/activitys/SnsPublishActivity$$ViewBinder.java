/*
 * Binds the title bar and web view of SnsPublishActivity by resource id and returns an unbinder
 * that clears both fields. The unbinder drops its activity reference after the first unbind, so a
 * second unbind throws IllegalStateException.
 */
package cn.fenvifen.presentation.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class SnsPublishActivity$$ViewBinder<T extends SnsPublishActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T activity, Object source) {
        // Created before the fields are assigned, it holds the same activity instance that the
        // lines below fill.
        SnsPublishUnbinder<T> unbinder = createUnbinder(activity);

        activity.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
        activity.webview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
        return unbinder;
    }

    /** Creates the unbinder for Activity. */
    protected SnsPublishUnbinder<T> createUnbinder(T target) {
        return new SnsPublishUnbinder<>(target);
    }

    /** Simple unbinder that just nulls-out views in Activity. */
    protected static class SnsPublishUnbinder<T extends SnsPublishActivity> implements Unbinder {
        private T activity;

        protected SnsPublishUnbinder(T activity) {
            this.activity = activity;
        }

        @Override public final void unbind() {
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(activity);
            activity = null;
        }

        /**
         * Must clear exactly the two fields that bind assigned.
         */
        protected void unbindViews(T activity) {
            activity.titleBar = null;
            activity.webview = null;
        }
    }
}
