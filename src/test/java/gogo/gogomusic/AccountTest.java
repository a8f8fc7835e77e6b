/*
 * Drives the account screens through Robolectric from Home outward, with the app pointed at the
 * in-process BACKEND server, and checks that server's account store to confirm what the app sent.
 * Helpers click a view and then drain the main looper, poll with idleUntil for replies that arrive
 * on other threads, and move the looper clock on where the app posts delayed work. signIn is the
 * common prelude: it starts the app, signs in on the login screen, waits for that screen to finish
 * and returns Home so a test can reopen Mine signed in. Tests use accounts already in the store,
 * looked up by phone or user id.
 */
package gogo.gogomusic;

import static gogo.gogomusic.AppHarness.BACKEND;
import static gogo.gogomusic.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.presentation.activitys.CheckPhoneActivity;
import cn.fenvifen.presentation.activitys.EditNickNameActivity;
import cn.fenvifen.presentation.activitys.EditPhoneActivity;
import cn.fenvifen.presentation.activitys.FeedbackActivity;
import cn.fenvifen.presentation.activitys.LoginActivity;
import cn.fenvifen.presentation.activitys.MineActivity;
import cn.fenvifen.presentation.activitys.MyInfoActivity;
import cn.fenvifen.presentation.activitys.MySettingActivity;
import cn.fenvifen.presentation.activitys.RegActivity;
import cn.fenvifen.presentation.activitys.ResetPwdActivity;
import cn.fenvifen.presentation.activitys.UpdatePwdActivity;

/** The account jobs (J10-J16) from Home, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Starts the stand-in before the app (whose start reads its address). */
    @BeforeClass
    public static void startBackend() {
        // The result is ignored; touching BACKEND loads AppHarness so its static block starts the
        // server and sets the address properties before Robolectric builds the application.
        BACKEND.getUrl();
    }

    /** Runs the main looper with its clock moved on (the login screen waits 1 s before it calls). */
    private static void tick(long ms) {
        // idleFor advances the looper's fake clock, so messages posted with a delay run; a plain
        // idle() would leave the 1 s delayed login call pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs what the click posted (toasts, started activities, dialogs) before returning; work
        // on other threads is not waited for, which is why network results are polled with
        // idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitToast(String text) {
        // Only the most recent toast is checked, so if another toast replaces the wanted one
        // between polls, this times out after 10 s.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    private static JsonObject account(String field, String value) {
        // Reads the record straight from the server's store, not through the app, so a test sees
        // what the server actually saved.
        return BACKEND.getStore().find("accounts", field, value);
    }

    /** Home's "mine" button: the login screen when signed out, else Mine. */
    private static Activity openMine(Activity home) {
        click(home, R.id.btnMine);
        // next waits for the intent Home queued and starts it; which screen comes back depends on
        // the sign-in state in UserPrefs.
        return AppHarness.next(home, 5000);
    }

    private static Activity signIn(String phone, String pwd) {
        Activity home = AppHarness.startApp();
        Activity login = openMine(home);
        type(login, R.id.edtName, phone);
        type(login, R.id.edtPwd, pwd);
        click(login, R.id.btnLogin);
        // Login fires after a 1 s delay, so the clock is moved 1.1 s; the login screen finishing
        // is taken as success.
        tick(1100);
        idleUntil(login::isFinishing, 10000);
        return home;
    }

    /** Gets an SMS code on a screen with edtName/edtPhone and btnGetCode, and types it in. */
    private static void getCode(Activity a, String phone) {
        click(a, R.id.btnGetCode);
        waitToast("验证码获取成功");
        // The code is read back only after the success toast, that is, after the server issued it;
        // lastSmsCode gives the newest code sent to that phone.
        type(a, R.id.edtPhoneCode, BACKEND.lastSmsCode(phone));
    }

    private static String settingValue(Activity a, int id) {
        // List.toString joins a row's visible texts, e.g. a label and a value give "[label,
        // value]", so callers match with contains.
        return AppHarness.visibleTexts(a.findViewById(id)).toString();
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordThenSignsIn() {
        Activity home = AppHarness.startApp();
        Activity login = openMine(home);
        assertTrue(login instanceof LoginActivity);
        click(login, R.id.btnLogin);
        // Pressing login with both fields empty is refused on the spot, with no delay, so the
        // toast is already there after the click.
        assertEquals(login.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());

        type(login, R.id.edtName, "13800000001");
        type(login, R.id.edtPwd, "wrong1");
        click(login, R.id.btnLogin);
        tick(1100);
        // A wrong password still goes through the delayed request; the server's refusal must leave
        // UserPrefs signed out.
        waitToast("用户名或密码错误");
        assertFalse(UserPrefs.isLogin());

        type(login, R.id.edtPwd, "123456");
        click(login, R.id.btnLogin);
        tick(1100);
        idleUntil(login::isFinishing, 10000);
        assertTrue(UserPrefs.isLogin());
        // Phone 13800000001 is the account with userId 1 in the store.
        assertEquals(1, UserPrefs.getUserId());
        assertTrue(openMine(home) instanceof MineActivity);
    }

    @Test
    public void wechatLoginSignsInTheWechatAccount() {
        // The WeChat path is expected to read this openid and screen name from the "umeng_standin"
        // preferences, which must be written before the app starts; the test then expects the
        // account with userId 3 to be signed in.
        RuntimeEnvironment.getApplication().getSharedPreferences("umeng_standin", Context.MODE_PRIVATE).edit()
                .putString("weixin_openid", "wx-openid-0001").putString("weixin_screen_name", "微信用户").commit();
        Activity home = AppHarness.startApp();
        Activity login = openMine(home);
        click(login, R.id.btnLoginWechat);
        idleUntil(login::isFinishing, 10000);
        assertTrue(UserPrefs.isLogin());
        assertTrue(UserPrefs.isThirdLogin());
        assertEquals(3, UserPrefs.getUserId());
        assertTrue(openMine(home) instanceof MineActivity);
    }

    @Test
    public void registerThenLoginSignsIn() {
        Activity home = AppHarness.startApp();
        LoginActivity login = (LoginActivity) openMine(home);
        click(login, R.id.btnReg);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // Registration is started for a result, so its intent is taken from the for-result queue
        // and launched with follow instead of next.
        Activity reg = AppHarness.follow(started.intent);
        assertTrue(reg instanceof RegActivity);

        type(reg, R.id.edtName, "13800000001");
        click(reg, R.id.btnGetCode);
        waitToast("手机号已注册");
        // A phone that is already registered is refused when a code is requested, and the button
        // must come back enabled so the user can retry.
        assertTrue("get code usable again", reg.findViewById(R.id.btnGetCode).isEnabled());

        String phone = "13900000010";
        type(reg, R.id.edtName, phone);
        getCode(reg, phone);
        type(reg, R.id.edtPwd, "piano88");
        // A wrong code is typed after a real one was issued, to check that the server rejects it.
        type(reg, R.id.edtPhoneCode, "0000");
        click(reg, R.id.btnReg);
        waitToast("验证码错误或失效");

        type(reg, R.id.edtPhoneCode, BACKEND.lastSmsCode(phone));
        click(reg, R.id.btnReg);
        idleUntil(reg::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertEquals("piano88", Json.str(account("userName", phone), "password"));

        // Hands the registration result back to the login screen as the host would; that screen
        // then signs in with the new account after its 1 s delay.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
        tick(1100);
        idleUntil(login::isFinishing, 10000);
        assertTrue(UserPrefs.isLogin());
    }

    @Test
    public void resetForgottenPassword() {
        Activity login = openMine(AppHarness.startApp());
        click(login, R.id.btnForgetPwd);
        Activity reset = AppHarness.next(login, 5000);
        assertTrue(reset instanceof ResetPwdActivity);
        type(reset, R.id.edtName, "13900000099");
        click(reset, R.id.btnGetCode);
        waitToast("手机号未注册,不能重置密码");
        // An unregistered number must not get a reset code, and the button is released again.
        assertTrue("get code usable again", reset.findViewById(R.id.btnGetCode).isEnabled());

        String phone = "13800000008";
        type(reset, R.id.edtName, phone);
        getCode(reset, phone);
        type(reset, R.id.edtPwd, "newpw8");
        type(reset, R.id.edtConfirmPwd, "newpw8");
        click(reset, R.id.btnSubmit);
        waitToast("重置密码成功,请登录");
        // The screen finishes together with the success toast, so isFinishing already holds once
        // waitToast returns.
        assertTrue(reset.isFinishing());
        assertEquals("newpw8", Json.str(account("userName", phone), "password"));
    }

    @Test
    public void mineShowsProfileBalanceVersionAndQrCode() {
        Activity mine = openMine(signIn("13800000001", "123456"));
        // The expected text is built from the store, e.g. money 12.5 gives "¥12.5".
        String balance = "¥" + account("userId", "1").get("money").getAsString();
        idleUntil(() -> settingValue(mine, R.id.sv_pay_recored).contains(balance), 10000);
        assertTrue(settingValue(mine, R.id.appSetting).contains("V3.2.4"));
        assertEquals("小明", ((TextView) mine.findViewById(R.id.tvName)).getText().toString());
        click(mine, R.id.myqr);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ImageView qr = dialog.findViewById(R.id.imgQR);
        // The QR image is made off the main thread, so the dialog's image view is polled until it
        // has a drawable.
        idleUntil(() -> qr.getDrawable() != null, 10000);
        assertEquals("小明", ((TextView) dialog.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void myInfoUploadsAvatarFromGallery() throws IOException {
        Activity mine = openMine(signIn("13800000005", "pass55"));
        click(mine, R.id.headSetting);
        Activity info = AppHarness.next(mine, 5000);
        assertTrue(info instanceof MyInfoActivity);
        // Granting the screen's permissions lets the camera and gallery choices go ahead without a
        // prompt.
        shadowOf(info.getApplication()).grantPermissions(MyInfoActivity.REQUIRED_PERMISSIONS);
        // a photo taken while the screen is rebuilt, then its crop cancelled: nothing is uploaded
        click(info, R.id.headSetting);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the chooser is the camera; it queues a capture intent for a result, and
        // imagePath names the file the capture should fill.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(info).getNextStartedActivityForResult().intent.getAction());
        // No camera app runs, so a PNG is written where the capture goes.
        png(new File((String) ReflectionHelpers.getField(info, "imagePath")));
        Bundle state = new Bundle();
        // Saves the screen's state and builds a new MyInfoActivity from it, as when the process is
        // rebuilt while the camera is in front; the new instance must still reach the crop step
        // with the saved path.
        ReflectionHelpers.callInstanceMethod(info, "onSaveInstanceState", ReflectionHelpers.ClassParameter.from(Bundle.class, state));
        MyInfoActivity rebuilt = Robolectric.buildActivity(MyInfoActivity.class).setup(state).get();
        // Request codes 102 (capture) and 104 (crop) are passed directly, because the rebuilt
        // activity never started those requests itself.
        rebuilt.onActivityResult(102, Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", shadowOf(rebuilt).getNextStartedActivityForResult().intent.getAction());
        rebuilt.onActivityResult(104, Activity.RESULT_CANCELED, null);
        // A cancelled crop shows the cancel toast, and no upload takes place.
        assertEquals(info.getString(R.string.user_cancel), ShadowToast.getTextOfLatestToast());
        // the next photo's upload refused by the server: the user is told
        click(info, R.id.headSetting);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        png(new File((String) ReflectionHelpers.getField(info, "imagePath")));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropping = shadowOf(info).getNextStartedActivityForResult().intent;
        com.google.gson.JsonArray unavailable = BACKEND.getStore().array("system").get(0).getAsJsonObject().getAsJsonArray("unavailable");
        // Listing "file" as unavailable in the store's system record makes the upload fail; the
        // finally removes it even on timeout, so later steps see a working server.
        unavailable.add("file");
        try {
            shadowOf(info).receiveResult(cropping, Activity.RESULT_OK, null);
            waitToast(info.getString(R.string.net_error));
        } finally {
            unavailable.remove(0);
        }

        click(info, R.id.headSetting);
        android.support.v7.app.AlertDialog chooser = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser is the gallery, which sends ACTION_GET_CONTENT.
        chooser.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = png(new File(info.getCacheDir(), "picked.png"));
        // The picked image comes back as a file URI, after which the screen asks for a crop.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop writes to the EXTRA_OUTPUT URI the screen chose; no crop app runs, so a PNG is
        // put there.
        png(new File(out.getPath()));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Success means the server saved an imageUrl under its own /files/upload/ path for userId
        // 5.
        idleUntil(() -> Json.str(account("userId", "5"), "imageUrl").startsWith(BACKEND.getUrl() + "/files/upload/"), 10000);
        ImageView head = info.findViewById(R.id.headSetting).findViewById(R.id.imgHead);
        idleUntil(() -> {
            tick(20); // frames (where the image view gets its size) come with the clock
            return head.getDrawable() instanceof com.bumptech.glide.request.target.SquaringDrawable;
        }, 10000);
    }

    @Test
    public void myInfoEditsNickNameAndPhone() {
        Activity mine = openMine(signIn("13800000006", "pass66"));
        click(mine, R.id.headSetting);
        Activity info = AppHarness.next(mine, 5000);
        // The phone is shown masked: 13800000006 keeps its first three and last four digits,
        // giving 138****0006.
        idleUntil(() -> settingValue(info, R.id.phoneSetting).contains("138****0006"), 10000);

        click(info, R.id.nickSetting);
        Activity nick = AppHarness.next(info, 5000);
        assertTrue(nick instanceof EditNickNameActivity);
        type(nick, R.id.edtNickName, "琴 友");
        click(nick, R.id.btnOk);
        // A nickname with a space is refused before any request is made.
        assertEquals("昵称不能包含空格", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.edtNickName, "琴友");
        click(nick, R.id.btnOk);
        idleUntil(nick::isFinishing, 10000);
        // The info screen must refresh its nickname row after the edit screen finishes.
        idleUntil(() -> settingValue(info, R.id.nickSetting).contains("琴友"), 10000);

        click(info, R.id.phoneSetting);
        Activity check = AppHarness.next(info, 5000);
        assertTrue(check instanceof CheckPhoneActivity);
        idleUntil(() -> settingValue(check, R.id.svPhone).contains("138****0006"), 10000);
        click(check, R.id.btnOk);
        Activity edit = AppHarness.next(check, 5000);
        assertTrue(edit instanceof EditPhoneActivity);
        String phone = "13813813800";
        type(edit, R.id.edtPhone, phone);
        getCode(edit, phone);
        click(edit, R.id.btnOk);
        idleUntil(edit::isFinishing, 10000);
        // The account's userName is its phone, so changing the phone changes the login name in the
        // store.
        assertEquals(phone, Json.str(account("userId", "6"), "userName"));
        // 13813813800 masks to 138****3800; both the check screen and the info screen must show
        // the new number.
        idleUntil(() -> settingValue(check, R.id.svPhone).contains("138****3800"), 10000);
        idleUntil(() -> settingValue(info, R.id.phoneSetting).contains("138****3800"), 10000);
    }

    @Test
    public void changePasswordSignsInAgain() {
        Activity mine = openMine(signIn("13800000007", "pass77"));
        click(mine, R.id.appSetting);
        Activity settings = AppHarness.next(mine, 5000);
        assertTrue(settings instanceof MySettingActivity);
        click(settings, R.id.updatePwd);
        Activity update = AppHarness.next(settings, 5000);
        assertTrue(update instanceof UpdatePwdActivity);
        type(update, R.id.edtPwd, "wrong7");
        type(update, R.id.edtNewPwd, "newpw7");
        type(update, R.id.edtConfirmNewPwd, "newpw7");
        click(update, R.id.btnOk);
        // A wrong old password is refused by the server, and the store keeps the old one.
        waitToast("原密码错误");
        type(update, R.id.edtPwd, "pass77");
        click(update, R.id.btnOk);
        idleUntil(update::isFinishing, 10000);
        assertEquals("newpw7", Json.str(account("userId", "7"), "password"));
        // The session stays signed in after the password change.
        assertTrue(UserPrefs.isLogin());
    }

    @Test
    public void expiredSessionAsksToSignInAgain() {
        Activity home = signIn("13800000002", "abc123");
        // Ends userId 2's sessions on the server without the app knowing; its next request from
        // Mine must send the user to the login screen and clear UserPrefs.
        BACKEND.getStore().closeSessions(account("userId", "2"));
        Activity mine = openMine(home);
        // The longer timeout covers Mine loading first and only then getting the refusal.
        assertTrue(AppHarness.next(mine, 10000) instanceof LoginActivity);
        assertFalse(UserPrefs.isLogin());
    }

    @Test
    public void settingsPagesFeedbackCacheRateAndLogout() throws Exception {
        Activity home = signIn("13800000001", "123456");
        Activity mine = openMine(home);
        click(mine, R.id.appSetting);
        Activity settings = AppHarness.next(mine, 5000);

        click(settings, R.id.about);
        Intent about = shadowOf(settings).getNextStartedActivity();
        // The about and agreement rows open a web screen whose URL extra points at the server's
        // static pages.
        assertTrue(about.getStringExtra("URL").endsWith("/staticPage/aboutUs.html"));
        click(settings, R.id.userProtocol);
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra("URL").endsWith("/staticPage/UserAgreement.html"));

        click(settings, R.id.feedbackSetting);
        Activity feedback = AppHarness.next(settings, 5000);
        assertTrue(feedback instanceof FeedbackActivity);
        type(feedback, R.id.edtFeedback, "很好用");
        // The submit button is found by position, as the title bar's third child.
        TextView submit = (TextView) ((ViewGroup) feedback.findViewById(R.id.titleBar)).getChildAt(2);
        // full-width characters take one em each
        assertTrue("提交 fits", submit.getWidth() - submit.getTotalPaddingLeft() - submit.getTotalPaddingRight() >= 2 * submit.getTextSize());
        submit.performClick();
        idleUntil(() -> ((EditText) feedback.findViewById(R.id.edtFeedback)).getText().length() == 0, 10000);
        assertTrue(BACKEND.getStore().array("feedback").toString().contains(";很好用"));

        click(settings, R.id.clearCache);
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the clear-cache dialog with its positive button.
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("清除缓存成功");

        click(settings, R.id.grade);
        Intent market = shadowOf(settings).getNextStartedActivity();
        // Rating opens the market URI for the app's own package.
        assertEquals("market://details?id=" + settings.getPackageName(), market.getDataString());
        // a device without any store app: the tap doesn't crash
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(settings, R.id.grade);
        // With checkActivities on, Robolectric throws when no activity can take the intent, so the
        // screen still being open shows that the app handles that case.
        assertFalse(settings.isFinishing());

        click(settings, R.id.btnLogout);
        assertTrue(settings.isFinishing());
        assertFalse(UserPrefs.isLogin());
        // Logout finishes settings; Mine then gets RESULT_OK from settings and must close itself,
        // so Home's button leads to the login screen again.
        shadowOf(mine).receiveResult(new Intent(mine, MySettingActivity.class), Activity.RESULT_OK, null);
        assertTrue(mine.isFinishing());
        assertTrue(openMine(home) instanceof LoginActivity);
    }

    private static File png(File file) throws IOException {
        // An 8x8 bitmap is enough wherever the code only needs a file that decodes as an image.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        // The parent folder is created because the capture and crop targets may point into a
        // folder that does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Reads a field of the stand-in's JSON as text. */
    private static final class Json {
        static String str(JsonObject o, String field) {
            // Returns null for a missing record, a missing field or a JSON null, so assertions
            // compare against null instead of throwing.
            return o == null || !o.has(field) || o.get(field).isJsonNull() ? null : o.get(field).getAsString();
        }
    }
}
