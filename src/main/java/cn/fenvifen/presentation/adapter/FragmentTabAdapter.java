/*
 * Serves a fixed array of fragments as pager pages, with a parallel array of titles. The page
 * count follows the fragment array, so titles must be at least as long. getItem hands back the
 * same fragment instances instead of creating new ones.
 */
package cn.fenvifen.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;
    private String[] titles;
    FragmentManager fragmentManager;

    public FragmentTabAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);

        fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
