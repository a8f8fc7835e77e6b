/*
 * Binds the home list header's banner and four menu entries into a HomeHeaderViewHolder, using the
 * same bind-then-unbind cycle as the activity binder. Each field is found by id in the header view
 * passed as source, cast to its type and assigned. The unbinder returned by bind keeps the holder
 * until unbind nulls all five fields.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.HomeMenu;
import cn.bingoogolapple.bgabanner.BGABanner;

public class HomeActivity$HomeHeaderViewHolder$$ViewBinder<T extends cn.fenvifen.presentation.activitys.HomeActivity.HomeHeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup but is returned only after every view is found; if a
    // required view is missing, the fields assigned before it stay set.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btnMusicRoom, "field 'btnMusicRoom'");
    target.btnMusicRoom = (HomeMenu) finder.castView(view, R.id.btnMusicRoom, "field 'btnMusicRoom'");
    view = finder.findRequiredView(source, R.id.btnPianoRoom, "field 'btnPianoRoom'");
    target.btnPianoRoom = (HomeMenu) finder.castView(view, R.id.btnPianoRoom, "field 'btnPianoRoom'");
    view = finder.findRequiredView(source, R.id.btnPianoSNS, "field 'btnPianoSNS'");
    target.btnPianoSNS = (HomeMenu) finder.castView(view, R.id.btnPianoSNS, "field 'btnPianoSNS'");
    view = finder.findRequiredView(source, R.id.btnMine, "field 'btnMine'");
    target.btnMine = (HomeMenu) finder.castView(view, R.id.btnMine, "field 'btnMine'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (BGABanner) finder.castView(view, R.id.banner, "field 'banner'");
    return unbinder;
  }

  protected HomeHeaderViewHolderUnbinder<T> createUnbinder(T target) {
    return new HomeHeaderViewHolderUnbinder<T>(target);
  }

  protected static class HomeHeaderViewHolderUnbinder<T extends cn.fenvifen.presentation.activitys.HomeActivity.HomeHeaderViewHolder> implements Unbinder {
    private T target;

    protected HomeHeaderViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the fields makes a repeated unbind fail loudly rather than act on a
      // holder that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.btnMusicRoom = null;
      target.btnPianoRoom = null;
      target.btnPianoSNS = null;
      target.btnMine = null;
      target.banner = null;
    }
  }
}
