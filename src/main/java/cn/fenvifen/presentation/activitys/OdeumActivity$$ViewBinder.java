/*
 * Binds the title bar, tab layout, view pager and drawer layout of an OdeumActivity, and returns
 * an unbinder that nulls the same four fields. Each lookup uses findRequiredView, which throws if
 * the id is missing from source. castView then checks the view against the field's type. unbind
 * works only once: it clears the views, then drops its reference to the target.
 */
package cn.fenvifen.presentation.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class OdeumActivity$$ViewBinder<T extends OdeumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewsUnbinder<T> viewBinding = createUnbinder(target);

    // Each field is set through viewBinding.target, which is the target passed in.
    viewBinding.target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");

    viewBinding.target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");

    viewBinding.target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");

    viewBinding.target.drawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'"), R.id.drawerLayout, "field 'drawerLayout'");

    return viewBinding;
  }

  protected ViewsUnbinder<T> createUnbinder(T target) {
    return new ViewsUnbinder<>(target);
  }

  protected static class ViewsUnbinder<T extends OdeumActivity> implements Unbinder {
    private T target;

    protected ViewsUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must name the same fields that bind sets, or some views outlive the unbind.
     */
    protected void clearViews(T target) {
      target.titleBar = null;

      target.tabLayout = null;

      target.viewPager = null;

      target.drawerLayout = null;
    }
  }
}
