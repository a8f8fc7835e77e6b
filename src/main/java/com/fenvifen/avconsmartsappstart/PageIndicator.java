/*
 * Contract for an indicator that follows a ViewPager: it listens to page changes, binds to a pager
 * at an optional start position, and forwards page-change events to another listener.
 */
package com.fenvifen.avconsmartsappstart;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
