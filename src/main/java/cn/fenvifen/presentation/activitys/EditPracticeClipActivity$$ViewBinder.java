/*
 * Binds the title bar, delete button, name field and description field of
 * EditPracticeClipActivity, and clears all four again on unbind. bind resolves each id with
 * findRequiredView, casts the view to the field type and assigns it, then returns an unbinder that
 * keeps the target. unbind nulls the four fields through unbindViews and drops the target, so a
 * second call throws.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.ClearEditText;

import com.fenvifen.frameworks.widget.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class EditPracticeClipActivity$$ViewBinder<T extends EditPracticeClipActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built first, but the caller only receives it once every required view is
    // bound.
    EditPracticeClipActivity$$ViewBinder.EditPracticeClipUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.<View>findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.btnDel = finder.castView(finder.<View>findRequiredView(source, R.id.btnDel, "field 'btnDel'"), R.id.btnDel, "field 'btnDel'");
    target.edtClipName = finder.castView(finder.<View>findRequiredView(source, R.id.edtClipName, "field 'edtClipName'"), R.id.edtClipName, "field 'edtClipName'");
    target.edtClipDesc = finder.castView(finder.<View>findRequiredView(source, R.id.edtClipDesc, "field 'edtClipDesc'"), R.id.edtClipDesc, "field 'edtClipDesc'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it to supply its own unbinder type.
   */
  protected EditPracticeClipActivity$$ViewBinder.EditPracticeClipUnbinder<T> createUnbinder(T target) {
    return new EditPracticeClipActivity$$ViewBinder.EditPracticeClipUnbinder<>(target);
  }

  protected static class EditPracticeClipUnbinder<T extends EditPracticeClipActivity> implements Unbinder {
    private T target;

    protected EditPracticeClipUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, which turns a double unbind into an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * These assignments mirror the four in bind; a field added there must also be cleared here.
     */
    protected void unbindViews(T target) {
      target.titleBar = null;
      target.btnDel = null;
      target.edtClipName = null;
      target.edtClipDesc = null;
    }
  }
}
