/*
 * Wires the products screen's RecyclerView and title bar into the activity's fields, and returns
 * an unbinder that clears them. bind finds each view by id through the Finder, which treats both
 * as required, and casts it to the field's type.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class PayProductsActivity$$ViewBinder<T extends cn.fenvifen.presentation.activitys.PayProductsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PayProductsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_products, "field 'recyclerView'");
    target.recyclerView =finder.castView(view, R.id.rv_products, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar =finder.castView(view, R.id.titleBar, "field 'titleBar'");
    return unbinder;
  }

  protected PayProductsUnbinder<T> createUnbinder(T target) {
    return new PayProductsUnbinder(target);
  }

  protected static class PayProductsUnbinder<T extends cn.fenvifen.presentation.activitys.PayProductsActivity> implements Unbinder {
    private T target;

    protected PayProductsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once cleared, the target is null, so a repeated unbind fails with IllegalStateException
      // rather than running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned.
     */
    protected void clearFields(T target) {
      target.recyclerView = null;
      target.titleBar = null;
    }
  }
}
