/*
 * Finds the audition button by id and assigns it to the fragment. It returns an unbinder whose
 * first unbind call nulls that field; a second call throws IllegalStateException.
 */
package cn.fenvifen.presentation.fragments.play;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuditionPlayModeFragment$$ViewBinder<T extends AuditionPlayModeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AuditionPlayModeFragment$$ViewBinder.AuditionUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, cn.fenvifen.R.id.btnAudition, "field 'btnAudition'");
    target.btnAudition = finder.castView(view, cn.fenvifen.R.id.btnAudition, "field 'btnAudition'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder type.
   */
  protected AuditionPlayModeFragment$$ViewBinder.AuditionUnbinder<T> createUnbinder(T target) {
    return new AuditionPlayModeFragment$$ViewBinder.AuditionUnbinder<T>(target);
  }

  protected static class AuditionUnbinder<T extends AuditionPlayModeFragment> implements Unbinder {
    private T target;

    protected AuditionUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that have already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target) {
      target.btnAudition = null;
    }
  }
}
