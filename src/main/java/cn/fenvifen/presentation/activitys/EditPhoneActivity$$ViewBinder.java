/*
 * Binds the title bar, phone field, get-code button and code field of EditPhoneActivity, and nulls
 * all four again on unbind. bind looks up each id with findRequiredView, casts the view to the
 * field's declared type, assigns it and returns an unbinder holding the target. unbind clears the
 * fields through unbindViews and may be called only once.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class EditPhoneActivity$$ViewBinder<T extends EditPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first but returned only after all four lookups succeed.
    EditPhoneActivity$$ViewBinder.EditPhoneUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.<View>findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.edtPhone = finder.castView(finder.<View>findRequiredView(source, R.id.edtPhone, "field 'edtPhone'"), R.id.edtPhone, "field 'edtPhone'");
    target.btnGetCode = finder.castView(finder.<View>findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode'"), R.id.btnGetCode, "field 'btnGetCode'");
    target.edtPhoneCode = finder.castView(finder.<View>findRequiredView(source, R.id.edtPhoneCode, "field 'edtPhoneCode'"), R.id.edtPhoneCode, "field 'edtPhoneCode'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder subclass.
   */
  protected EditPhoneActivity$$ViewBinder.EditPhoneUnbinder<T> createUnbinder(T target) {
    return new EditPhoneActivity$$ViewBinder.EditPhoneUnbinder<>(target);
  }

  protected static class EditPhoneUnbinder<T extends EditPhoneActivity> implements Unbinder {
    private T target;

    protected EditPhoneUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target serves as the bound flag: after the first unbind it is null, so a repeated call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * The fields cleared here must match those assigned in bind, or a view would outlive the
     * unbind.
     */
    protected void unbindViews(T target) {
      target.titleBar = null;
      target.edtPhone = null;
      target.btnGetCode = null;
      target.edtPhoneCode = null;
    }
  }
}
