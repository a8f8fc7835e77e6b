/*
 * Binds the titleBar and tvContent fields of a SysMsgDetailActivity to views found by id in the
 * given source, and returns an Unbinder that nulls them again. Each view is required, so a layout
 * without either id fails during bind.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;

public class SysMsgDetailActivity$$ViewBinder<T extends SysMsgDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SysMsgDetailActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    return unbinder;
  }

  protected SysMsgDetailActivityUnbinder<T> createUnbinder(T target) {
    return new SysMsgDetailActivityUnbinder<T>(target);
  }

  /**
   * Keeps its target only until the first unbind; calling unbind again throws
   * IllegalStateException.
   */
  protected static class SysMsgDetailActivityUnbinder<T extends SysMsgDetailActivity> implements Unbinder {
    private T target;

    protected SysMsgDetailActivityUnbinder(T target) {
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
     * Subclasses can override this to clear more fields; it must null each field that bind set.
     */
    protected void unbindViews(T target) {
      target.titleBar = null;
      target.tvContent = null;
    }
  }
}
