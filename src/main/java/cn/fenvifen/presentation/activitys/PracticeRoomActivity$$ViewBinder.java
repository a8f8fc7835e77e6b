/*
 * Binds the three views PracticeRoomActivity uses (tab layout, view pager, title bar) from a view
 * source into the activity's fields, and returns an unbinder that clears them again. bind has to
 * run before the activity touches those fields. The returned ActivityUnbinder holds the target
 * until unbind, which nulls the fields and then drops the target, so a second unbind throws.
 */
package cn.fenvifen.presentation.activitys;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;

public class PracticeRoomActivity$$ViewBinder<T extends PracticeRoomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source
  ) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails for a missing id and uses the quoted field name in its message;
    // castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    return unbinder;
  }


  /**
   * Protected, so a subclass binder can return an unbinder that clears more fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends PracticeRoomActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.tabLayout = null;
      target.viewPager = null;
      target.titleBar = null;
    }
  }
}
