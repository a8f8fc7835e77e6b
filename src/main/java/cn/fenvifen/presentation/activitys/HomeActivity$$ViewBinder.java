/*
 * Binds the home screen's title bar, recycler list and piano button into a HomeActivity, and
 * clears them again later. bind creates the unbinder first, then finds each view by resource id in
 * the given source, casts it to the field's type and stores it on the target. The unbinder holds
 * the target until unbind nulls the same three fields.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HomeActivity$$ViewBinder<T extends cn.fenvifen.presentation.activitys.HomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lvHoeBook, "field 'lvHoeBook'");
    target.lvHoeBook = (LRecyclerView) finder.castView(view, R.id.lvHoeBook, "field 'lvHoeBook'");
    view = finder.findRequiredView(source, R.id.btnPiano, "field 'btnPiano'");
    target.btnPiano = (ImageView) finder.castView(view, R.id.btnPiano, "field 'btnPiano'");
    return unbinder;
  }

  protected HomeActivityUnbinder<T> createUnbinder(T target) {
    return new HomeActivityUnbinder<T>(target);
  }

  protected static class HomeActivityUnbinder<T extends cn.fenvifen.presentation.activitys.HomeActivity> implements Unbinder {
    private T target;

    protected HomeActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the fields are cleared means unbind works once; a second call throws
      // instead of touching an activity that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.titleBar = null;
      target.lvHoeBook = null;
      target.btnPiano = null;
    }
  }
}
