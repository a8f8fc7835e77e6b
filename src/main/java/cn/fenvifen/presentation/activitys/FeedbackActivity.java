/*
 * Shows a feedback form whose title-bar right button submits the typed text, prefixed with the
 * phone's brand and model, to the account service through an AsyncLoader. On success the field is
 * cleared and a success toast is shown; on error the returned message is toasted. onCreate must
 * bind the views before it adds listeners, since titleBar and edtFeedback stay null until bound.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.util.ToastUtils;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtFeedback)
    EditText edtFeedback;
    @Override
    public int layout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is tinted only when the base activity reports support for it.
        if (isSupportSystemBar()) {
            getSystemBarTint().setTintColor(getResources().getColor(R.color.colorPrimary_my));
        }
        // Must come before the listener setup below, which dereferences the bound fields.
        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback();
            }
        });
        edtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Warns only when the length is exactly 200, so a paste that jumps from 190 to 210
                // characters passes without the warning.
                if (s.length() == 200) {
                    Toast("已输入200字符,不能再输入了");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void sendFeedback() {
        // Built once per submit, e.g. brand X and model Y give "brand:X, model:Y;", and the
        // feedback text is appended right after the semicolon.
        final String deviceInfo= "brand:"+ Build.BRAND +", model:"+Build.MODEL+";";
        final String feedbackText = edtFeedback.getText().toString();
        // Empty text stops here with a prompt toast, and no request is made.
        if (TextUtils.isEmpty(feedbackText)) {
            Toast("请输入反馈意见");
            return;
        }
        // Any plain space rejects the whole text, e.g. "good app" is refused, while tabs or
        // newlines pass.
        if (feedbackText.contains(" ")) {
            Toast("请不要包含空格");
            return;
        }
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return requestFeedback();
            }

            public IResponse<Object> requestFeedback() {
                // deviceInfo and feedbackText are final locals, so this supplier can capture them
                // for the background call.
                return HttpService.getAccoutService(getBaseContext()).feedback(deviceInfo+feedbackText);
            }
        }).subscribe(new HttpResult<IResponse<Object>>() {
            @Override
            public void onError(int code, String message) {
                Toast(message);
            }

            @Override
            public void onDate(IResponse<Object> objectIResponse) {
                // Clearing the field after success means pressing submit again hits the empty-text
                // check instead of resending.
                edtFeedback.setText("");
                ToastUtils.makeToast(getBaseContext(), R.string.feedback_success).show();
            }
        });
    }

}
