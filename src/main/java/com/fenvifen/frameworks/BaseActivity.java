package com.fenvifen.frameworks;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.altevan.viewbind.AVKit;
import com.altevan.viewbind.ViewFinder;
import com.fenvifen.frameworks.event.NetErrorEvent;
import com.fenvifen.frameworks.event.NoticeEvent;
import com.fenvifen.frameworks.event.ReloginEvent;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import cn.fenvifen.presentation.activitys.LoginActivity;
import cn.fenvifen.presentation.activitys.NoticeActivity;
import cn.fenvifen.presentation.dialog.UnForeknownNetErrorDialog;

/**
 * Base of the app's activities: sets layout() as the content view, offers a ViewFinder over it,
 * tints the status bar and registers on EventBus. The activity in front answers the events that
 * HttpResult posts for server codes no single caller handles.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The layout's Toolbar with id "toolbar", set as the support action bar; null when the layout has none.
     */
    protected Toolbar toolbar;
    private ViewFinder finder;
    private SystemBarTintManager systemBarTint;
    /** The resumed activity, the one that answers HttpResult's events. */
    private static BaseActivity front;

    public abstract int layout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        finder = new ViewFinder(content);

        int toolbarId = getResources().getIdentifier("toolbar", "id", getPackageName());
        View toolbarView = toolbarId == 0 ? null : findViewById(toolbarId);
        if (toolbarView instanceof Toolbar) {
            toolbar = (Toolbar) toolbarView;
            setSupportActionBar(toolbar);
        }

        if (isSupportSystemBar()) {
            // The tint view only shows over a translucent status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            systemBarTint = new SystemBarTintManager(this);
            systemBarTint.setStatusBarTintEnabled(true);
            // Keeps the layout below the tinted status bar instead of under it.
            content.setFitsSystemWindows(true);
        }

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        front = this;
    }

    @Override
    protected void onPause() {
        if (front == this) front = null;
        super.onPause();
    }

    /** Maintenance or forced update: the notice screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotice(NoticeEvent event) {
        if (front != this || this instanceof NoticeActivity) return;
        // once: the notice screen is in front from here on
        front = null;
        startActivity(new Intent(this, NoticeActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("_CODE", event.getCode()).putExtra("_DESC", event.getDesc()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetError(NetErrorEvent event) {
        if (front != this || getSupportFragmentManager().findFragmentByTag("netError") != null) return;
        Bundle args = new Bundle();
        args.putInt("code", event.getCode());
        args.putString("desc", event.getDesc());
        UnForeknownNetErrorDialog dialog = new UnForeknownNetErrorDialog();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "netError");
        getSupportFragmentManager().executePendingTransactions();
    }

    /** The session is no longer valid (the account is already logged out): sign in again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelogin(ReloginEvent event) {
        if (front != this) return;
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Target of android:onClick="onClick" in the layouts; subclasses switch on the view id.
     */
    @Override
    public void onClick(View v) {
    }

    protected boolean isSupportSystemBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * The status bar tint; null when isSupportSystemBar() is false.
     */
    protected SystemBarTintManager getSystemBarTint() {
        return systemBarTint;
    }

    protected void setTitle(String title) {
        super.setTitle(title);
    }

    public ViewFinder getFinder() {
        return finder;
    }

    /**
     * Binds the model's @DataBind fields onto the content view.
     */
    public void bind(Object data) {
        AVKit.bind(data, getFinder());
    }

    public void Toast(String msg) {
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Shows the fragment in the container, replacing the one there.
     */
    public void openFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * EventBus throws on register for classes without public @Subscribe methods, so this looks
     * for one in the classes between cls and stop.
     */
    static boolean hasSubscribers(Class<?> cls, Class<?> stop) {
        for (Class<?> c = cls; c != null && c != stop; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (Modifier.isPublic(method.getModifiers()) && method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
