/*
 * Connects a PracticeDetailActivity to its title bar and list view and returns an unbinder that
 * clears both fields again. Each id is looked up with findRequiredView, which throws when the view
 * is missing from the layout. The view is then cast and stored in the activity's field.
 */
package cn.fenvifen.presentation.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;

public class PracticeDetailActivity$$ViewBinder<T extends PracticeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PracticeDetailViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    return unbinder;
  }

  protected PracticeDetailViewUnbinder<T> createUnbinder(T target) {
    return new PracticeDetailViewUnbinder<>(target);
  }

  @SuppressWarnings("unchecked")
  protected static class PracticeDetailViewUnbinder<T extends PracticeDetailActivity> implements Unbinder {
    private T target;

    protected PracticeDetailViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Nulls both view fields so the activity no longer holds its views.
     */
    protected void unbindViews(T target) {
      target.titleBar = null;
      target.lv = null;
    }
  }
}
