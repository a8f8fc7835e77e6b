/*
 * Binds a ScanActivity's title bar by id from the given source and returns a one-time unbinder
 * that nulls it again; a second unbind throws IllegalStateException.
 */
package cn.fenvifen.presentation.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ScanActivityUnbinder<T> unbinder = createUnbinder(target);
    // Fails with the field description in its message if the layout has no titleBar view, rather
    // than leaving the field null.
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    return unbinder;
  }

  protected ScanActivityUnbinder<T> createUnbinder(T target) {
    return new ScanActivityUnbinder<>(target);
  }

  protected static class ScanActivityUnbinder<T extends ScanActivity> implements Unbinder {
    private T target;

    protected ScanActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so this detects an unbind that has already happened.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.titleBar = null;
    }
  }
}
