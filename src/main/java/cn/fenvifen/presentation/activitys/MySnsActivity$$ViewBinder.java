/*
 * Binds MySnsActivity's titleBar and webview fields to layout views by id, casting the web view to
 * PianoSnsWebView, and returns an unbinder that nulls both. A second unbind throws
 * IllegalStateException because the target is already cleared.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.PianoSnsWebView;

import com.fenvifen.frameworks.widget.TitleBar;

public class MySnsActivity$$ViewBinder<T extends MySnsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.titleBar = (TitleBar) view;
    // As with titleBar, findRequiredView fails if R.id.webview is absent from the layout.
    view = finder.castView(finder.findRequiredView(source, R.id.webview, ""), R.id.webview, "");
    target.webview = (PianoSnsWebView) view;
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends MySnsActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears the same two fields bind sets.
     */
    protected void releaseViews(T target) {
      target.titleBar = null;
      target.webview = null;
    }
  }
}
