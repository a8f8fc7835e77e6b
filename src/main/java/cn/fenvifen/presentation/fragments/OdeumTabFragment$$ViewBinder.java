/*
 * Binds four required views of OdeumTabFragment to its fields: the LRecyclerView gv and the
 * loading, network-error and no-data empty views. It returns an unbinder that sets all four fields
 * to null; calling unbind a second time throws IllegalStateException.
 */
package cn.fenvifen.presentation.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class OdeumTabFragment$$ViewBinder<T extends OdeumTabFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    OdeumUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description if the id is absent, so the layout must
    // contain all four views.
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.emptyViewLoding, "field 'emptyViewLoding'");
    // The empty-state fields are plain View, so no cast is needed.
    target.emptyViewLoding = view;
    view = finder.findRequiredView(source, R.id.emptyViewNetError, "field 'emptyViewNetError'");
    target.emptyViewNetError = view;
    view = finder.findRequiredView(source, R.id.emptyViewNoData, "field 'emptyViewNoData'");
    target.emptyViewNoData = view;
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder.
   */
  protected OdeumUnbinder<T> createUnbinder(T target) {
    return new OdeumUnbinder<>(target);
  }

  protected static class OdeumUnbinder<T extends OdeumTabFragment> implements Unbinder {
    private T target;

    protected OdeumUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled below after the first unbind, so a second call fails here and does not
      // touch the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      releaseViews(target);

      this.target = null;
    }

    protected void releaseViews(T target) {
      target.gv = null;
      target.emptyViewLoding = null;
      target.emptyViewNetError = null;
      target.emptyViewNoData = null;
    }
  }
}
