/*
 * Binds MySettingActivity's clearCache and titleBar fields to views in its layout by id and
 * returns an unbinder that nulls both. bind looks up and casts each required view; unbind clears
 * the fields and drops the target, so calling it twice throws IllegalStateException.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.SettingView;

import com.fenvifen.frameworks.widget.TitleBar;

public class MySettingActivity$$ViewBinder<T extends MySettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each lookup is required: an id missing from the layout fails with the field name passed
    // here.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.clearCache, "field 'clearCache'"), R.id.clearCache, "field 'clearCache'");
    target.clearCache = (SettingView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.titleBar = (TitleBar) view;
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends MySettingActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Must clear exactly the fields bind sets, here both of them, so the activity holds no view
     * references after unbind.
     */
    protected void releaseViews(T target) {
      target.clearCache = null;
      target.titleBar = null;
    }
  }
}
