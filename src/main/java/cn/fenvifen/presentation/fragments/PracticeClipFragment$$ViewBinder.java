/*
 * Binds PracticeClipFragment's ListView lv and routes its item clicks to target.onItemClick with
 * only the position. The unbinder keeps a reference to the same view. On unbind it removes that
 * click listener and sets lv to null; unbinding twice throws IllegalStateException.
 */
package cn.fenvifen.presentation.fragments;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class PracticeClipFragment$$ViewBinder<T extends PracticeClipFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ClipUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClick'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // Kept so releaseViews can still reach the view to remove its listener, independent of
    // target.lv.
    unbinder.itemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> p1, View p2, int p3, long p4) {
                // Only the position p3 is passed on; the parent view, item view and row id are
                // dropped.
                target.onItemClick(p3);
              }
            });
    return unbinder;
  }

  protected ClipUnbinder<T> createUnbinder(T target) {
    return new ClipUnbinder<>(target);
  }

  protected static class ClipUnbinder<T extends PracticeClipFragment> implements Unbinder {
    private T target;

    View itemView;

    protected ClipUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled below, so a second unbind fails here before touching the view again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      releaseViews(target);

      this.target = null;
    }

    protected void releaseViews(T target) {
      ((AdapterView<?>) itemView).setOnItemClickListener(null);

      // Runs after the listener is removed, so the fragment no longer holds the list view.
      target.lv = null;
    }
  }
}
