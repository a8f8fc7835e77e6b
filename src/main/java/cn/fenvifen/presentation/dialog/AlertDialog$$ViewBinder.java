/*
 * Binds the title and content text views of an AlertDialog by id from the given source and returns
 * an unbinder that clears both fields. No listeners are attached, so unbinding only nulls the two
 * references. Calling unbind a second time throws IllegalStateException because the target is
 * dropped after the first call.
 */
package cn.fenvifen.presentation.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class AlertDialog$$ViewBinder<T extends AlertDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    AlertDialogUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    return unbinder;
  }

  /**
   * Kept as an overridable hook so that a subclass binder can return its own unbinder type.
   */
  protected AlertDialogUnbinder<T> createUnbinder(T target) {
    return new AlertDialogUnbinder<T>(target);
  }

  protected static class AlertDialogUnbinder<T extends AlertDialog> implements Unbinder {
    private T target;

    protected AlertDialogUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.tvTitle = null;
      target.tvContent = null;
    }
  }
}
