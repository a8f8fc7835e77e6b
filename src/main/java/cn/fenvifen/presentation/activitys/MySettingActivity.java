/*
 * Settings screen offering password change, user agreement and about pages, feedback, logout,
 * cache clearing and rating the app in a store. onCreate binds views, hides the password row for
 * third-party logins and shows the current cache size; onClick dispatches on the clicked view's
 * id. Cache clearing asks for confirmation, then deletes both FileStorageManager folders plus the
 * image caches through AsyncLoader, re-initializes FileStorageManager and blanks the shown size.
 */
package cn.fenvifen.presentation.activitys;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.h5.launcher.WebLauncher;
import cn.fenvifen.httpservice.Constants;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.presentation.customview.SettingView;
import cn.fenvifen.util.MarketPackages;
import cn.cyletro.projectbase.glide.GlideCacheUtil;
import cn.cyletro.projectbase.storage.file.FileStorageManager;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;
import com.altevan.basekit.BitmapKit;
import com.altevan.basekit.LogKit;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import us.nonda.util.FileUtil;

public class MySettingActivity extends BaseActivity {
   @BindView(R.id.titleBar)
   TitleBar  titleBar;
   @BindView(R.id.clearCache)
   SettingView clearCache;

   @Override
   public int layout() {
      return R.layout.activity_my_setting;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (isSupportSystemBar()) {
         getSystemBarTint().setStatusBarTintColor(getResources().getColor(R.color.colorPrimary_my));
      }

      ButterKnife.bind(this);
      titleBar.enableBackNavigation(this);
      // The row is hidden rather than disabled, so onClick never receives R.id.updatePwd for
      // third-party logins.
      if (UserPrefs.isThirdLogin()){
         findViewById(R.id.updatePwd).setVisibility(View.GONE);
      }
      updateCacheSize();
   }

   /**
    * Sums the external and internal storage folders and the Glide cache; a total of zero bytes
    * shows an empty value instead of a formatted zero.
    */
   private void updateCacheSize() {
      long size =
            GlideCacheUtil.getInstance().getFolderSize(FileStorageManager.getInstance().getExternalDirPath()) +
                  GlideCacheUtil.getInstance().getFolderSize(FileStorageManager.getInstance().getInternalDirPath());
      size += GlideCacheUtil.getInstance().getCacheTotalSize();
      if (size > 0) {
         clearCache.setValue(GlideCacheUtil.getFormatSize(size));
      } else {
         clearCache.setValue("");
      }
   }

   @Override
   public void onClick(View view) {
      super.onClick(view);
      switch (view.getId()) {
         case R.id.updatePwd:
            openActivity(UpdatePwdActivity.class);
            break;
         case R.id.userProtocol:
            WebLauncher.openWeb(this, "", Constants.USER_PROTOCOL_URL);
            break;
         case R.id.about:
            WebLauncher.openWeb(this, "", Constants.ABOUT_URL);
            break;
         case R.id.feedbackSetting:
            openActivity(FeedbackActivity.class);
            break;
         case R.id.btnLogout:
            // For third-party logins the WEIXIN authorization is removed through UMShareAPI before
            // the account logout; the screen then closes with RESULT_OK so its caller can see that
            // a logout happened.
            if (UserPrefs.isThirdLogin()) {
               UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
            }
            HttpService.getAccoutService(this).logout();
            setResult(RESULT_OK);
            onBackPressed();
            break;
         case R.id.clearCache:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Nothing is deleted until the positive button is pressed; cancel only dismisses the
            // dialog.
            builder.setTitle("确定清除本地缓存数据？")
                  .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                     }
                  })
                  .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                        clearAllCache();
                     }
                  });
            builder.show();
            break;
         case R.id.grade:
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
               ApplicationInfo appInfo = null;
               appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
               // The UMENG_CHANNEL meta-data names the build channel, MarketPackages maps it to a
               // store package, and the intent is pinned to that package only if it is installed;
               // otherwise the system picks any handler. A failed lookup of this app or no app
               // able to open the URI lands in the catch.
               String curChannel = appInfo.metaData.getString("UMENG_CHANNEL");
               String packageForChannel = MarketPackages.getPackageForChannel(curChannel);
               boolean packageInstalled = isPackageInstalled(packageForChannel);
               if (packageInstalled) {
                  intent.setPackage(packageForChannel);
               }
               startActivity(intent);
            } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
               e.printStackTrace();
               Toast("");
            }

            break;
      }
   }

   /**
    * A null or empty package name counts as not installed; otherwise getApplicationInfo is probed,
    * and NameNotFoundException means the package is absent.
    */
   private boolean isPackageInstalled(String packageForChannel) {
      if (TextUtils.isEmpty(packageForChannel)) {
         return false;
      }
      ApplicationInfo info = null;
      try {
         info = getPackageManager().getApplicationInfo(packageForChannel, PackageManager.GET_UNINSTALLED_PACKAGES);
         return true;
      } catch (PackageManager.NameNotFoundException e) {
         return false;
      }
   }

   private void clearAllCache() {
      AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
         @Override
         public Object call() {
            return clearInBackground();
         }

         // 清除缓存
         public Boolean clearInBackground() {
            // Deletes both storage folders, the BitmapKit disk cache and all Glide caches, then
            // returns true, so onSuccess receives true unless one of these calls throws.
            FileUtil.deleteFolder(FileStorageManager.getInstance().getExternalDirPath());
            FileUtil.deleteFolder(FileStorageManager.getInstance().getInternalDirPath());
            BitmapKit.getInstance().clearDiskCache();
            GlideCacheUtil.getInstance().clearImageAllCache();
            return true;
         }
      }).subscribe(new AsyncLoader.ResultListener() {

         @Override
         public void onSuccess(Object res) {
            onClearSuccess((Boolean) res);
         }

         @Override
         public void onCompleted() {
            // FileStorageManager is initialized again here because the folders it manages were
            // just deleted.
            FileStorageManager.getInstance().init(MySettingActivity.this);
         }

         @Override
         public void onError(Throwable throwable) {
            MySettingActivity.this.Toast("");
         }

         public void onClearSuccess(Boolean res) {
            // The size is blanked directly instead of being recounted through updateCacheSize.
            clearCache.setValue("");
            MySettingActivity.this.Toast("清除缓存成功");
         }
      });
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Results without data are ignored; only request 100 with result code 200 is handled, by
      // logging its pay_result extra as JSON.
      if (data == null) {
         return;
      }
      if (requestCode == 100 && resultCode == 200) {
         LogKit.json(data.getExtras().getString("pay_result"));
      }
   }
}
