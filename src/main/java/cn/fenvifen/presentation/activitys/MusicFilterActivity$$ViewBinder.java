/*
 * Looks up the title bar, the fragment container, the empty-state panel and its text view for the
 * music filter screen, and stores them in the activity. The returned unbinder sets all four fields
 * back to null, and it may be called only once. bind must run before the activity touches any of
 * these views.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;

public class MusicFilterActivity$$ViewBinder<T extends MusicFilterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    MusicFilterUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    // content is the container where each tag level is added. emptyViewNoData and tvDesc make up
    // the panel shown in its place when there is nothing to display.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.emptyViewNoData, "field 'emptyViewNoData'");
    target.emptyViewNoData = finder.castView(view, R.id.emptyViewNoData, "field 'emptyViewNoData'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    return unbinder;
  }

  /**
   * This overridable hook supplies the object that bind returns.
   */
  protected MusicFilterUnbinder<T> createUnbinder(T target) {
    return new MusicFilterUnbinder<T>(target);
  }

  protected static class MusicFilterUnbinder<T extends MusicFilterActivity> implements Unbinder {
    private T target;

    protected MusicFilterUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind has already run, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.titleBar = null;
      target.content = null;
      target.emptyViewNoData = null;
      target.tvDesc = null;
    }
  }
}
