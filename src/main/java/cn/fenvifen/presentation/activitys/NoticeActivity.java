/*
 * Shows a full-screen notice whose text and image are picked by the launching intent's extras, and
 * ignores the back key.
 */
package cn.fenvifen.presentation.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;

import com.fenvifen.frameworks.BaseActivity;

// 系统消息（通告）
public class NoticeActivity extends BaseActivity {
  @BindView(R.id.imgNotice)
  ImageView imgNotice;
  @BindView(R.id.tvDesc)
  TextView tvDesc;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (isSupportSystemBar()) {
      getSystemBarTint().setTintColor(Color.TRANSPARENT);
    }

    // Binding must happen before tvDesc and imgNotice are used below.
    ButterKnife.bind(this);

    // 根据 _CODE 显示不同图片
    int _CODE = getIntent().getIntExtra("_CODE", 0);
    String desc = getIntent().getStringExtra("_DESC");
    // A missing or empty "_DESC" leaves the text view's current text as it is.
    if (!TextUtils.isEmpty(desc)) {
      tvDesc.setText(desc);
    }

    // The image comes from the int extra "_CODE", which is 0 when absent: 0x10 shows the
    // maintenance icon and 0x11 the app update icon. Any other value, including 0, leaves the
    // image unchanged.
    switch (_CODE) {
      case 0x10: // 系统维护
        imgNotice.setImageResource(R.drawable.icon_sys_maintenance);
        break;

      case 0x11: //APP更新
        imgNotice.setImageResource(R.drawable.icon_app_upload);
        break;

      default:
        break;
    }
  }

  // 禁止后退键
  @Override public void onBackPressed() {
  }

  @Override public int layout() {
    return R.layout.activity_notice;
  }
}
