/*
 * Binds the title bar and list view of an OdeumDetailActivity by required id, and returns an
 * unbinder that nulls both. unbind can run only once, because it drops its target after clearing
 * the views.
 */
package cn.fenvifen.presentation.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class OdeumDetailActivity$$ViewBinder<T extends OdeumDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewsUnbinder<T> viewBinding = createUnbinder(target);

    // findRequiredView throws when the id is absent from source, and castView checks the view
    // against the field's type.
    viewBinding.target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");

    viewBinding.target.lv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");

    return viewBinding;
  }

  protected ViewsUnbinder<T> createUnbinder(T target) {
    return new ViewsUnbinder<>(target);
  }

  protected static class ViewsUnbinder<T extends OdeumDetailActivity> implements Unbinder {
    private T target;

    protected ViewsUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind sets.
     */
    protected void clearViews(T target) {
      target.titleBar = null;

      target.lv = null;
    }
  }
}
