/*
 * Binds RechargeActivity's six views into its fields and routes taps on the preset-amount grid to
 * target.onItem. The returned unbinder holds both the target and the grid view, because on unbind
 * it must remove the grid's item-click listener as well as null every field. Calling unbind twice
 * throws, since target is null after the first call.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source
  ) {
    RechargeActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lvPayType, "field 'lvPayType'");
    target.lvPayType = finder.castView(view, R.id.lvPayType, "field 'lvPayType'");
    // The message names both the field and the method, so a missing gvPrep id reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.gvPrep, "field 'gvPrep' and method 'onItem'");
    target.gvPrep = finder.castView(view, R.id.gvPrep, "field 'gvPrep'");
    // Kept on the unbinder so unbindViews can still reach the grid and clear its listener,
    // whatever the activity's field holds by then.
    unbinder.gvPrepView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position p2 is forwarded; the parent, row view and row id are
          // ignored.
          target.onItem(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.tvYue, "field 'tvYue'");
    target.tvYue = finder.castView(view, R.id.tvYue, "field 'tvYue'");
    view = finder.findRequiredView(source, R.id.tvMyYue, "field 'tvMyYue'");
    target.tvMyYue = finder.castView(view, R.id.tvMyYue, "field 'tvMyYue'");
    view = finder.findRequiredView(source, R.id.edtRecharge, "field 'edtRecharge'");
    target.edtRecharge = finder.castView(view, R.id.edtRecharge, "field 'edtRecharge'");
    return unbinder;
  }


  protected RechargeActivityUnbinder<T> createUnbinder(T target) {
    return new RechargeActivityUnbinder<T>(target);
  }

  protected static class RechargeActivityUnbinder<T extends RechargeActivity> implements Unbinder {
    private T target;

    /**
     * Set in bind before any unbind can happen; unbindViews casts it back to AdapterView to remove
     * the listener.
     */
    View gvPrepView;

    protected RechargeActivityUnbinder(T target) {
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
      target.lvPayType = null;
      ((AdapterView<?>) gvPrepView).setOnItemClickListener(null);
      target.gvPrep = null;
      target.tvYue = null;
      target.tvMyYue = null;
      target.edtRecharge = null;
    }
  }
}
