/*
 * Binds the seven views of a ControllerBarSettingDialog by id from the source: the title bar, the
 * color picker, three switches and two clickable rows. Each view is cast to its field's type. The
 * unbinder nulls the same seven fields and then forgets the target, so a second unbind throws
 * IllegalStateException. Unlike the other binders here, this class is final and builds its
 * unbinder directly, so there is no hook for supplying a different unbinder.
 */
package cn.fenvifen.presentation.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public final class ControllerBarSettingDialog$$ViewBinder<T extends ControllerBarSettingDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ControllerBarSettingDialogUnbinder<T> unbinder = new ControllerBarSettingDialogUnbinder<>(target);
    // castView checks the found view against the field's type and names the field in any failure
    // message.
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.colorPicker = finder.castView(finder.findRequiredView(source, R.id.color_picker, "field 'colorPicker'"), R.id.color_picker, "field 'colorPicker'");
    target.swicthMetronome = finder.castView(finder.findRequiredView(source, R.id.ws_metronome, "field 'swicthMetronome'"), R.id.ws_metronome, "field 'swicthMetronome'");
    target.switchSmartStart = finder.castView(finder.findRequiredView(source, R.id.ws_smartstart, "field 'switchSmartStart'"), R.id.ws_smartstart, "field 'switchSmartStart'");
    target.swicthStepping = finder.castView(finder.findRequiredView(source, R.id.ws_stepping, "field 'swicthStepping'"), R.id.ws_stepping, "field 'swicthStepping'");
    target.llHelp = finder.castView(finder.findRequiredView(source, R.id.ll_help, "field 'llHelp'"), R.id.ll_help, "field 'llHelp'");
    target.llScoreHistory = finder.castView(finder.findRequiredView(source, R.id.ll_score_history, "field 'llScoreHistory'"), R.id.ll_score_history, "field 'llScoreHistory'");
    return unbinder;
  }

  protected static final class ControllerBarSettingDialogUnbinder<T extends ControllerBarSettingDialog> implements Unbinder {
    private T target;

    protected ControllerBarSettingDialogUnbinder(T target) {
      this.target = target;
    }

    /**
     * No listeners are removed here; the switches, the picker and the rows keep theirs, and only
     * the field references are cleared.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.titleBar = null;
      target.colorPicker = null;
      target.swicthMetronome = null;
      target.switchSmartStart = null;
      target.swicthStepping = null;
      target.llHelp = null;
      target.llScoreHistory = null;

      target = null;
    }
  }
}
