/*
 * Binds the music player activity's view fields by looking up each required id in the source
 * through the Finder and casting it to the field's type, then attaches click listeners on the
 * Bluetooth and score buttons that call the activity's handlers. bind hands back an
 * ActivityUnbinder holding those two clickable views, so unbind can detach their listeners and
 * null every bound field. An unbinder works once: a second unbind throws.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.ControllerBar;

public class MusicPlayerActivity$$ViewBinder<T extends MusicPlayerActivity>
    implements ViewBinder<T> {
    @Override
    public Unbinder bind( final Finder finder, final T target, Object source ) {
        // The unbinder is created before any lookup so each clickable view can be stored in it as
        // soon as it is found.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.containFrameLayout = finder.castView(
            finder.findRequiredView(source,  R.id.fl_contain,  "field 'containFrameLayout'"), R.id.fl_contain,  "field 'containFrameLayout'");
        target.pbWait = finder.castView(
            finder.findRequiredView(source,  R.id.pb_wait,  "field 'pbWait'"), R.id.pb_wait,  "field 'pbWait'");
        target.progressTextView = finder.castView(
            finder.findRequiredView(source,  R.id.tv_progress,  "field 'progressTextView'"), R.id.tv_progress,  "field 'progressTextView'");
        target.controllerBar = finder.castView(
            finder.findRequiredView(source,  R.id.controller_bar,  "field 'controllerBar'"), R.id.controller_bar,  "field 'controllerBar'");
        target.nameTextView = finder.castView(
            finder.findRequiredView(source,  R.id.tv_name,  "field 'nameTextView'"), R.id.tv_name,  "field 'nameTextView'");
        // One lookup serves both the field and the click handler, which is why its failure message
        // names both.
        view = finder.findRequiredView(source,  R.id.btn_bluetooth,  "field 'bluetoothBtn' and method 'onDeviceBondClick'");
        target.bluetoothBtn = finder.castView(view,  R.id.btn_bluetooth,  "field 'bluetoothBtn'");
        // The view is kept in the unbinder so clearViews can remove its listener without going
        // through the activity field.
        unbinder.view1 = view;
        // The debouncing listener filters a second click arriving in quick succession, so a fast
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onDeviceBondClick();}
        });
        view = finder.findRequiredView(source,  R.id.btn_score,  "field 'scoreBtn' and method 'onScoreClick'");
        target.scoreBtn = finder.castView(view,  R.id.btn_score,  "field 'scoreBtn'");
        unbinder.view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onScoreClick();}
        });
        return unbinder;
    }

    /**
     * Overridable so a subclass binder can supply its own unbinder subclass.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends MusicPlayerActivity> implements Unbinder {
        /**
         * Set to null by unbind and used as the marker that the bindings are already cleared.
         */
        private T target;

        View view1;
        View view2;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        /**
         * Listeners are removed from the stored views before the matching fields are nulled, so a
         * late click cannot reach the activity.
         */
        protected void clearViews(T target) {
            target.containFrameLayout = null;
            target.pbWait = null;
            target.progressTextView = null;
            target.controllerBar = null;
            target.nameTextView = null;

            view1.setOnClickListener(null);
            target.bluetoothBtn = null;
            view2.setOnClickListener(null);
            target.scoreBtn = null;
        }
    }
}
