/*
 * Changes the account's password, then logs in again with the new one. A click on btnOk checks the
 * three fields in order and sends changePwd in the background while a progress HUD shows. On
 * success it disables the button and starts loginWithNewPassword. The screen closes only after
 * that login succeeds.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.response.LoginResponse;
import cn.fenvifen.util.AccountValidator;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.async.ProgressHudFactory;
import com.fenvifen.frameworks.widget.TitleBar;
import com.kaopiz.kprogresshud.KProgressHUD;

public class UpdatePwdActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtPwd)
    EditText edtPwd;
    @BindView(R.id.edtNewPwd)
    EditText edtNewPwd;
    @BindView(R.id.edtConfirmNewPwd)
    EditText edtConfirmNewPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the system bar only when BaseActivity reports support for it.
        if (isSupportSystemBar()) {
            getSystemBarTint().setTintColor(getResources().getColor(R.color.colorPrimary_my));
        }

        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handling runs first; only btnOk is handled here.
        super.onClick(v);
        if (R.id.btnOk == v.getId()) {
            // Final so the background supplier and the callbacks below can read them.
            final String oldPwd = edtPwd.getText().toString();
            final String newPwd = edtNewPwd.getText().toString();
            String confirmPwd = edtConfirmNewPwd.getText().toString();

            // Checks run in this order and stop at the first failure, each with a toast and focus
            // on the field to fix: empty old password, old rejected by AccountValidator, empty new
            // password, new rejected, confirmation not equal to new.
            if (TextUtils.isEmpty(oldPwd)) {
                Toast("原密码不能为空");
                edtPwd.requestFocus();
                return;
            }
            // isValidAccount is applied to passwords here too; its rules decide when the old
            // password is reported as wrong.
            if (!AccountValidator.isValidAccount(oldPwd)) {
                Toast("原密码输入错误");
                edtPwd.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(newPwd)) {
                Toast("新密码不能为空");
                edtNewPwd.requestFocus();
                return;
            }
            if (!AccountValidator.isValidAccount(newPwd)) {
                Toast(getString(R.string.label_pwd_range));
                edtNewPwd.requestFocus();
                return;
            }
            // An exact, case-sensitive match with no trimming, so trailing spaces count.
            if (!newPwd.equals(confirmPwd)) {
                Toast("两次新密码不一致");
                edtConfirmNewPwd.requestFocus();
                return;
            }

            // The same HUD object is passed to c() on both the error path and the success path.
            final KProgressHUD progressHud = ProgressHudFactory.create(this).a(true).b("正在提交").a();

            AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
                @Override
                public Object call() {
                    return changePassword();
                }

                public LoginResponse changePassword() {
                    return HttpService.getAccoutService(getBaseContext()).changePwd(oldPwd,newPwd);
                }
            }).subscribe(new HttpResult() {
                @Override
                public void onError(int statusCode, String msg) {
                    // A failed change leaves the button enabled, so the user can correct the
                    // fields and try again.
                    progressHud.c();
                    Toast(msg);
                }

                @Override
                public void onDate(IResponse data) {
                    handleChangeSuccess((LoginResponse)data);
                }

                public void handleChangeSuccess(LoginResponse data) {
                    progressHud.c();
                    // Disabled to block a second submit; it is enabled again once the login with
                    // the new password finishes.
                    getFinder().getViewHelper().setEnabled(R.id.btnOk, false);
                    Toast("修改成功");
                    // Passes the new password, since the login follows a successful change.
                    loginWithNewPassword(newPwd);
                }
            });
        }
    }

    private void loginWithNewPassword(final String password) {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return login();
            }
            public LoginResponse login(){
                return HttpService.getAccoutService(getBaseContext()).login(UserPrefs.getTempPhoneNumber(), password);
            }
        }).subscribe(new HttpResult() {
            // A failed login shows its message and enables the button again; the screen stays open.
            @Override
            public void onError(int statusCode, String msg) {
                getFinder().getViewHelper().setEnabled(R.id.btnOk, true);
                Toast(msg);
            }
            @Override
            public void onDate(IResponse data) {
                handleLoginSuccess((LoginResponse)data);
            }
            // Re-enables the button, then closes the screen; this is the only finish call in this
            // class.
            public void handleLoginSuccess(LoginResponse data) {
                getFinder().getViewHelper().setEnabled(R.id.btnOk, true);
                finish();
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.activity_update_pwd;
    }
}
