/*
 * Shows the practice record layout; the activity only binds the title bar and enables its back
 * navigation.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.widget.TitleBar;

public class PracticeRecordActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before titleBar is used on the next line.
        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);
    }

    @Override
    public int layout() {
        return R.layout.activity_practice_record;
    }
}
