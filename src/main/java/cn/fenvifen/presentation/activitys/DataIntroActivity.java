/*
 * Displays the static activity_data_intro layout; it extends plain Activity, with no binding or
 * presenter.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.os.Bundle;

import cn.fenvifen.R;

public class DataIntroActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_intro);
    }
}
