/*
 * Binds the six view fields of a RegActivity to views found by id in the given source, and returns
 * an unbinder that later sets those same fields back to null. bind has to run before the activity
 * touches any of these fields. Each unbinder can be used once; a second unbind throws
 * IllegalStateException.
 */
package cn.fenvifen.presentation.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class RegActivity$$ViewBinder<T extends RegActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup through a protected factory, so a subclass can return
    // its own unbinder with a wider clearFields.
    RegActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id, rather than leaving the field null.
    target.edtName = finder.castView(finder.findRequiredView(source, R.id.edtName, "field 'edtName'"), R.id.edtName, "field 'edtName'");
    target.edtPhoneCode = finder.castView(finder.findRequiredView(source, R.id.edtPhoneCode, "field 'edtPhoneCode'"), R.id.edtPhoneCode, "field 'edtPhoneCode'");
    target.edtPwd = finder.castView(finder.findRequiredView(source, R.id.edtPwd, "field 'edtPwd'"), R.id.edtPwd, "field 'edtPwd'");
    target.tvPt = finder.castView(finder.findRequiredView(source, R.id.tvPt, "field 'tvPt'"), R.id.tvPt, "field 'tvPt'");
    target.btnGetCode = finder.castView(finder.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode'"), R.id.btnGetCode, "field 'btnGetCode'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    return unbinder;
  }

  protected RegActivityUnbinder<T> createUnbinder(T target) {
    return new RegActivityUnbinder<>(target);
  }

  protected static class RegActivityUnbinder<T extends RegActivity> implements Unbinder {
    private T target;

    protected RegActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "already unbound" marker: it is nulled right after clearing, so a
      // repeated unbind lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity holds no view references after
     * unbinding.
     */
    protected void clearFields(T target) {
      target.edtName = null;
      target.edtPhoneCode = null;
      target.edtPwd = null;
      target.tvPt = null;
      target.btnGetCode = null;
      target.titleBar = null;
    }
  }
}
