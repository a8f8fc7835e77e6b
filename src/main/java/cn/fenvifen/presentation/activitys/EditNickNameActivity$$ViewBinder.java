/*
 * Binds the title bar and nickname field of EditNickNameActivity from a view source and nulls them
 * again on unbind. bind resolves each id with findRequiredView, casts the view to the field type,
 * assigns it and returns an unbinder tied to the target. That unbinder may be used only once.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.ClearEditText;

import com.fenvifen.frameworks.widget.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class EditNickNameActivity$$ViewBinder<T extends EditNickNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    EditNickNameActivity$$ViewBinder.EditNickNameUnbinder<T> unbinder = createUnbinder(target);
    // A missing or wrongly typed view for either id stops binding at that field.
    target.titleBar = finder.castView(finder.<View>findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.edtNickName = finder.castView(finder.<View>findRequiredView(source, R.id.edtNickName, "field 'edtNickName'"), R.id.edtNickName, "field 'edtNickName'");
    return unbinder;
  }

  protected EditNickNameActivity$$ViewBinder.EditNickNameUnbinder<T> createUnbinder(T target) {
    return new EditNickNameActivity$$ViewBinder.EditNickNameUnbinder<>(target);
  }

  protected static class EditNickNameUnbinder<T extends EditNickNameActivity> implements Unbinder {
    private T target;

    protected EditNickNameUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing the reference releases the activity once its views are cleared.
      target = null;
    }

    protected void unbindViews(T target) {
      target.titleBar = null;
      target.edtNickName = null;
    }
  }
}
