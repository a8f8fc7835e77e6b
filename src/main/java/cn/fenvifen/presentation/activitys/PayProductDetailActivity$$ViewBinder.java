/*
 * Wires the detail screen's product list and title bar into the activity's fields, and returns an
 * unbinder that sets them back to null. bind looks up each view by id through the Finder, which
 * treats both views as required, and casts each one to its field's type.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class PayProductDetailActivity$$ViewBinder<T extends cn.fenvifen.presentation.activitys.PayProductDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PayProductDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_products, "field 'lRecyclerView'");
    target.lRecyclerView =finder.castView(view, R.id.rv_products, "field 'lRecyclerView'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar =finder.castView(view, R.id.titleBar, "field 'titleBar'");
    return unbinder;
  }

  protected PayProductDetailUnbinder<T> createUnbinder(T target) {
    return new PayProductDetailUnbinder(target);
  }

  protected static class PayProductDetailUnbinder<T extends cn.fenvifen.presentation.activitys.PayProductDetailActivity> implements Unbinder {
    private T target;

    protected PayProductDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a second unbind throws instead
      // of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind set, so none of the activity's views stay referenced
     * after unbind.
     */
    protected void clearFields(T target) {
      target.lRecyclerView = null;
      target.titleBar = null;
    }
  }
}
