/*
 * Wires the payment record screen's title bar and record list into the activity's fields, and
 * returns an unbinder that nulls them. bind finds each view by id through the Finder, which treats
 * both as required, and casts it to the field's type.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class PayRecoredActivity$$ViewBinder<T extends cn.fenvifen.presentation.activitys.PayRecoredActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PayRecoredUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar =finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_recoreds, "field 'lRecyclerView'");
    target.lRecyclerView =finder.castView(view, R.id.rv_recoreds, "field 'lRecyclerView'");
    return unbinder;
  }

  protected PayRecoredUnbinder<T> createUnbinder(T target) {
    return new PayRecoredUnbinder(target);
  }

  protected static class PayRecoredUnbinder<T extends cn.fenvifen.presentation.activitys.PayRecoredActivity> implements Unbinder {
    private T target;

    protected PayRecoredUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Sets to null exactly the two fields that bind filled in.
     */
    protected void clearFields(T target) {
      target.titleBar = null;
      target.lRecyclerView = null;
    }
  }
}
