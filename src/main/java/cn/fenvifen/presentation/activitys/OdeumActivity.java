/*
 * Hosts three tab fragments in a view pager, with tab titles taken from R.array.odeum_tabs.
 * currentFragment follows the selected page. On each selection the fragment reloads its data if
 * isReload reports true. The title bar gives back navigation and a right button that opens
 * MusicFilterActivity, and the drawer is locked closed.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.presentation.adapter.FragmentTabAdapter;
import cn.fenvifen.presentation.fragments.OdeumTabFragment;
import cn.cyletro.projectbase.utils.TimeoutLoad;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.PageContent;
import com.fenvifen.frameworks.widget.TitleBar;

/**
 * 琴房
 */
public class OdeumActivity extends BaseActivity {
  @BindView(R.id.titleBar) TitleBar titleBar;
  @BindView(R.id.tabLayout) TabLayout tabLayout;
  @BindView(R.id.viewPager) ViewPager viewPager;
  @BindView(R.id.drawerLayout) DrawerLayout drawerLayout;
  private PageContent currentFragment;
  /**
   * Created once per activity with arguments 2, 1, 0 in that order. Pager position i maps to
   * tabFragments[i] and to the i-th title in the string array, so the three must stay in the same
   * order.
   */
  private PageContent[] tabFragments = {
      OdeumTabFragment.newInstance(2),
      OdeumTabFragment.newInstance(1),
      OdeumTabFragment.newInstance(0),

  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TimeoutLoad.load(getApplication());
    ButterKnife.bind(this);
    titleBar.enableBackNavigation(this);
    titleBar.setRightClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        openActivity(MusicFilterActivity.class);
      }
    });

    // The limit of 4 is above the three pages, so once created, no page is destroyed while the
    // user switches tabs.
    viewPager.setOffscreenPageLimit(4);
    viewPager.setAdapter(
        new FragmentTabAdapter(getSupportFragmentManager(), tabFragments, getResources().getStringArray(R.array.odeum_tabs)));
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // The position indexes tabFragments directly, so it must match the order the adapter was
        // given.
        currentFragment = tabFragments[position];
        if (currentFragment.isReload()) {
          currentFragment.loadData();
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    // ViewPager does not call onPageSelected for the first page, so the starting tab is set here
    // by hand, and its loadData is not called by this code.
    currentFragment = tabFragments[0];
    // Runs after setAdapter, so the tabs are built from the adapter's titles.
    tabLayout.setupWithViewPager(viewPager);
    // Locked closed, so a swipe cannot open the drawer.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
  }

  @Override public int layout() {
    return R.layout.activity_odeum;
  }
}
