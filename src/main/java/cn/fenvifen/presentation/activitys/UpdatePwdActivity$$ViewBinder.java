/*
 * Binds four fields of an UpdatePwdActivity, titleBar and the three password EditTexts, to views
 * found by id in the given source, and returns an Unbinder that nulls them again. Each lookup is
 * required, so a layout missing any of the four ids fails inside bind rather than leaving a null
 * field for onClick.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    UpdatePwdActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.edtPwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edtPwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.edtNewPwd, "field 'edtNewPwd'");
    target.edtNewPwd = finder.castView(view, R.id.edtNewPwd, "field 'edtNewPwd'");
    view = finder.findRequiredView(source, R.id.edtConfirmNewPwd, "field 'edtConfirmNewPwd'");
    target.edtConfirmNewPwd = finder.castView(view, R.id.edtConfirmNewPwd, "field 'edtConfirmNewPwd'");
    return unbinder;
  }

  protected UpdatePwdActivityUnbinder<T> createUnbinder(T target) {
    return new UpdatePwdActivityUnbinder<T>(target);
  }

  /**
   * Holds the activity only until unbind. The field is cleared afterwards, so a repeated unbind
   * throws instead of running twice.
   */
  protected static class UpdatePwdActivityUnbinder<T extends UpdatePwdActivity> implements Unbinder {
    private T target;

    protected UpdatePwdActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(target);
      target = null;
    }

    /**
     * Clears the same four fields that bind set; subclasses that override it add their own.
     */
    protected void unbindViews(T target) {
      target.titleBar = null;
      target.edtPwd = null;
      target.edtNewPwd = null;
      target.edtConfirmNewPwd = null;
    }
  }
}
