/*
 * In packages ending in ".dev", a started service shows a small floating label in the bottom-right
 * corner naming the current backend environment, taken from Constants.DEVS at the index
 * UserPrefs.getTest() returns. Tapping the label opens a dialog listing every environment. Picking
 * a different one stores the new index, clears Hawk storage, logs out, relaunches the launch
 * activity and kills the process, so the app starts again with the new choice. Each start command
 * calls show, isAdd stops the label from being added twice, and onDestroy removes it. The overlay
 * and the dialog both take a window type chosen by API level.
 */
package cn.cyletro.projectbase.application;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenvifen.httpservice.Constants;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.cyletro.projectbase.R;

import com.orhanobut.hawk.Hawk;
import com.altevan.basekit.LogKit;

import permissions.dispatcher.PermissionUtils;

public class DevService extends Service {
    private WindowManager windowManager;
    private View view;
    private TextView textView;
    /**
     * Set only after the view is actually added to the window manager; remove checks it so that a
     * view that was never added is not removed.
     */
    private boolean isAdd;

    public static void openDevMode(Context context) {
        if (context.getPackageName().endsWith(".dev")) {
            context.startService(new Intent(context, DevService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogKit.d("DevService onCreate..");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command; a second call finds isAdd already true and returns without
        // adding anything.
        show(this);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        remove();
    }

    public void show(Context context) {
        // The service passes itself here, so this check passes; an Application context returns
        // without showing anything.
        if (context instanceof Application) {
            return;
        }
        if (isAdd) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);

        view = View.inflate(context, R.layout.layout_window_dev, null);
        textView = (TextView) view.findViewById(R.id.tvPro);
        // The stored test index must be a valid position in Constants.DEVS.
        textView.setText(Constants.DEVS[UserPrefs.getTest()]);
        int type;
        // API levels 19 to 24 use TYPE_TOAST and skip the permission check. Other levels use
        // TYPE_PHONE, or TYPE_APPLICATION_OVERLAY from API 26, and need SYSTEM_ALERT_WINDOW. For
        // example, API 23 uses a toast window with no check, while API 25 uses TYPE_PHONE and is
        // checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 25) { //19=4.4
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //26=8.0.0
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                // Without the permission the app details screen opens and nothing is added, so
                // isAdd stays false and a later start command can try again.
                openPermissionSettings();
                return;
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("切换环境-需要重启")
                        .setItems(Constants.DEVS, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing the environment already in use does nothing, which
                                // avoids a pointless restart.
                                if (UserPrefs.getTest() == which) {
                                    return;
                                }
                                restart(which);
                            }

                            private void restart(int index) {
                                UserPrefs.setTest(index);
                                textView.setText(Constants.DEVS[index]);
                                restartApplication(context);
                            }
                        });
                AlertDialog dialog = builder.create();
                int type;
                // The dialog is built from the overlay's service context rather than an activity,
                // so it uses the same overlay window type to be allowed on screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 25) { //19=4.4
                    type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //26=8.0.0
                        type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        type = WindowManager.LayoutParams.TYPE_PHONE;
                    }

                }
                dialog.getWindow().setType(type);
                dialog.show();
            }
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        windowManager.addView(view, layoutParams);
        isAdd = true;
    }

    private void openPermissionSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Together the two branches cover every API level: 9 and above open the standard app
        // details settings for this package, and 8 and below open the settings app's older
        // installed-app details activity.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    private void restartApplication(Context context) {
        // Stored Hawk data and the login session are cleared before restarting, so the new
        // environment starts without old data. Killing the process after launching the intent
        // makes the new process run Application.onCreate again with the stored index.
        Hawk.deleteAll();
        HttpService.getAccoutService(context).logout();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    public void remove() {
        // Returns quietly when show never added the view, for example when the overlay permission
        // was missing.
        if (windowManager == null || view == null || !isAdd) {
            return;
        }
        windowManager.removeView(view);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
