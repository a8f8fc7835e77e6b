/*
 * Runs a login screen with two routes: phone and password through LoginPresenter, and WeChat
 * through UMShareAPI. A WeChat tap either fetches the profile directly, if the app is already
 * authorized, or first runs OAuth and then fetches it. The returned profile map becomes a
 * SocialLoginBody for the presenter. The presenter answers through onLoginSuccess or
 * onLoginFailed. On success the screen posts two EventBus events and leaves. A registration screen
 * opened with request code 100 that returns OK with "uname" and "pwd" extras fills in the form and
 * logs in automatically.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.request.body.SocialLoginBody;
import cn.fenvifen.presentation.events.BuyStatusEvent;
import cn.fenvifen.presentation.events.LoginSuccessEvent;
import cn.fenvifen.presentation.presenter.LoginPresenter;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.widget.TitleBar;
import com.altevan.basekit.LogKit;
import com.altevan.basekit.util.CommonUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoginPresenter.LoginView {
    /**
     * These views are assigned when ButterKnife.bind runs in onCreate, so they are null before
     * that call.
     */
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtPwd)
    EditText edtPwd;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSupportSystemBar()) {
            // As an ARGB color int, 0 is fully transparent.
            getSystemBarTint().setTintColor(0);
        }
        // Binding must come before the titleBar call on the next line, which would otherwise find
        // the field null.
        ButterKnife.bind(this);
        titleBar.enableBackNavigation((Activity) this);
        presenter = new LoginPresenter(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, so a saved temporary phone number refills the
        // name box each time, with the cursor placed after the last character.
        final String username = UserPrefs.getTempPhoneNumber();
        if (!TextUtils.isEmpty(username)) {
            edtName.setText(username);
            edtName.setSelection(username.length());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnForgetPwd:
                openActivity(ResetPwdActivity.class);
                break;
            case R.id.btnReg:
                // Request code 100 is matched in onActivityResult to pick up the new account.
                startActivityForResult(new Intent(this, RegActivity.class), 100);
                break;
            case R.id.btnLogin:
                login(edtName.getText().toString(), edtPwd.getText().toString());
                break;
            case R.id.btnLoginWechat:
                // An existing WeChat authorization skips the OAuth step and goes straight to
                // fetching the profile.
                if (UMShareAPI.get(this).isAuthorize(this, SHARE_MEDIA.WEIXIN)) {
                    loginWithWeixin();
                } else {
                    startWeixinOauth();
                }
                break;
        }
    }

    @Override
    public int layout() {
        return R.layout.activity_login;
    }

    private void removeWeixinAuth() {
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
    }

    private void loginWithWeixin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // A non-empty "errcode" in the profile map marks a failed fetch. The code shows
                // "errmsg", deletes the stored WeChat authorization and stops without calling the
                // presenter.
                if (!TextUtils.isEmpty(map.get("errcode"))) {
                    CommonUtils.showToast(LoginActivity.this, map.get("errmsg"));
                    removeWeixinAuth();
                    return;
                }
                SocialLoginBody body = new SocialLoginBody();
                body.setHeadImgUrl(map.get("profile_image_url"));
                body.setThirdPartyId(map.get("openid"));
                body.setuId(map.get("unionid"));
                body.setNickName(map.get("screen_name"));
                body.setType(0);
                presenter.loginWithThirdParty(body);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "获取微信信息失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }


    private void startWeixinOauth() {
        // Three outcomes, each with its own message: WeChat not installed, installed but not
        // supported, or OAuth started.
        boolean hasWechat = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        if (hasWechat) {
            if (UMShareAPI.get(this).isSupport(this, SHARE_MEDIA.WEIXIN)) {
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // The OAuth result map is not used; a successful authorization simply
                        // chains into the profile fetch.
                        loginWithWeixin();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        LogKit.e("doOauthVerify", throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Toast.makeText(getApplicationContext(), "取消微信登录", Toast.LENGTH_SHORT).show();
                        LogKit.d("doOauthVerify cancel");
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "暂不支持该机型", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    private void login(String name, String pwd) {
        // If either box is empty, the user sees a prompt and no request is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            Toast(getString(R.string.enter_name));
        } else {
            presenter.login(name, pwd, 1000L);
        }
    }


    @Override
    public void onLoginSuccess() {
        // Both events go out before the screen closes through onBackPressed.
        EventBus.getDefault().post(new LoginSuccessEvent());
        EventBus.getDefault().post(new BuyStatusEvent(true));
        onBackPressed();
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        Toast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    /**
     * Unlike login, this does nothing at all when either value is empty. Otherwise it shows both
     * values, moves the cursor to the end of the password and logs in.
     */
    private void fillAndLogin(String uname, String pwd) {
        if (!TextUtils.isEmpty(uname) && !TextUtils.isEmpty(pwd)) {
            edtName.setText(uname);
            edtPwd.setText(pwd);
            edtPwd.requestFocus();
            edtPwd.setSelection(pwd.length());
            presenter.login(uname, pwd, 1000L);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    fillAndLogin(data.getStringExtra("uname"), data.getStringExtra("pwd"));
                    break;
            }
        }
        // Every result is forwarded, whatever its request or result code, so the UMShareAPI
        // authorization callbacks can fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
