/*
 * Shows the signed-in user's avatar, nickname and masked phone number, and lets the user replace
 * the avatar by camera or gallery, crop it and upload it. UserInfoPresenter loads the user and
 * calls back onUserInfoLoaded; any UpdateUserEvent on the EventBus, including the one posted after
 * a successful upload, makes it load again. The avatar flow runs pickAvatar, then onActivityResult
 * with request 102 (camera) or 103 (gallery), then a crop returning 104, then uploadAvatar. These
 * steps share the imagePath field, which names the file the camera and cropper write to, so it is
 * saved in onSaveInstanceState and restored in onCreate.
 */
package cn.fenvifen.presentation.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.UserBody;
import cn.fenvifen.presentation.customview.SettingView;
import cn.fenvifen.presentation.events.UpdateUserEvent;
import cn.fenvifen.presentation.presenter.UserInfoPresenter;
import cn.fenvifen.util.FileUriHelper;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;

import java.io.File;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

public class MyInfoActivity extends BaseActivity implements UserInfoPresenter.UserInfoView {

   /**
    * Checked together in pickAvatar; if any one is missing, MyInfoPermissions asks for them and
    * the picker dialog is not shown on that click.
    */
   public static final String[] REQUIRED_PERMISSIONS = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
         "android.permission.WRITE_EXTERNAL_STORAGE"};
   /**
    * Null until the first onUserInfoLoaded; nickname editing and restoring the avatar after a
    * failed upload both check it first.
    */
   UserBody user;
   UserInfoPresenter presenter;
   @BindView(R.id.titleBar)
   TitleBar  titleBar;
   @BindView(R.id.headSetting)
   SettingView headSetting;
   @BindView(R.id.nickSetting)
   SettingView nickSetting;
   @BindView(R.id.phoneSetting)
   SettingView phoneSetting;

   @Override
   public int layout() {
      return R.layout.activity_my_info;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Restores imagePath when the activity is recreated while the camera or cropper is open, so
      // the result for 102 or 104 still points at the right file.
      if (savedInstanceState != null) {
         imagePath = savedInstanceState.getString("imagePath");
      }
      if (isSupportSystemBar()) {
         getSystemBarTint().setStatusBarTintColor(getResources().getColor(R.color.colorPrimary_my));
      }
      // The presenter is built before binding, but loadUserInfo runs only after ButterKnife.bind
      // because its callback writes into the bound SettingViews.
      presenter = new UserInfoPresenter(this, this);
      ButterKnife.bind(this);
      titleBar.enableBackNavigation(this);
      presenter.loadUserInfo();
   }

   /**
    * Reloads the user on every posted UpdateUserEvent, delivered on the main thread because the
    * callback updates views.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void updateUser(UpdateUserEvent event) {
      presenter.loadUserInfo();
   }

   void emptyHook() {

   }


   @Override
   public void onUserInfoLoaded(UserBody user) {
      this.user = user;
      headSetting.setValue(user.getImageUrl());
      nickSetting.setValue(user.getNickName());
      // A null or empty user name leaves the phone row blank and skips the masking below.
      if (TextUtils.isEmpty(user.getUserName())) {
         phoneSetting.setValue("");
         return;
      }
      // 隐藏手机号中间四位
      String userName = user.getUserName();
      // Replaces characters 3 to 6 with four asterisks: "13812345678" becomes "138****5678", and a
      // 7-character "1234567" becomes "123****". Names shorter than 7 are shown unchanged, which
      // keeps substring(7) in range.
      phoneSetting.setValue(userName.length() < 7 ? userName : userName.substring(0, 3) + "****" + userName.substring(7));
   }

   @Override
   public void onClick(View view) {
      super.onClick(view);
      switch (view.getId()) {
         case R.id.headSetting:
            pickAvatar();
            break;
         case R.id.nickSetting:
            // The current nickname is passed as the "nickName" extra; before the user has loaded
            // there is nothing to prefill, so only a toast is shown.
            if (user != null) {
               Bundle bundle = new Bundle();
               bundle.putString("nickName", user.getNickName());
               openActivity(EditNickNameActivity.class, bundle);
            } else {
               Toast("");
            }
            break;
         case R.id.phoneSetting:
            openActivity(CheckPhoneActivity.class);
            break;
      }
   }

   String imagePath;

   /**
    * Builds a two-item dialog: item index 0 opens the camera with request 102, index 1 opens an
    * image picker with request 103.
    */
   private void pickAvatar() {
      if (!PermissionUtils.hasSelfPermissions(this, REQUIRED_PERMISSIONS)) {
         MyInfoPermissions.checkAndRequest(this);
         return;
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("修改用户头像");
      builder.setItems(new String[]{"", ""}, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            // A fresh random .jpg path under the external storage root is chosen on each pick; the
            // camera writes the photo here and the cropper later writes its output to the same
            // path.
            String imgRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            imagePath = imgRootPath + UUID.randomUUID() + ".jpg";
            if (which == 0) {
               File f = new File(imagePath);
               Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
               // The camera gets a content Uri for imagePath from FileUriHelper rather than a
               // plain file Uri.
               intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageOutputUri());
               startActivityForResult(intent, 102);
            } else if (which == 1) {
               Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
               intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
               intent.putExtra("return-data", true);
               intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
               intent.putExtra("noFaceDetection", true);
               startActivityForResult(intent, 103);
            }
         }
      });
      builder.show();
   }

   /**
    * path is the crop output; if no file exists there the pick is treated as cancelled and nothing
    * is uploaded.
    */
   void uploadAvatar(final String path) {

      if (!new File(path).exists()) {
         Toast(getString(R.string.user_cancel));
         return;
      }
      // The local file is shown at once; onError puts the user's previous image URL back.
      headSetting.setValue(path);
      AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {

         @Override
         public Object call() {
            return uploadImage();
         }

         public IResponse<Object> uploadImage() {
            return HttpService.getAccoutService(MyInfoActivity.this).setUserImage(path);
         }
      }).subscribe(new AsyncLoader.ResultListener() {

         @Override
         public void onCompleted() {
            // Deletes the file named by the imagePath field at completion time, which for uploads
            // started from request 104 is the same file as path.
            File file = new File(imagePath);
            if (file.exists()) {
               file.delete();
            }
         }

         @Override
         public void onSuccess(Object res) {
            onUploadSuccess((IResponse) res);
         }

         // A null or unsuccessful response goes through the same onError as a thrown failure, so
         // the toast and avatar rollback live in one place. Success posts UpdateUserEvent, which
         // reaches updateUser and reloads the user from the server.
         public void onUploadSuccess(IResponse<Object> res) {
            // setUserImage answers null when the file upload failed
            if (res == null || !res.isSuccess()) {
               onError(null);
               return;
            }
            EventBus.getDefault().post(new UpdateUserEvent());
         }

         @Override
         public void onError(Throwable throwable) {
            Toast(getString(R.string.net_error));
            if (user != null) {
               headSetting.setValue(user.getImageUrl());
            }
         }
      });

   }

   /**
    * aspectX and aspectY are sent as the outputX and outputY extras, the output width and height
    * (500 by 500 from onActivityResult), while the ratio extras stay fixed at 1:1. Read and write
    * grants are added so the cropping app can read the source Uri and write to the output Uri.
    */
   private void cropImage(Uri uri, Uri imageUri, int aspectX, int aspectY, int requestCode) {
      Intent intent = new Intent("com.android.camera.action.CROP");
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      intent.setDataAndType(uri, "image/*");
      intent.putExtra("crop", "true");// 表示可以裁剪
      intent.putExtra("aspectX", 1); // // x:y=1:1
      intent.putExtra("aspectY", 1); // x:y=1:1
      intent.putExtra("outputX", aspectX); // 输出的图片的宽度
      intent.putExtra("outputY", aspectY);// 输出的图片的高度
      intent.putExtra("scale", true);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 裁剪结果保存到这个地址
      intent.putExtra("return-data", false);// 不直接返回数据
      intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 设定输出文件的格式，这里表示输出JPG图片
      intent.putExtra("noFaceDetection", true); // 去除人脸识别
      startActivityForResult(intent, requestCode);
   }

   /**
    * Depends on imagePath having been set by the dialog or restored from saved state.
    */
   private Uri getImageOutputUri() {
      return FileUriHelper.getContentUri(this, new File(imagePath));
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      Uri uri = null;
      switch (requestCode) {
         case 102: {

            // On camera success the photo at imagePath is cropped in place, with the same content
            // Uri as source and destination, and the crop result returns as 104.
            if (resultCode == RESULT_OK) {
               uri = getImageOutputUri();
               cropImage(uri, uri, 500, 500, 104);
            } else {
               Toast(getString(R.string.user_cancel));
            }
         }
         break;
         case 103: {
            // The picked Uri is turned into a file path when FileUriHelper can resolve one, and
            // then into a content Uri for that file; if no path resolves, the picker's own Uri is
            // kept.
            if (data != null && resultCode == RESULT_OK) {
               uri = data.getData();
            }
            if (uri != null) {
               String filePath = FileUriHelper.getFilePath(this, uri);
               if (!TextUtils.isEmpty(filePath)) {
                  uri = FileUriHelper.getContentUri(this, new File(filePath));
               }
            }
            if (uri == null) {
               Toast(getString(R.string.user_cancel));
               break;
            }
            // The crop output goes to imagePath as a file Uri, unlike the camera branch, which
            // passes a content Uri.
            cropImage(uri, Uri.fromFile(new File(imagePath)), 500, 500, 104);
         }
         break;
         case 104: {
            // Only a successful crop uploads; uploadAvatar then checks that the file at imagePath
            // exists.
            if (resultCode == RESULT_OK) {
               uploadAvatar(imagePath);
            } else {
               Toast(getString(R.string.user_cancel));
            }
         }
         default:

      }

      // Every request code, handled above or not, is passed on to the base class afterwards.
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Pairs with the restore in onCreate so an in-flight capture or crop survives recreation.
      outState.putString("imagePath", imagePath);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Hands the grant result to MyInfoPermissions, the counterpart of checkAndRequest in
      // pickAvatar.
      MyInfoPermissions.handleResult(this, requestCode, grantResults);
   }
}
