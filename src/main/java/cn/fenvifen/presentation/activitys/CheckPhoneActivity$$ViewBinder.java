/*
 * Binds the three view fields of CheckPhoneActivity from a view source and clears them again
 * later. bind looks up each id with findRequiredView, casts the view to the field's declared type
 * and assigns it, then returns an unbinder that holds the target. Calling unbind on that unbinder
 * nulls the same three fields. The unbinder works once: a second unbind call throws.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.SettingView;

import com.fenvifen.frameworks.widget.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class CheckPhoneActivity$$ViewBinder<T extends CheckPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups, but it is only returned if every required view
    // is found.
    CheckPhoneActivity$$ViewBinder.CheckPhoneUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.<View>findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.svPhone = finder.castView(finder.<View>findRequiredView(source, R.id.svPhone, "field 'svPhone'"), R.id.svPhone, "field 'svPhone'");
    target.btnOk = finder.castView(finder.<View>findRequiredView(source, R.id.btnOk, "field 'btnOk'"), R.id.btnOk, "field 'btnOk'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it to return its own unbinder subclass.
   */
  protected CheckPhoneActivity$$ViewBinder.CheckPhoneUnbinder<T> createUnbinder(T target) {
    return new CheckPhoneActivity$$ViewBinder.CheckPhoneUnbinder<>(target);
  }

  protected static class CheckPhoneUnbinder<T extends CheckPhoneActivity> implements Unbinder {
    private T target;

    protected CheckPhoneUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. It is null after the first unbind, so a repeated call
      // fails loudly instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference also stops the unbinder from keeping the activity reachable.
      target = null;
    }

    protected void unbindViews(T target) {
      target.titleBar = null;
      target.svPhone = null;
      target.btnOk = null;
    }
  }
}
