/*
 * Binds the two views a NoticeActivity uses and returns an unbinder that later clears them. bind
 * looks up each required view in source by id, casts it to the field's type and stores it on the
 * target. The returned ViewsUnbinder holds that same target until unbind nulls those same fields,
 * so bind and clearViews must name the same fields.
 */
package cn.fenvifen.presentation.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewsUnbinder<T> viewBinding = createUnbinder(target);

    viewBinding.target.imgNotice = finder.castView(finder.findRequiredView(source, R.id.imgNotice, "field 'imgNotice'"), R.id.imgNotice, "field 'imgNotice'");

    viewBinding.target.tvDesc = finder.castView(finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'"), R.id.tvDesc, "field 'tvDesc'");

    return viewBinding;
  }

  protected ViewsUnbinder<T> createUnbinder(T target) {
    return new ViewsUnbinder<>(target);
  }

  protected static class ViewsUnbinder<T extends NoticeActivity> implements Unbinder {
    private T target;

    protected ViewsUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.imgNotice = null;

      target.tvDesc = null;
    }
  }
}
