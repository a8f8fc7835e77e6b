/*
 * Shows the user's bound phone number, masked, with a button to bind or change it. onCreate binds
 * the views and asks a UserInfoPresenter to load the user info. The presenter reports back through
 * onUserInfoLoaded, which fills svPhone and the button label. An UpdateUserEvent delivered on the
 * main thread runs the same load again, so the screen refreshes after the number changes. Clicking
 * btnOk opens EditPhoneActivity.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.UserBody;
import cn.fenvifen.presentation.customview.SettingView;
import cn.fenvifen.presentation.events.UpdateUserEvent;
import cn.fenvifen.presentation.presenter.UserInfoPresenter;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.widget.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckPhoneActivity extends BaseActivity implements UserInfoPresenter.UserInfoView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.svPhone)
    SettingView svPhone;
    @BindView(R.id.btnOk)
    Button btnOk;
    UserInfoPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if (isSupportSystemBar()) {
            getSystemBarTint().setTintColor(getResources().getColor(R.color.colorPrimary_my));
        }
        // Views must be bound before the presenter starts loading, because its callback writes to
        // svPhone and btnOk.
        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);
        presenter = new UserInfoPresenter(this, this);
        presenter.loadUserInfo();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(UpdateUserEvent event){
        presenter.loadUserInfo();
    }
    @Override
    public void onUserInfoLoaded(UserBody userBody) {
        // An empty or null user name means no phone is bound, so the label shows unbound and the
        // button offers binding instead of changing.
        if(TextUtils.isEmpty(userBody.getUserName())) {
            svPhone.setValue("未绑定");
            btnOk.setText("绑定手机号");
        } else {
            // Names shorter than 7 characters are shown as they are. For example, 12345678901 has
            // characters 4 to 7 masked, giving 123****8901.
            String userName = userBody.getUserName();
            String maskedPhone = userName.length() < 7 ? userName : userName.substring(0,3) + "****" + userName.substring(7);
            svPhone.setValue(maskedPhone);
            btnOk.setText("修改手机号");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only btnOk is handled here; every click is first passed to the base class.
        if(R.id.btnOk == v.getId())
            openActivity(EditPhoneActivity.class);
    }

    @Override
    public int layout() {
        return R.layout.activity_check_phone;
    }
}
