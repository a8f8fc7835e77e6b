/*
 * Finds the RecyclerView with id recyclerView in the given source and stores it in the header's
 * field. It returns an unbinder that clears that field once.
 */
package cn.fenvifen.presentation.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

@SuppressWarnings("ALL")
public class HomeHotHeaderView$$ViewBinder<T extends cn.fenvifen.presentation.customview.HomeHotHeaderView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    cn.fenvifen.presentation.customview.HomeHotHeaderView$$ViewBinder.HomeHotHeaderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This is a required lookup, so a layout without this id fails here instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  protected HomeHotHeaderUnbinder<T> createUnbinder(T target) {
    return new HomeHotHeaderUnbinder<T>(target);
  }

  protected static class HomeHotHeaderUnbinder<T extends cn.fenvifen.presentation.customview.HomeHotHeaderView> implements Unbinder {
    private T target;

    protected HomeHotHeaderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the target reference is dropped after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearView(target);
      target = null;
    }

    protected void clearView(T target) {
      target.recyclerView = null;
    }
  }
}
