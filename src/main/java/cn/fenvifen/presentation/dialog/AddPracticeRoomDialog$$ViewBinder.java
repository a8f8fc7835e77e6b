/*
 * Connects an AddPracticeRoomDialog to its inflated layout: bind looks up the view with id lv,
 * stores it in the dialog's lv field and sends each list item click to onItem with the clicked
 * position. The returned unbinder keeps that view so that unbind can remove the click listener and
 * clear the field. unbind may run only once; a second call throws IllegalStateException because
 * the target has already been dropped.
 */
package cn.fenvifen.presentation.dialog;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class AddPracticeRoomDialog$$ViewBinder<T extends AddPracticeRoomDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    AddPracticeRoomDialogUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItem'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    unbinder.sourceView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the clicked view and the row id are not used.
        target.onItem(p2);
      }
    });
    return unbinder;
  }

  protected AddPracticeRoomDialogUnbinder<T> createUnbinder(T target) {
    return new AddPracticeRoomDialogUnbinder<T>(target);
  }

  protected static class AddPracticeRoomDialogUnbinder<T extends AddPracticeRoomDialog> implements Unbinder {
    private T target;

    View sourceView;

    protected AddPracticeRoomDialogUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      ((AdapterView<?>) sourceView).setOnItemClickListener(null);
      target.lv = null;
    }
  }
}
