/*
 * Binds the titleBar and the smtt WebView field of a VideoPlayerActivity to views found by id in
 * the given source, and returns an Unbinder that nulls both again. Both lookups are required, so
 * bind fails on a layout without either id.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;
import com.tencent.smtt.sdk.WebView;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    VideoPlayerActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    return unbinder;
  }

  protected VideoPlayerActivityUnbinder<T> createUnbinder(T target) {
    return new VideoPlayerActivityUnbinder<T>(target);
  }

  /**
   * Keeps the activity until the first unbind; a second unbind throws IllegalStateException.
   */
  protected static class VideoPlayerActivityUnbinder<T extends VideoPlayerActivity> implements Unbinder {
    private T target;

    protected VideoPlayerActivityUnbinder(T target) {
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
     * Nulling webview here does not pause or destroy it; the activity does that in its own
     * lifecycle methods.
     */
    protected void unbindViews(T target) {
      target.titleBar = null;
      target.webview = null;
    }
  }
}
