/*
 * Looks up the title bar and four setting rows of the profile screen and stores them in the
 * matching fields of the activity. The ids sv_song_recored and sv_pay_recored go to
 * songRecoredItem and payRecoredItem, so the field names do not follow the ids. The returned
 * unbinder sets all five fields back to null. It may run only once.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.SettingView;

import com.fenvifen.frameworks.widget.TitleBar;

public class MineActivity$$ViewBinder<T extends MineActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    MineUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent. castView
    // converts the view to the field's declared type, here TitleBar and then SettingView.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.headSetting, "field 'headSetting'");
    target.headSetting = finder.castView(view, R.id.headSetting, "field 'headSetting'");
    view = finder.findRequiredView(source, R.id.appSetting, "field 'appSetting'");
    target.appSetting = finder.castView(view, R.id.appSetting, "field 'appSetting'");
    view = finder.findRequiredView(source, R.id.sv_song_recored, "field 'songRecoredItem'");
    target.songRecoredItem = finder.castView(view, R.id.sv_song_recored, "field 'songRecoredItem'");
    view = finder.findRequiredView(source, R.id.sv_pay_recored, "field 'payRecoredItem'");
    target.payRecoredItem = finder.castView(view, R.id.sv_pay_recored, "field 'payRecoredItem'");
    return unbinder;
  }

  /**
   * This overridable hook supplies the object that bind returns.
   */
  protected MineUnbinder<T> createUnbinder(T target) {
    return new MineUnbinder<T>(target);
  }

  protected static class MineUnbinder<T extends MineActivity> implements Unbinder {
    private T target;

    protected MineUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind has already run, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Any field that is added to the binding must also be cleared here, or it keeps its view after
     * unbinding.
     */
    protected void clearFields(T target) {
      target.titleBar = null;
      target.headSetting = null;
      target.appSetting = null;
      target.songRecoredItem = null;
      target.payRecoredItem = null;
    }
  }
}
