/*
 * Password-reset screen for a registered phone number: the user requests a code, enters it with a
 * new password typed twice, and the reset request is sent once the code is verified. It uses the
 * same PhoneVerificationPresenter flow as registration, but a code is sent only when the number is
 * already registered. The phoneChecked flag records that result and gates submitReset. onResume
 * pre-fills the phone from UserPrefs, and onDestroy cancels the code countdown.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.response.LoginResponse;
import cn.fenvifen.presentation.presenter.PhoneVerificationPresenter;
import cn.fenvifen.util.AccountValidator;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;
import com.altevan.basekit.util.ViewStatusUtils;

public class ResetPwdActivity extends BaseActivity implements PhoneVerificationPresenter.PhoneVerificationView {

    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtPhoneCode)
    EditText edtPhoneCode;
    @BindView(R.id.edtPwd)
    EditText edtPwd;
    @BindView(R.id.edtConfirmPwd)
    EditText edtConfirmPwd;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    PhoneVerificationPresenter presenter;
    /**
     * Becomes true only when the presenter reports the number as registered, and nothing sets it
     * back to false for the rest of this activity's life.
     */
    private boolean phoneChecked;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PhoneVerificationPresenter(this, this);
        ButterKnife.bind(this);
        titleBar.enableBackNavigation((Activity) this);
        ViewStatusUtils.bindFocusChangeParentView(edtPhoneCode);
        if (isSupportSystemBar()) {
            getSystemBarTint().setTintColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen replaces whatever is in edtName with
        // the stored phone whenever one is present.
        String phone = UserPrefs.getTempPhoneNumber();
        if (!TextUtils.isEmpty(phone)) {
            edtName.setText(phone);
            // Places the cursor after the last digit of the filled-in number.
            edtName.setSelection(phone.length());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSubmit:
                submitReset();
                break;
            case R.id.btnGetCode:
                String phone = edtName.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast("手机号不能为空");
                    return;
                }
                // The number must be exactly 11 characters before any code is requested.
                if (phone.length() != 11) {
                    Toast("手机号不规范");
                    return;
                }

                // Disabled during the check; showError, an unregistered result in onPhoneChecked,
                // or the countdown's end enable it again.
                btnGetCode.setEnabled(false);
                presenter.checkPhoneExists(phone);
                break;
        }
    }

    private void submitReset() {
        String phone = edtName.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast("手机号不能为空");
            return;
        }
        if (phone.length() != 11) {
            Toast("手机号不规范");
            return;
        }
        // Blocks submitting until a get-code attempt has found a registered number.
        if (!phoneChecked) {
            Toast("请先获取验证码");
            return;
        }
        String codeStr = edtPhoneCode.getText().toString();
        if (TextUtils.isEmpty(codeStr)) {
            Toast("验证码不能为空");
            return;
        }

        String pwd = edtPwd.getText().toString();
        String confirmPwd = edtConfirmPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            Toast("密码不能为空");
            return;
        }
        if (!AccountValidator.isValidAccount(pwd)) {
            Toast(getString(R.string.label_pwd_range));
            return;
        }
        // Compared only after the password passed the range check; for example, "abc123" against
        // "abc124" stops here.
        if (!pwd.equals(confirmPwd)) {
            Toast("两次密码输入不一致");
            return;
        }
        presenter.verifyCode(phone, codeStr);
    }

    @Override
    public void onPhoneChecked(boolean exist) {
        // A reset needs an existing account, so a registered number leads on to sending the code
        // and an unknown one frees the button again.
        if (exist) {
            phoneChecked = true;
            presenter.sendVerifyCode(edtName.getText().toString());
        } else {
            btnGetCode.setEnabled(true);
            Toast("手机号未注册,不能重置密码");
        }
    }

    @Override
    public void showError(String msg) {
        if (btnGetCode != null) {
            btnGetCode.setEnabled(true);
        }
        Toast(msg);
    }

    @Override
    public void onCodeSent() {
        Toast("验证码获取成功");
        btnGetCode.setEnabled(false);
        // 60,000 ms in 1,000 ms ticks; with 15,800 ms left, l / 1000 is 15 and the label reads
        // 重新获取(15S).
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                btnGetCode.setText(String.format("重新获取(%s)", String.valueOf(l / 1000) + "S"));
            }

            @Override
            public void onFinish() {
                btnGetCode.setText(R.string.get_code);
                btnGetCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onVerifyError(String msg) {
        // Shows a fixed toast; the presenter's message is dropped.
        Toast("验证码错误或失效");
    }

    @Override
    public void onVerified() {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return requestReset();
            }

            public LoginResponse requestReset() {
                // The phone and new password are read from the fields when the request runs.
                return HttpService.getAccoutService(getBaseContext()).forgetPassword(
                        edtName.getText().toString(), edtPwd.getText().toString());
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onDate(IResponse response) {
                onResetSuccess((LoginResponse) response);
            }

            // No activity result is set; after the toast the screen simply closes.
            public void onResetSuccess(LoginResponse response) {
                Toast("重置密码成功,请登录");
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Toast(errMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not touch btnGetCode after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int layout() {
        return R.layout.activity_reset_pwd;
    }
}
