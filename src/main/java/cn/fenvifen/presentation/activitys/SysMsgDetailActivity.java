/*
 * Shows one system notification, with its content text and its time. SysMsgActivity passes the
 * notification in under the "sysMsgBody" extra.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.model.Notification;
import cn.fenvifen.util.TimeUtils;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.widget.TitleBar;

/**
 * 系统消息detail
 */
public class SysMsgDetailActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);
        Notification sysMsg = (Notification) getIntent().getSerializableExtra("sysMsgBody");
        bind(sysMsg);

        // Lets tvContent scroll long text inside its own bounds.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Same time handling as the list rows: an empty time leaves tvTime unset; otherwise the
        // parsed long goes through TimeUtils.formatTimeAgo.
        if(!TextUtils.isEmpty(sysMsg.getTime())){
            long time = Long.parseLong(sysMsg.getTime());
            getFinder().getViewHelper().setText(R.id.tvTime, TimeUtils.formatTimeAgo(time,this));
        }
    }

    @Override
    public int layout() {
        return R.layout.activity_sys_msg_detail;
    }
}
