/*
 * Shows a tabbed practice room: a ViewPager of pages built by ProductPagerAdapter, with a
 * TabLayout linked to it and a title-bar right action that opens batch delete for the visible
 * page's items. openBatchDelete and onEventReload both read viewPager.getCurrentItem() and go
 * through pagerAdapter. Both therefore depend on onCreate having bound the views and built the
 * adapter first.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.presentation.adapter.ProductPagerAdapter;
import cn.fenvifen.presentation.events.ReloadEvent;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.widget.TitleBar;
import com.altevan.basekit.gson.GsonUtils;
import com.altevan.basekit.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeRoomActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    ProductPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSupportSystemBar()) {
            getSystemBarTint().setTintColor(0);
        }
        ButterKnife.bind(this);
        titleBar.enableBackNavigation((Activity) this);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBatchDelete();
            }
        });
        // Keeps up to two pages on each side of the visible one alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // Page titles come from the practice_room_tabs string array; setupWithViewPager then
        // builds the tabs from this adapter and keeps tab selection and swipes in step.
        pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.practice_room_tabs));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int layout() {
        return R.layout.activity_practice_room;
    }

    void openBatchDelete() {
        // Copies the visible page's item list, so the JSON handed on is a snapshot; an empty copy
        // shows a toast and nothing is opened.
        List list = (ArrayList) ((ArrayList) pagerAdapter.getItemsAt(viewPager.getCurrentItem())).clone();
        if (list.size() == 0) {
            CommonUtils.showToast(this, "没有数据");
            return;
        }
        Bundle bundle = new Bundle();
        // TAG_ACTION carries the page index, 0 or 1; on any other page no TAG_ACTION is put, while
        // TAG_DATA always carries the list as JSON.
        if (viewPager.getCurrentItem() == 0) {
            bundle.putInt("TAG_ACTION", 0);
        } else if (viewPager.getCurrentItem() == 1) {
            bundle.putInt("TAG_ACTION", 1);
        }
        bundle.putString("TAG_DATA", GsonUtils.getGson().toJson(list));
        openActivity(BatchDeleteActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReload(ReloadEvent e) {
        pagerAdapter.getFragment(viewPager.getCurrentItem()).loadData();
    }
}
