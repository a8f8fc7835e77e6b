/*
 * Looks up the title bar and list view of a BatchDeleteActivity by id and stores them in its
 * fields. It returns an unbinder that later sets those fields back to null. Each lookup goes
 * through findRequiredView, so a missing id makes binding fail instead of leaving a null field.
 * createUnbinder is the overridable hook that decides which unbinder bind returns.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;

public class BatchDeleteActivity$$ViewBinder<T extends BatchDeleteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    BatchDeleteUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.lv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
    return unbinder;
  }

  protected BatchDeleteUnbinder<T> createUnbinder(T target) {
    return new BatchDeleteUnbinder<>(target);
  }

  protected static class BatchDeleteUnbinder<T extends BatchDeleteActivity> implements Unbinder {
    private T target;

    protected BatchDeleteUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once: the target is cleared below, so a second call hits this check
      // and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns, so the two stay in step when a view is
     * added.
     */
    protected void clearViews(T target) {
      target.titleBar = null;
      target.lv = null;
    }
  }
}
