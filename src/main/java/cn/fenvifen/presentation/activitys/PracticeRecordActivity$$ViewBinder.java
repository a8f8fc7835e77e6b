/*
 * Connects a PracticeRecordActivity to its title bar and returns an unbinder that nulls that field
 * again. The view is looked up with findRequiredView, which throws if the layout lacks it, then
 * cast and stored.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;

public class PracticeRecordActivity$$ViewBinder<T extends PracticeRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PracticeRecordViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    return unbinder;
  }

  protected PracticeRecordViewUnbinder<T> createUnbinder(T target) {
    return new PracticeRecordViewUnbinder<>(target);
  }

  @SuppressWarnings("unchecked")
  protected static class PracticeRecordViewUnbinder<T extends PracticeRecordActivity> implements Unbinder {
    private T target;

    protected PracticeRecordViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.titleBar = null;
    }
  }
}
