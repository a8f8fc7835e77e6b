/*
 * Shows the launcher layout and adds a two-second pause in initIOThread after the base setup. It
 * then opens HomeActivity and finishes itself, and ignores back presses while it is shown.
 */
package cn.fenvifen.presentation.activitys;

import android.content.Intent;

import cn.fenvifen.R;
import cn.cyletro.projectbase.presentation.activitys.BaseLauncherActivity;

public class LauncherActivity extends BaseLauncherActivity {
    @Override
    public int layout() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initIOThread() throws Exception {
        super.initIOThread();
        //闪屏。
        Thread.sleep(2000);
    }

    @Override
    protected void initEnd() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
    }
}
