/*
 * Connects MusicFilterResultActivity's four view fields to views found in the source by resource
 * id, and returns an unbinder that later sets them to null. bind must run before the activity
 * touches those fields, and each bind allows one unbind.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

import com.fenvifen.frameworks.widget.TitleBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MusicFilterResultActivity$$ViewBinder<T extends MusicFilterResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first through the protected createUnbinder, so a subclass can supply
    // its own; it holds the target until unbind.
    MusicFilterResultViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws if the id is absent from the layout, so a missing view fails at
    // bind time instead of showing up later as a null field.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'lRecyclerView'");
    target.lRecyclerView = finder.castView(view, R.id.recyclerView, "field 'lRecyclerView'");
    view = finder.findRequiredView(source, R.id.emptyViewNoData, "field 'emptyViewNoData'");
    target.emptyViewNoData = finder.castView(view, R.id.emptyViewNoData, "field 'emptyViewNoData'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    return unbinder;
  }

  protected MusicFilterResultViewUnbinder<T> createUnbinder(T target) {
    return new MusicFilterResultViewUnbinder<>(target);
  }

  protected static class MusicFilterResultViewUnbinder<T extends MusicFilterResultActivity> implements Unbinder {
    private T target;

    protected MusicFilterResultViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Setting target to null after clearing makes a second unbind call throw instead of quietly
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.titleBar = null;
      target.lRecyclerView = null;
      target.emptyViewNoData = null;
      target.tvDesc = null;
    }
  }
}
