/*
 * Binds a new phone number to the account in four steps: check, send code, verify and bind.
 * btnGetCode validates the number and asks PhoneVerificationPresenter whether the number is
 * already bound. onPhoneChecked then either reports the number as bound or has the presenter send
 * a code, and onCodeSent starts a 60-second countdown on the button. btnOk validates again and,
 * once a code has been sent, asks the presenter to verify it. onVerified then calls
 * bindPhoneNumber and, on success, posts UpdateUserEvent and closes the screen.
 */
package cn.fenvifen.presentation.activitys;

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
import cn.fenvifen.presentation.events.UpdateUserEvent;
import cn.fenvifen.presentation.presenter.PhoneVerificationPresenter;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class EditPhoneActivity extends BaseActivity implements PhoneVerificationPresenter.PhoneVerificationView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.edtPhoneCode)
    EditText edtPhoneCode;

    PhoneVerificationPresenter phoneVerifier;
    /**
     * Set from each check's result, for the number held in checkedPhone.
     */
    private boolean phoneBound;
    /**
     * The number given to the last existence check. verifyAndBind compares it with the current
     * field so a bound result for an older number is not reported for a different one.
     */
    private String checkedPhone;
    /**
     * Kept so onDestroy can cancel it. It stays null until a code has been sent.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);
        phoneVerifier = new PhoneVerificationPresenter(this,this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Read once for both branches; the btnOk branch validates it again inside verifyAndBind.
        String phone = edtPhone.getText().toString();
        switch (v.getId()) {
            case R.id.btnGetCode:
                if(TextUtils.isEmpty(phone)) {
                    Toast("手机号不能为空");
                    return;
                }

                // Only the length is checked, so any 11 characters pass here.
                if(phone.length() != 11) {
                    Toast("手机号不规范");
                    return;
                }

                // Disabled before the async check to avoid repeated requests. It is re-enabled by
                // showError, when the number is reported bound, or when the countdown ends.
                btnGetCode.setEnabled(false);
                // Recorded before the async check so the later phoneBound result can be matched to
                // this exact number.
                checkedPhone = phone;
                phoneVerifier.checkPhoneExists(phone);
                break;
            case R.id.btnOk:
                verifyAndBind(phone);
                break;
        }

    }

    private void verifyAndBind(String phone) {
        if(TextUtils.isEmpty(phone)) {
            Toast("手机号不能为空");
            return;
        }

        if(phone.length() != 11) {
            Toast("手机号不规范");
            return;
        }

        String code2Verify = edtPhoneCode.getText().toString();
        if(TextUtils.isEmpty(code2Verify)) {
            Toast("验证码不能为空");
            return;
        }

        // A sent code takes priority. Otherwise the message depends on whether the last check
        // found this same number bound. For example, if the check reported a number as bound and
        // the user presses btnOk with that number and a typed code, the toast says it is already
        // bound instead of asking for a code.
        if(phoneVerifier.isCodeSent()){
            phoneVerifier.verifyCode(phone,code2Verify);
        }else if(phoneBound && phone.equals(checkedPhone)) {
            Toast("手机号已被绑定");
        }else {
            Toast("请先获取验证码");
        }
    }

    @Override
    public void onPhoneChecked(boolean bound) {
        // phoneBound is stored in both branches, so a later unbound result replaces an earlier
        // bound one.
        phoneBound = bound;
        if(bound) {
            btnGetCode.setEnabled(true);
            Toast("手机号已被绑定");
        }else{
            // Reads the field at callback time rather than using checkedPhone.
            phoneVerifier.sendVerifyCode(edtPhone.getText().toString());
        }
    }

    @Override
    public void showError(String message) {
        // btnGetCode is null when the views are not bound, so the null check avoids a crash while
        // still showing the message.
        if (null != btnGetCode)
            btnGetCode.setEnabled(true);
        Toast(message);
    }

    @Override
    public void onCodeSent() {
        Toast("验证码获取成功");
        // The button stays disabled for the whole countdown; onFinish re-enables it.
        btnGetCode.setEnabled(false);
        // A total of 60000 ms with a tick every 1000 ms makes the label count down in whole
        // seconds.
        countDownTimer = new CountDownTimer(60000, 1000){
            @Override
            public void onTick(long l) {
                // l is the remaining time in milliseconds, and integer division truncates it. For
                // example, 59400 ms shows as (59S).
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
    public void onVerifyError(String err) {
        // The presenter's error text is ignored and a fixed message is always shown.
        Toast("验证码错误或失效");
    }

    @Override
    public void onVerified() {
        // The field is read again here, and this value is the number that gets bound.
        final String phone = edtPhone.getText().toString();
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return bindPhone();
            }

            public IResponse<Object> bindPhone() {
                return HttpService.getAccoutService(getBaseContext()).bindPhoneNumber(phone);
            }
        }).subscribe(new HttpResult<IResponse<Object>>() {
            @Override
            public void onError(int code, String msg) {
                Toast(msg);
            }

            @Override
            public void onDate(IResponse<Object> result) {
                // Subscribers such as CheckPhoneActivity reload and show the new masked number.
                EventBus.getDefault().post(new UpdateUserEvent());
                Toast("修改成功");
                finish();
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.activity_edit_phone;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching the button after the activity is destroyed.
        if (null != countDownTimer)
            countDownTimer.cancel();
        super.onDestroy();
    }
}
