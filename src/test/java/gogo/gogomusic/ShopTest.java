/*
 * Tests the wallet flows: recharge, buying a music's parts, and purchased products. Each one
 * drives real activities in Robolectric and checks both screen text and the BACKEND store's
 * accounts, payRecords and purchases collections. Every test signs in through Home's mine button
 * and then walks between screens with AppHarness.next. Helpers measure and lay out the decor view
 * at 1080x1920 so RecyclerView children and visible texts exist before they are read. Buying tests
 * use accounts made by wallet(), so the balances of shared accounts stay as they were. The backend
 * URL is read once before the application starts, and the root tag is reset before each test.
 */
package gogo.gogomusic;

import static gogo.gogomusic.AppHarness.BACKEND;
import static gogo.gogomusic.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.cyletro.projectbase.application.BaseApplication;
import cn.fenvifen.R;
import cn.fenvifen.presentation.activitys.BuyMusicActivity;
import cn.fenvifen.presentation.activitys.MusicInfoActivity;
import cn.fenvifen.presentation.activitys.PayProductDetailActivity;
import cn.fenvifen.presentation.activitys.PayProductsActivity;
import cn.fenvifen.presentation.activitys.PayRecoredActivity;
import cn.fenvifen.presentation.activitys.RechargeActivity;
import cn.fenvifen.presentation.fragments.OdeumTabFragment;
import cn.fenvifen.presentation.fragments.play.PlayModeFragment;

/** The wallet jobs (J40-J42): recharge that stays unpaid, buying a music's parts, purchased products. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** Starts the backend stand-in before the application reads its address. */
    @BeforeClass
    public static void backend() {
        // The returned URL is discarded; only the call itself matters.
        BACKEND.getUrl();
    }

    /** The splash finishes at once when an earlier test's launch left its flag set. */
    @Before
    public void newLaunch() {
        BaseApplication.setRootTag(false);
    }

    /**
     * Advances the main looper clock by ms, running every task that becomes due within that time.
     */
    private static void tick(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity a) {
        return AppHarness.visibleTexts(layout(a));
    }

    /**
     * A RecyclerView creates its children only in a layout pass, so the decor view is measured and
     * laid out at an exact 1080x1920 before its texts or rows are read.
     */
    private static View layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    /** The list's laid-out rows that hold a view with the id, top to bottom. */
    private static List<View> rows(Activity a, RecyclerView list, int id) {
        // Lays the screen out first so the list has children. Only rows that contain the given id
        // are kept, which skips rows of other kinds.
        layout(a);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The music info of the row-th music of the first classical book, from Home's music room. */
    private static Activity musicInfo(Activity home, int row) {
        click(home, R.id.btnMusicRoom);
        FragmentActivity room = (FragmentActivity) AppHarness.next(home, 5000);
        // A one-element array lets the lambda below store the grid it finds, since a lambda cannot
        // assign a local variable.
        RecyclerView[] grid = new RecyclerView[1];
        idleUntil(() -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                // Picks the tab fragment whose ARG_PAGE is 2; if several match, the last one
                // scanned wins.
                if (f instanceof OdeumTabFragment && f.getArguments().getInt("ARG_PAGE") == 2) grid[0] = f.getView().findViewById(R.id.gv);
            }
            // Rerun on each poll, relaying out the room until the grid has at least one row with a
            // cover.
            return grid[0] != null && !rows(room, grid[0], R.id.imgCover0).isEmpty();
        }, 10000);
        rows(room, grid[0], R.id.imgCover0).get(0).findViewById(R.id.imgCover0).performClick();
        Activity detail = AppHarness.next(room, 5000);
        RecyclerView lv = detail.findViewById(R.id.lv);
        // Waits until more than row rows with imgFree exist, so get(row) is in range. For example,
        // row 1 is the second such row.
        idleUntil(() -> rows(detail, lv, R.id.imgFree).size() > row, 10000);
        rows(detail, lv, R.id.imgFree).get(row).performClick();
        Activity info = AppHarness.next(detail, 5000);
        assertTrue(info instanceof MusicInfoActivity);
        return info;
    }

    /** The buy screen that music info's buy button (the title bar's right button) opens. */
    private static Activity buyScreen(Activity info) {
        ViewGroup bar = info.findViewById(R.id.titleBar);
        // The title bar's right-most child is used as the buy button.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Activity buy = AppHarness.next(info, 5000);
        assertTrue(buy instanceof BuyMusicActivity);
        return buy;
    }

    /** The dialog fragment shown under a tag, once it is up. */
    private static View dialog(Activity a, String tag) {
        // Waits for a fragment under the tag, then idles once more so its view is created. If the
        // fragment under the tag is not a DialogFragment, the cast throws.
        idleUntil(() -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag) != null, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static JsonObject account(String userId) {
        // Returns null when no row matches, which wallet() relies on.
        return BACKEND.getStore().find("accounts", "userId", userId);
    }

    /** An account of this test's own with a balance, so other tests' accounts keep theirs. */
    private static String wallet(int userId, double money) {
        // The phone is a fixed prefix plus the id. For example, 92 gives "13900000092", which is
        // also the sign-in name.
        String phone = "139000000" + userId;
        JsonObject row = account(String.valueOf(userId));
        // The row is created only when absent, but its money is overwritten on every call, so each
        // run starts from the given balance.
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("userName", phone);
            row.addProperty("phone", phone);
            row.addProperty("password", "shop88");
            row.addProperty("nickName", "shop" + userId);
            BACKEND.getStore().array("accounts").add(row);
        }
        row.addProperty("money", money);
        return phone;
    }

    /**
     * ORs the parts bitmasks of all of the user's purchase rows for the music. For example, rows
     * with parts 1 and 2 give 3, and no rows give 0.
     */
    private static int bought(String userId, String musicId) {
        int parts = 0;
        for (JsonElement e : BACKEND.getStore().array("purchases")) {
            JsonObject row = e.getAsJsonObject();
            if (userId.equals(row.get("userId").getAsString()) && musicId.equals(row.get("musicId").getAsString())) {
                parts |= row.get("parts").getAsInt();
            }
        }
        return parts;
    }

    /** Signs in through Home's "mine" button and the login screen; returns Home. */
    private static Activity signIn(String phone, String pwd) {
        Activity home = AppHarness.startApp();
        // While signed out, the mine button is expected to lead to the login screen.
        click(home, R.id.btnMine);
        Activity login = AppHarness.next(home, 5000);
        ((EditText) login.findViewById(R.id.edtName)).setText(phone);
        ((EditText) login.findViewById(R.id.edtPwd)).setText(pwd);
        click(login, R.id.btnLogin);
        tick(1100);
        idleUntil(login::isFinishing, 10000);
        return home;
    }

    /**
     * Once signed in, the same button opens the mine screen itself.
     */
    private static Activity mine(Activity home) {
        click(home, R.id.btnMine);
        return AppHarness.next(home, 5000);
    }

    @Test
    public void rechargeGetsATnButThePaymentStaysUnpaid() {
        Activity mine = mine(signIn("13800000001", "123456"));
        click(mine, R.id.sv_pay_recored);
        Activity recharge = AppHarness.next(mine, 5000);
        assertTrue(recharge instanceof RechargeActivity);
        // Waits for the balance text, then gives the screen another 300 ms before checking tvYue.
        idleUntil(() -> "100.0".equals(text(recharge, R.id.tvMyYue)), 10000);
        tick(300);
        assertEquals("105.00元", text(recharge, R.id.tvYue));

        // Without READ_PHONE_STATE granted, the first press only shows the permission toast. The
        // permission is then granted through the shadow application.
        click(recharge, R.id.btnRecharge);
        assertEquals("购买需要读取电话状态权限，请允许", ShadowToast.getTextOfLatestToast());
        shadowOf(recharge.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");

        EditText amount = recharge.findViewById(R.id.edtRecharge);
        amount.requestFocus();
        // The amount "." must be rejected as invalid, 6000 must be rejected as over the cap, and
        // 50 is accepted.
        amount.setText(".");
        click(recharge, R.id.btnRecharge);
        assertEquals("请输入有效的金额", ShadowToast.getTextOfLatestToast());
        amount.setText("6000");
        click(recharge, R.id.btnRecharge);
        assertEquals("最大充值金额为5000.00元", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        // tvYue must update as the amount changes, without a click: a balance of 100 plus 50 shows
        // 150.00.
        assertEquals("150.00元", text(recharge, R.id.tvYue));
        click(recharge, R.id.btnRecharge);
        View fail = dialog(recharge, "dialog_fail");
        assertEquals("error:no payment service available", ((TextView) fail.findViewById(R.id.tvError)).getText().toString());

        // The balance must stay at 100. The loop keeps the last payRecords row, so the new order
        // has to be appended at the end; an empty collection leaves order null.
        assertEquals(100.0, account("1").get("money").getAsDouble(), 0);
        JsonObject order = null;
        for (JsonElement e : BACKEND.getStore().array("payRecords")) order = e.getAsJsonObject();
        assertEquals("pending", order.get("state").getAsString());
        assertEquals(50.0, order.get("money").getAsDouble(), 0);

        // After the fail dialog is closed, the title bar's right button opens the payment records.
        fail.findViewById(R.id.btnOk).performClick();
        ViewGroup bar = recharge.findViewById(R.id.titleBar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Activity records = AppHarness.next(recharge, 5000);
        assertTrue(records instanceof PayRecoredActivity);
        idleUntil(() -> texts(records).contains("致爱丽丝"), 10000);
        List<String> shown = texts(records);
        // The records must show the 103.0 entry but not the pending 50.0 order. The list itself is
        // put in the failure message.
        assertTrue(shown.toString(), shown.contains("包含：曲谱") && shown.contains("+ ¥ 103.0") && !shown.contains("+ ¥ 50.0"));
    }

    @Test
    public void buyMusicPartsFromMusicInfoThenAStaleScreenFindsThemBought() {
        // Account 92 starts with 10.0, and row 1 of the book is the music the trailing comment
        // names.
        Activity info = musicInfo(signIn(wallet(92, 10.0), "shop88"), 1);   // music 102
        Activity buy = buyScreen(info);
        // Both screens come from the same info screen, so the second one still holds the state
        // from before the purchase.
        Activity stale = buyScreen(info);   // a second tap on buy: a screen opened before the purchase
        idleUntil(() -> "￥10.00".equals(text(buy, R.id.tvYue)), 10000);
        // The price starts at 6.00, and checking optional item 1 raises it to 9.00.
        assertEquals("￥6.00元", text(buy, R.id.tvPayMoney));

        ListView optional = buy.findViewById(R.id.lvContent);
        optional.performItemClick(null, 1, 1);
        assertEquals("￥9.00元", text(buy, R.id.tvPayMoney));
        click(buy, R.id.btnBuy);
        dialog(buy, "buy_success").findViewById(R.id.btnOk).performClick();
        idleUntil(buy::isFinishing, 5000);
        // 10.0 minus 9.00 leaves 1.0, and the purchases must now cover parts 1 and 2, giving 3.
        assertEquals(1.0, account("92").get("money").getAsDouble(), 0);
        assertEquals(1 | 2, bought("92", "102"));
        // After the purchase, the info screen must switch its content to PlayModeFragment.
        idleUntil(() -> ((MusicInfoActivity) info).getSupportFragmentManager().findFragmentById(R.id.content) instanceof PlayModeFragment, 10000);

        // Buying again on the older screen must show the same dialog tag with a different title
        // and must not charge again.
        click(stale, R.id.btnBuy);
        assertEquals("已购买", ((TextView) dialog(stale, "buy_success").findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1.0, account("92").get("money").getAsDouble(), 0);

        // A rotation while the dialog is up: the screen comes back with the dialog.
        ActivityController<?> rotation = ReflectionHelpers.getField(shadowOf(stale), "controller");
        rotation.recreate();
        assertNotNull(dialog(rotation.get(), "buy_success").findViewById(R.id.btnOk));
    }

    @Test
    public void buyingWithTooLittleBalanceLeadsToRecharge() {
        // A balance of 2.0 is below the price, so buying must raise the recharge_need dialog,
        // whose OK button opens the recharge screen.
        Activity buy = buyScreen(musicInfo(signIn(wallet(93, 2.0), "shop88"), 1));
        idleUntil(() -> "￥2.00".equals(text(buy, R.id.tvYue)), 10000);
        click(buy, R.id.btnBuy);
        dialog(buy, "recharge_need").findViewById(R.id.btnOk).performClick();
        assertTrue(AppHarness.next(buy, 5000) instanceof RechargeActivity);
        // Nothing may be charged or recorded as bought.
        assertEquals(2.0, account("93").get("money").getAsDouble(), 0);
        assertEquals(0, bought("93", "102"));
    }

    @Test
    public void purchasedProductsAndTheirMusics() {
        Activity mine = mine(signIn("13800000001", "123456"));
        // The song records entry opens purchased products. Its first row opens that product's
        // detail, which must list the product's music.
        click(mine, R.id.sv_song_recored);
        Activity products = AppHarness.next(mine, 5000);
        assertTrue(products instanceof PayProductsActivity);
        idleUntil(() -> texts(products).contains("已购1首"), 10000);
        assertTrue(texts(products).contains("曲谱"));
        ViewGroup list = products.findViewById(R.id.rv_products);
        list.getChildAt(0).performClick();
        Activity details = AppHarness.next(products, 5000);
        assertTrue(details instanceof PayProductDetailActivity);
        idleUntil(() -> texts(details).contains("致爱丽丝"), 10000);
        assertTrue(texts(details).contains("贝多芬钢琴奏鸣曲精选"));
    }
}
