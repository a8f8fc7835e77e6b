/*
 * Finds the list, loading and no-data views in the source by id, assigns them to the fragment's
 * fields, and sends list item clicks to the fragment's onItemClick with only the position. bind
 * returns an unbinder that holds the fragment and the list view. Calling unbind on it detaches the
 * click listener and nulls the three fields, and a second unbind call throws
 * IllegalStateException.
 */
package cn.fenvifen.presentation.fragments;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RecentPracticeFragment$$ViewBinder<T extends RecentPracticeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the list view can be recorded on it as soon as it is found.
    RecentPracticeFragment$$ViewBinder.RecentPracticeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, cn.fenvifen.R.id.lv, "field 'lv' and method 'onItemClick'");
    target.lv = finder.castView(view, cn.fenvifen.R.id.lv, "field 'lv'");
    // The view is kept on the unbinder because releaseFields needs it to remove the listener, even
    // though it also nulls target.lv.
    unbinder.listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded. The parent, the row view and the row id are dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, cn.fenvifen.R.id.emptyViewLoding, "field 'loading'");
    target.loading = finder.castView(view, cn.fenvifen.R.id.emptyViewLoding, "field 'loading'");
    view = finder.findRequiredView(source, cn.fenvifen.R.id.emptyViewNoData, "field 'noData'");
    target.noData = finder.castView(view, cn.fenvifen.R.id.emptyViewNoData, "field 'noData'");
    return unbinder;
  }

  protected RecentPracticeFragment$$ViewBinder.RecentPracticeUnbinder<T> createUnbinder(T target) {
    return new RecentPracticeFragment$$ViewBinder.RecentPracticeUnbinder<T>(target);
  }

  protected static class RecentPracticeUnbinder<T extends RecentPracticeFragment> implements Unbinder {
    private T target;

    View listView;

    protected RecentPracticeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. It is null after the first unbind, so a repeat call
      // throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target) {
      ((AdapterView<?>) listView).setOnItemClickListener(null);
      target.lv = null;
      target.loading = null;
      target.noData = null;
    }
  }
}
