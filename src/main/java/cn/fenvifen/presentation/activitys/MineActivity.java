/*
 * Shows the signed-in user's profile page. onCreate binds the views, starts loading the user info
 * and writes the app version into the app setting row. An UpdateUserEvent starts another load.
 * Each loaded UserBody is kept in user, passed to bind, and used for the balance row and the
 * avatar. The QR dialog opens only once a user has been stored. When the settings screen, opened
 * with request code 999, returns OK, this screen closes as well.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.UserBody;
import cn.fenvifen.presentation.customview.SettingView;
import cn.fenvifen.presentation.dialog.MyQRDialog;
import cn.fenvifen.presentation.events.UpdateUserEvent;
import cn.fenvifen.presentation.presenter.UserInfoPresenter;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.widget.TitleBar;
import com.bumptech.glide.Glide;
import com.altevan.kits.bitmap.GlideUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity extends BaseActivity implements UserInfoPresenter.UserInfoView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.headSetting)
    SettingView headSetting;
    @BindView(R.id.appSetting)
    SettingView appSetting;
    @BindView(R.id.sv_song_recored)
    SettingView songRecoredItem;
    @BindView(R.id.sv_pay_recored)
    SettingView payRecoredItem;
    UserInfoPresenter presenter;
    private UserBody user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (isSupportSystemBar()) {
            getSystemBarTint().setTintColor(getResources().getColor(R.color.colorPrimary_my));
        }
        titleBar.enableBackNavigation((Activity) this);
        presenter = new UserInfoPresenter(this, this);
        presenter.loadUserInfo();
        try {
            // Shows "V" followed by versionName; for example, a versionName of "2.1" shows "V2.1".
            // If the package lookup fails, the error is only printed and the row keeps its
            // previous value.
            appSetting.setValue("V" + getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread and starts another load; the result arrives again through
     * onUserInfoLoaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(UpdateUserEvent e) {
        presenter.loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.headSetting:
                openActivity(MyInfoActivity.class);
                break;
            case R.id.snsSetting:
                openActivity(MySnsActivity.class);
                break;
            case R.id.appSetting:
                startActivityForResult(new Intent(this, MySettingActivity.class), 999);
                break;
            case R.id.myqr:
                // The dialog is built on every tap, but it is shown only when a user has already
                // loaded. Before the first load the tap does nothing visible.
                MyQRDialog dialog = new MyQRDialog();
                dialog.setUser(user);
                if (user != null) {
                    dialog.show(getSupportFragmentManager(), "myqr");
                }
                break;
            case R.id.sv_song_recored://点歌记录
                openActivity(PayProductsActivity.class);
                break;
            case R.id.sv_pay_recored://充值记录
                RechargeActivity.openRecharge(this);
                break;
        }
    }

    @Override
    public int layout() {
        return R.layout.activity_mine;
    }

    @Override
    public void onUserInfoLoaded(UserBody user) {
        // The user is stored before anything else, so the QR dialog can use the latest data.
        this.user = user;
        bind(user);
        payRecoredItem.setValue(getString(R.string.punctuation_mark_rmb) + user.getMoney());
        // Loads the avatar into the imgHead view inside the head row. It uses the application
        // context, shows a placeholder until the image arrives and turns off the fade-in.
        Glide.with(getApplicationContext())
                .load(GlideUtils.getNoTokenUrl(user.getImageUrl()))
                .placeholder(R.drawable.default_head_for_mine)
                .dontAnimate()
                .into((ImageView) headSetting.findViewById(R.id.imgHead));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used when opening the settings screen; any other code is ignored
        // here.
        if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                onBackPressed();
            }
        }
    }

}
