/*
 * Scanning screen built on Dm7ScanActivity, which receives this screen's layout and container ids.
 * It keeps the screen on, checks permissions through ScanPermissions, and opens
 * ScannerResultActivity with request code 100 for each non-empty decode. When that screen returns
 * RESULT_OK, this one closes too.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.presentation.activitys.dm7.Dm7ScanActivity;

import com.fenvifen.frameworks.widget.TitleBar;

public class ScanActivity extends Dm7ScanActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window format and the keep-screen-on flag are set before super.onCreate, so they are in
        // place before the base class sets up its content.
        Window window = getWindow();
        window.setFormat(PixelFormat.TRANSLUCENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);
        // Runs after binding; the answer returns through onRequestPermissionsResult.
        ScanPermissions.checkAndRequest(this);
    }

    void onCaptureReady() {

    }

    @Override
    public void onDecoded(String text, Bundle bundle) {
        // An empty or null decode opens nothing.
        if (!TextUtils.isEmpty(text)) {
            Intent intent = new Intent(this, ScannerResultActivity.class);
            intent.putExtra("RESULT", text);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ScanPermissions.handleResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, a cancel included, leaves the scanner open for another scan.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public int getContainerId() {
        return R.id.capture_container;
    }
}
