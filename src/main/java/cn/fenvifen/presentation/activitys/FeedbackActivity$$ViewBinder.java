/*
 * Binds the feedback activity's title bar and feedback edit text from the given source through the
 * Finder, and returns an unbinder that later clears both fields. The fields are usable only
 * between bind and unbind, and unbind may run just once, since a second call throws.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class FeedbackActivity$$ViewBinder<T extends cn.fenvifen.presentation.activitys.FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps only the target, so it can null these
    // same two fields later.
    FeedbackUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup: the description string names the field in the error raised if the id is
    // absent.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.edtFeedback, "field 'edtFeedback'");
    target.edtFeedback = finder.castView(view, R.id.edtFeedback, "field 'edtFeedback'");
    return unbinder;
  }

  protected FeedbackUnbinder<T> createUnbinder(T target) {
    return new FeedbackUnbinder<T>(target);
  }

  protected static class FeedbackUnbinder<T extends cn.fenvifen.presentation.activitys.FeedbackActivity> implements Unbinder  {
    private T target;

    protected FeedbackUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.titleBar = null;
      target.edtFeedback = null;
    }
  }
}
