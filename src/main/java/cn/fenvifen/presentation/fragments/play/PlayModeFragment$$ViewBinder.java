/*
 * Finds the two play-mode views and the accompaniment and video buttons by id and assigns them to
 * the fragment's fields in that order. findRequiredView is used for each, so any of them missing
 * from the source fails the bind. The returned unbinder keeps only the fragment. unbind nulls all
 * four fields once and throws IllegalStateException on a second call.
 */
package cn.fenvifen.presentation.fragments.play;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PlayModeFragment$$ViewBinder<T extends PlayModeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PlayModeFragment$$ViewBinder.PlayModeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, cn.fenvifen.R.id.viewRelax, "field 'viewRelax'");
    target.viewRelax = finder.castView(view, cn.fenvifen.R.id.viewRelax, "field 'viewRelax'");
    view = finder.findRequiredView(source, cn.fenvifen.R.id.viewPlay, "field 'viewPlay'");
    target.viewPlay = finder.castView(view, cn.fenvifen.R.id.viewPlay, "field 'viewPlay'");
    view = finder.findRequiredView(source, cn.fenvifen.R.id.btnAccompany, "field 'btnAccompany'");
    target.btnAccompany = finder.castView(view, cn.fenvifen.R.id.btnAccompany, "field 'btnAccompany'");
    view = finder.findRequiredView(source, cn.fenvifen.R.id.btnVideo, "field 'btnVideo'");
    target.btnVideo = finder.castView(view, cn.fenvifen.R.id.btnVideo, "field 'btnVideo'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder.
   */
  protected PlayModeFragment$$ViewBinder.PlayModeUnbinder<T> createUnbinder(T target) {
    return new PlayModeFragment$$ViewBinder.PlayModeUnbinder<T>(target);
  }

  protected static class PlayModeUnbinder<T extends PlayModeFragment> implements Unbinder {
    private T target;

    protected PlayModeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target is the only record that unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    /**
     * Nulls each bound field so the fragment no longer holds these views.
     */
    protected void releaseFields(T target) {
      target.viewRelax = null;
      target.viewPlay = null;
      target.btnAccompany = null;
      target.btnVideo = null;
    }
  }
}
