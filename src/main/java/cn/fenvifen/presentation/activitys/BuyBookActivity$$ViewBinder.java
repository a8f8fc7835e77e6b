/*
 * Looks up the title bar of a BuyBookActivity by id and stores it in its field. It returns an
 * unbinder that sets the field back to null. A missing view id makes findRequiredView fail during
 * binding. createUnbinder is the overridable hook that decides which unbinder bind returns.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;

public class BuyBookActivity$$ViewBinder<T extends BuyBookActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    BuyBookUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    return unbinder;
  }

  protected BuyBookUnbinder<T> createUnbinder(T target) {
    return new BuyBookUnbinder<>(target);
  }

  protected static class BuyBookUnbinder<T extends BuyBookActivity> implements Unbinder {
    private T target;

    protected BuyBookUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: target is nulled after the first call, so repeating it
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.titleBar = null;
    }
  }
}
