/*
 * Lets the user edit their nickname and save it to the server. onCreate prefills the field from
 * the "nickName" intent extra. Clicking btnOk validates the text, runs the account update call
 * through AsyncLoader and delivers the outcome to an HttpResult. On success it posts
 * UpdateUserEvent so subscribers reload the user, shows a toast and closes the screen.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.LoginResponse;
import cn.fenvifen.presentation.customview.ClearEditText;
import cn.fenvifen.presentation.events.UpdateUserEvent;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class EditNickNameActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtNickName)
    ClearEditText edtNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSupportSystemBar()) {
            getSystemBarTint().setTintColor(getResources().getColor(R.color.colorPrimary_my));//通知栏所需颜色
        }
        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);

        String nickName = getIntent().getStringExtra("nickName");
        if(!TextUtils.isEmpty(nickName)) {
            edtNickName.setText(nickName);
            // Puts the cursor after the last character of the prefilled name, so typing appends.
            // For example, a 5-character name places the cursor at index 5.
            Selection.setSelection(edtNickName.getText(), nickName.length());

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The button is matched by id only; this class has no bound field for it.
        if(R.id.btnOk == v.getId()) {
            final String nickName = edtNickName.getText().toString();
            if(TextUtils.isEmpty(nickName)) {
                Toast("昵称不能为空");
                return;
            }
            // Only the plain space character is rejected. For example, "a b" is refused, while a
            // tab passes this check.
            if (nickName.contains(" ")) {
                Toast("昵称不能包含空格");
                return;
            }
            AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
                @Override
                public Object call() {
                    return updateNickName();
                }

                public LoginResponse updateNickName() {
                    // Only the nickname argument carries the user's input; every other positional
                    // argument is passed as 0 or an empty string.
                    return HttpService.getAccoutService(getBaseContext()).update(0,"","",
                            nickName ,"","",0,0);
                }
            }).subscribe(new HttpResult<IResponse>() {
                @Override
                public void onError(int code, String msg) {
                    // The message from the failed call is shown unchanged and the screen stays
                    // open for another try.
                    Toast(msg);
                }

                @Override
                public void onDate(IResponse result) {
                    // The cast relies on the result being the LoginResponse returned by update.
                    onUpdateSuccess((LoginResponse)result);
                }

                public void onUpdateSuccess(LoginResponse res) {
                    // The event is posted before finish, so subscribers such as
                    // CheckPhoneActivity.updateUser reload the user info.
                    EventBus.getDefault().post(new UpdateUserEvent());
                    Toast("修改成功");
                    finish();
                }
            });
        }
    }

    @Override
    public int layout() {
        return R.layout.activity_edit_nick_name;
    }

}
