/*
 * Supplies a two-page pager, a recent-practice page and a practice-clip page, which are created
 * once in the constructor and returned by position. Titles come from the caller's array, indexed
 * the same way. getItemsAt lets callers read a page's items through the ItemsProvider interface.
 */
package cn.fenvifen.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fenvifen.presentation.fragments.PracticeClipFragment;
import cn.fenvifen.presentation.fragments.RecentPracticeFragment;
import com.fenvifen.frameworks.PageContent;

import java.util.List;

public class ProductPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fixed at 2 to match the fragments array; titles must hold at least two entries, or
     * getPageTitle throws for position 1.
     */
    final int pageCount = 2;

    private String titles[];

    private PageContent[] fragments;
    FragmentManager fragmentManager;


    public ProductPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        fragments = new PageContent[]{RecentPracticeFragment.newInstance(),
                PracticeClipFragment.newInstance()
        };
        fragmentManager = fm;
        this.titles = titles;

    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public PageContent getFragment(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public List getItemsAt(int position) {
        // Each page must implement ItemsProvider, or this cast throws ClassCastException.
        return getFragment(position) != null ? ((ItemsProvider) getFragment(position)).getItems() : null;

    }

    @Override
    public int getCount() {
        return pageCount;
    }

    public interface ItemsProvider {
        List getItems();
    }
}
