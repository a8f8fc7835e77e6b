/*
 * Binds the find-device activity's title bar and device list view from the given source through
 * the Finder, and returns an unbinder that later clears both fields. The fields are usable only
 * between bind and unbind, and unbind may run just once, since a second call throws.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class FindPianoDeviceActivity$$ViewBinder<T extends cn.fenvifen.presentation.activitys.FindPianoDeviceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and holds only the target, whose two fields it will null on
    // unbind.
    FindPianoDeviceUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup: the description string names the field in the error raised if the id is
    // absent.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    return unbinder;
  }

  protected FindPianoDeviceUnbinder<T> createUnbinder(T target) {
    return new FindPianoDeviceUnbinder<T>(target);
  }

  protected static class FindPianoDeviceUnbinder<T extends cn.fenvifen.presentation.activitys.FindPianoDeviceActivity> implements Unbinder  {
    private T target;

    protected FindPianoDeviceUnbinder(T target) {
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
      target.lv = null;
    }
  }
}
