/*
 * Connects a PianoSnsActivity to its title bar and web view and returns an unbinder that clears
 * both fields again. bind looks up each id with findRequiredView, which throws when the view is
 * missing from the layout. It then casts the view and stores it in the activity's field.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.PianoSnsWebView;

import com.fenvifen.frameworks.widget.TitleBar;

public class PianoSnsActivity$$ViewBinder<T extends PianoSnsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PianoSnsViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    return unbinder;
  }

  protected PianoSnsViewUnbinder<T> createUnbinder(T target) {
    return new PianoSnsViewUnbinder<>(target);
  }

  @SuppressWarnings("unchecked")
  protected static class PianoSnsViewUnbinder<T extends PianoSnsActivity> implements Unbinder {
    private T target;

    protected PianoSnsViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Nulls both view fields so the activity no longer holds its views after unbinding.
     */
    protected void unbindViews(T target) {
      target.titleBar = null;
      target.webview = null;
    }
  }
}
