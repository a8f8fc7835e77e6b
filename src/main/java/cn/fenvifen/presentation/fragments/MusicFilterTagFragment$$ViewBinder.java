/*
 * Binds MusicFilterTagFragment's recyclerView field to the required R.id.rv_tags_view view and
 * returns an unbinder that clears that field; a second unbind throws IllegalStateException.
 */
package cn.fenvifen.presentation.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class MusicFilterTagFragment$$ViewBinder<T extends MusicFilterTagFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_tags_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_tags_view, "field 'recyclerView'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends MusicFilterTagFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard makes a repeated unbind throw
      // instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      releaseViews(target);

      this.target = null;
    }

    protected void releaseViews(T target) {
      target.recyclerView = null;
    }
  }
}
