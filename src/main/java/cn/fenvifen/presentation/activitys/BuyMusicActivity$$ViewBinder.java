/*
 * Binds six views of a BuyMusicActivity by id into its fields: the three lists, the balance text,
 * the amount text and the title bar. It returns an unbinder that sets all six back to null. Every
 * lookup uses findRequiredView, so a missing id fails binding instead of leaving a field null. The
 * unbinder keeps the only reference to the target and drops it after the first unbind.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.noscroll.NoScrollListview;

import com.fenvifen.frameworks.widget.TitleBar;

public class BuyMusicActivity$$ViewBinder<T extends BuyMusicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder only holds the target reference, so creating it before the lookups does not
    // depend on them succeeding.
    BuyMusicUnbinder<T> unbinder = createUnbinder(target);
    target.lvRequire = finder.castView(finder.findRequiredView(source, R.id.lvRequire, "field 'lvRequire'"), R.id.lvRequire, "field 'lvRequire'");
    target.lvBuyed = finder.castView(finder.findRequiredView(source, R.id.lvBuyed, "field 'lvBuyed'"), R.id.lvBuyed, "field 'lvBuyed'");
    target.lvContent = finder.castView(finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'"), R.id.lvContent, "field 'lvContent'");
    target.tvYue = finder.castView(finder.findRequiredView(source, R.id.tvYue, "field 'tvYue'"), R.id.tvYue, "field 'tvYue'");
    target.tvPayMoney = finder.castView(finder.findRequiredView(source, R.id.tvPayMoney, "field 'tvPayMoney'"), R.id.tvPayMoney, "field 'tvPayMoney'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected BuyMusicUnbinder<T> createUnbinder(T target) {
    return new BuyMusicUnbinder<>(target);
  }

  protected static class BuyMusicUnbinder<T extends BuyMusicActivity> implements Unbinder {
    private T target;

    protected BuyMusicUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Repeated unbind calls throw, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must null the same six fields that bind assigns, in step with any view added there.
     */
    protected void clearViews(T target) {
      target.lvRequire = null;
      target.lvBuyed = null;
      target.lvContent = null;
      target.tvYue = null;
      target.tvPayMoney = null;
      target.titleBar = null;
    }
  }
}
