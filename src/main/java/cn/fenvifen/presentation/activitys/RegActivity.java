/*
 * Registration screen where the user enters a phone number, a verification code and a password.
 * Phone checks, code sending and code checks go through a PhoneVerificationPresenter, which
 * answers through the PhoneVerificationView callbacks below. A get-code click runs
 * checkPhoneExists, then onPhoneChecked, then sendVerifyCode; onCodeSent then starts a 60-second
 * countdown on the button. A register click runs the local checks in submitRegister and then
 * verifyCode; onVerified then sends the register request through AsyncLoader, and on success hands
 * the phone and password back to the caller as the activity result.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.Constants;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.LoginResponse;
import cn.fenvifen.presentation.presenter.PhoneVerificationPresenter;
import cn.fenvifen.presentation.text.LinkClickMovementMethod;
import cn.fenvifen.h5.launcher.WebLauncher;
import cn.fenvifen.util.AccountValidator;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;
import com.altevan.basekit.util.ViewStatusUtils;

public class RegActivity extends BaseActivity implements PhoneVerificationPresenter.PhoneVerificationView {

    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtPhoneCode)
    EditText edtPhoneCode;
    @BindView(R.id.edtPwd)
    EditText edtPwd;
    @BindView(R.id.tvPt)
    TextView tvPt;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Built in onCreate with this activity as its view, so its answers arrive in onPhoneChecked,
     * onCodeSent, onVerified, onVerifyError and showError.
     */
    PhoneVerificationPresenter presenter;

    /**
     * Stays null until a code has been sent, which is why onDestroy checks it before cancelling.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PhoneVerificationPresenter(this, this);
        // Must come before the titleBar, edtPhoneCode and tvPt calls below, because the @BindView
        // fields are null until this runs.
        ButterKnife.bind(this);
        titleBar.enableBackNavigation((Activity) this);
        ViewStatusUtils.bindFocusChangeParentView(edtPhoneCode);
        if (isSupportSystemBar()) {
            getSystemBarTint().setTintColor(Color.TRANSPARENT);
        }
        setupUserProtocol();
    }

    /**
     * Turns the whole user_pt string into one link; tapping it opens the user protocol page with
     * WebLauncher.
     */
    private void setupUserProtocol() {
        String pt = getString(R.string.user_pt);
        SpannableString spannableString = new SpannableString(pt);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.txtcolor_tip));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                WebLauncher.openWeb(widget.getContext(), getString(R.string.user_protocol),
                        Constants.USER_PROTOCOL_URL);
            }
        };
        // The span runs from 0 to the full length, so every character is clickable;
        // EXCLUSIVE_EXCLUSIVE keeps text added at either edge later out of the link.
        spannableString
                .setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops a pressed link from painting a coloured background.
        tvPt.setHighlightColor(Color.TRANSPARENT);
        // append rather than setText, so any text tvPt already holds from the layout stays in
        // front of the link.
        tvPt.append(spannableString);
        // A ClickableSpan's onClick only fires when the TextView has a movement method that
        // dispatches link clicks.
        tvPt.setMovementMethod(LinkClickMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only btnReg and btnGetCode are handled here; any other id does nothing more in this
        // method.
        switch (v.getId()) {
            case R.id.btnReg:
                submitRegister();
                break;
            case R.id.btnGetCode:
                // Only emptiness is checked before a code is requested; the 11-character rule is
                // applied on submit.
                String phone = edtName.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast("手机号不能为空");
                    return;
                }
                // Disabled while the check runs so repeated taps start no parallel requests. It is
                // enabled again by onPhoneChecked for an existing number, by showError, or by the
                // countdown's onFinish.
                btnGetCode.setEnabled(false);
                presenter.checkPhoneExists(phone);
                break;
        }
    }

    /**
     * The checks run in order, and the first failure shows a toast and stops. For example,
     * "1380000" has 7 characters and stops at the length check. The password rule lives in
     * AccountValidator.isValidAccount. Passing every check only starts code verification;
     * registration waits for onVerified.
     */
    private void submitRegister() {
        String phone = edtName.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast("手机号不能为空");
            return;
        }
        if (phone.length() != 11) {
            Toast("手机号不规范");
            return;
        }
        String codeStr = edtPhoneCode.getText().toString();
        if (TextUtils.isEmpty(codeStr)) {
            Toast("验证码不能为空");
            return;
        }

        String pwd = edtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            Toast("密码不能为空");
            return;
        }
        if (!AccountValidator.isValidAccount(pwd)) {
            Toast("密码为6-20位数字或字母");
            return;
        }
        presenter.verifyCode(phone, codeStr);
    }

    @Override
    public void onPhoneChecked(boolean exist) {
        // On an existing phone the button is enabled again so another number can be tried.
        // Otherwise the code goes to the current text of edtName.
        if (exist) {
            btnGetCode.setEnabled(true);
            Toast("手机号已注册");
        } else {
            presenter.sendVerifyCode(edtName.getText().toString());
        }
    }

    @Override
    public void showError(String msg) {
        // Any presenter error frees the get-code button so the user can try again.
        if (btnGetCode != null) {
            btnGetCode.setEnabled(true);
        }
        Toast(msg);
    }

    @Override
    public void onCodeSent() {
        Toast("验证码获取成功");
        btnGetCode.setEnabled(false);
        // Runs for 60,000 ms with a tick every 1,000 ms, and the label shows whole remaining
        // seconds: with 42,300 ms left, l / 1000 is 42 and the label reads 重新获取(42S). The button
        // stays disabled until onFinish restores the label and enables it.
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
        // The presenter's message is not shown; the toast is always the same.
        Toast("验证码错误或失效");
    }

    @Override
    public void onVerified() {
        // The supplier reads edtName and edtPwd when the request runs, not when they were
        // validated, so edits made after submitting are what gets registered.
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return requestRegister();
            }

            public LoginResponse requestRegister() {
                return HttpService.getAccoutService(RegActivity.this).register(
                        edtName.getText().toString(), edtPwd.getText().toString());
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onDate(IResponse response) {
                // The cast relies on the response being the LoginResponse that requestRegister
                // returned.
                onRegisterSuccess((LoginResponse) response);
            }

            public void onRegisterSuccess(LoginResponse response) {
                // The caller receives the phone as "uname" and the password as "pwd" with
                // RESULT_OK, then this screen closes.
                Intent intent = new Intent();
                intent.putExtra("uname", edtName.getText().toString());
                intent.putExtra("pwd", edtPwd.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On failure the screen stays open with its fields intact, so the user can submit
                // again.
                Toast(errMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so the timer does not keep updating btnGetCode after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int layout() {
        // The layout whose ids the binder above looks up.
        return R.layout.activity_reg;
    }
}
