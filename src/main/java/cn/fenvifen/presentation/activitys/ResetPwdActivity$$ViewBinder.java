/*
 * Binds a ResetPwdActivity's six view fields, including the confirm-password box, to views looked
 * up by id in the source, and returns an unbinder that nulls them again. The activity must call
 * bind before using any of these fields. Each unbinder works once; calling unbind again throws
 * IllegalStateException.
 */
package cn.fenvifen.presentation.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first through the protected createUnbinder, so a subclass can substitute an unbinder
    // that clears more fields.
    ResetPwdActivityUnbinder<T> unbinder = createUnbinder(target);
    // A missing id makes findRequiredView fail, naming the field in quotes, so no bound field is
    // ever silently left null.
    target.edtName = finder.castView(finder.findRequiredView(source, R.id.edtName, "field 'edtName'"), R.id.edtName, "field 'edtName'");
    target.edtPhoneCode = finder.castView(finder.findRequiredView(source, R.id.edtPhoneCode, "field 'edtPhoneCode'"), R.id.edtPhoneCode, "field 'edtPhoneCode'");
    target.edtPwd = finder.castView(finder.findRequiredView(source, R.id.edtPwd, "field 'edtPwd'"), R.id.edtPwd, "field 'edtPwd'");
    target.edtConfirmPwd = finder.castView(finder.findRequiredView(source, R.id.edtConfirmPwd, "field 'edtConfirmPwd'"), R.id.edtConfirmPwd, "field 'edtConfirmPwd'");
    target.btnGetCode = finder.castView(finder.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode'"), R.id.btnGetCode, "field 'btnGetCode'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    return unbinder;
  }

  protected ResetPwdActivityUnbinder<T> createUnbinder(T target) {
    return new ResetPwdActivityUnbinder<>(target);
  }

  protected static class ResetPwdActivityUnbinder<T extends ResetPwdActivity> implements Unbinder {
    private T target;

    protected ResetPwdActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means this unbinder already ran, because the line after clearing nulls it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Nulls the same six fields bind set, so the unbound activity keeps no references to its
     * views.
     */
    protected void clearFields(T target) {
      target.edtName = null;
      target.edtPhoneCode = null;
      target.edtPwd = null;
      target.edtConfirmPwd = null;
      target.btnGetCode = null;
      target.titleBar = null;
    }
  }
}
