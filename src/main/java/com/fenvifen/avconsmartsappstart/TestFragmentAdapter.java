package com.fenvifen.avconsmartsappstart;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import gogo.gogomusic.R;

/**
 * Pages of the home banner: one TestFragment per banner drawable, in the order banner1 to banner4.
 */
public class TestFragmentAdapter extends FragmentPagerAdapter {
	private static final int[] CONTENT = {R.drawable.banner1, R.drawable.banner2, R.drawable.banner3, R.drawable.banner4};

	public TestFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return TestFragment.newInstance(CONTENT[position]);
	}

	@Override
	public int getCount() {
		return CONTENT.length;
	}
}
