/*
 * Binds the titleBar and recyclerView fields of a SysMsgActivity to views found by id in the given
 * source, and returns an Unbinder that later sets both fields back to null. Each lookup goes
 * through findRequiredView, so a layout missing either id fails during bind instead of leaving a
 * field null.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SysMsgActivity$$ViewBinder<T extends SysMsgActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SysMsgActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  protected SysMsgActivityUnbinder<T> createUnbinder(T target) {
    return new SysMsgActivityUnbinder<T>(target);
  }

  /**
   * Holds the target only until the first unbind; clearing it makes a second unbind throw instead
   * of touching the activity again.
   */
  protected static class SysMsgActivityUnbinder<T extends SysMsgActivity> implements Unbinder {
    private T target;

    protected SysMsgActivityUnbinder(T target) {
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
     * Subclasses can override this to clear further fields; it must null each field that bind set.
     */
    protected void unbindViews(T target) {
      target.titleBar = null;
      target.recyclerView = null;
    }
  }
}
