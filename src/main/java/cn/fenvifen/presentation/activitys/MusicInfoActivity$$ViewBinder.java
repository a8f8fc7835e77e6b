/*
 * Binds MusicInfoActivity's view fields by id and sends item clicks on the links list to the
 * activity's onItemLink with the clicked position. The title bar, info frame and links list are
 * required. The cover, expandable description and tag cloud are looked up as optional, so those
 * fields may end up null when a layout lacks them.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.SeeMoreTextView;
import cn.fenvifen.presentation.customview.TagCloudView;

import com.fenvifen.frameworks.widget.TitleBar;

public class MusicInfoActivity$$ViewBinder<T extends MusicInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    MusicInfoViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findOptionalView(source, R.id.tv_expand, null);
    target.tvExpand = finder.castView(view, R.id.tv_expand, "field 'tvExpand'");
    view = finder.findOptionalView(source, R.id.imgCover, null);
    target.imgCover = finder.castView(view, R.id.imgCover, "field 'imgCover'");
    view = finder.findOptionalView(source, R.id.tagCloudView, null);
    target.tagCloudView = finder.castView(view, R.id.tagCloudView, "field 'tagCloudView'");
    view = finder.findRequiredView(source, R.id.viewInfo, "field 'viewInfo'");
    target.viewInfo = finder.castView(view, R.id.viewInfo, "field 'viewInfo'");
    view = finder.findRequiredView(source, R.id.lvLinks, "field 'lvLinks' and method 'onItemLink'");
    target.lvLinks = finder.castView(view, R.id.lvLinks, "field 'lvLinks'");
    // The list view is kept in the unbinder so clearFields can remove its click listener, which
    // would otherwise keep calling into the activity.
    unbinder.linksView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The position from the click is passed straight through to the activity.
        target.onItemLink(position);
      }
    });
    return unbinder;
  }

  protected MusicInfoViewUnbinder<T> createUnbinder(T target) {
    return new MusicInfoViewUnbinder<>(target);
  }

  protected static class MusicInfoViewUnbinder<T extends MusicInfoActivity> implements Unbinder {
    private T target;

    View linksView;

    protected MusicInfoViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws because target was set to null the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.titleBar = null;
      target.tvExpand = null;
      target.imgCover = null;
      target.tagCloudView = null;
      target.viewInfo = null;
      ((AdapterView<?>) linksView).setOnItemClickListener(null);
      target.lvLinks = null;
    }
  }
}
