/*
 * Binds the head image, the name text and the QR image views of a MyQRDialog by id from the
 * source, and returns an unbinder that nulls those three fields. The unbinder holds the target
 * only until its first unbind; a second call throws IllegalStateException. createUnbinder is a
 * protected hook, so a subclass binder can supply a different unbinder.
 */
package cn.fenvifen.presentation.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class MyQRDialog$$ViewBinder<T extends MyQRDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    MyQRDialogUnbinder<T> unbinder = createUnbinder(target);
    target.imgHead = finder.castView(finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'"), R.id.imgHead, "field 'imgHead'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.imgQR = finder.castView(finder.findRequiredView(source, R.id.imgQR, "field 'imgQR'"), R.id.imgQR, "field 'imgQR'");
    return unbinder;
  }

  protected MyQRDialogUnbinder<T> createUnbinder(T target) {
    return new MyQRDialogUnbinder<T>(target);
  }

  protected static class MyQRDialogUnbinder<T extends MyQRDialog> implements Unbinder {
    private T target;

    protected MyQRDialogUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Only the field references are cleared; the bitmap set on imgQR is left as it is.
     */
    protected void clearViews(T target) {
      target.imgHead = null;
      target.tvName = null;
      target.imgQR = null;
    }
  }
}
