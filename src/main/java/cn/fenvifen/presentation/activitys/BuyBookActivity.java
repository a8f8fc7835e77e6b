/*
 * Simple screen that enables back navigation on its title bar and opens RechargeActivity when the
 * view with id viewMyYue is clicked.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.widget.TitleBar;

public class BuyBookActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.enableBackNavigation((Activity) this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // Clicks arrive through BaseActivity's onClick; other ids are ignored here.
            case R.id.viewMyYue:
                openActivity(RechargeActivity.class);
                break;
        }
    }

    @Override
    public int layout() {
        return R.layout.activity_buy_book;
    }
}
