/*
 * Shows the result of a QR scan whose raw text arrives in the "RESULT" intent extra. The type read
 * by QRBuilder picks which result layout is inflated into the content container and what the
 * action button does. "tv" and "find" codes show a serial number and bind a session on tap, "app"
 * codes ask the server about friendship and offer to add the friend, and "findbuy" codes are
 * checked against the logged-in user and then load music info, forwarding to purchase when it is
 * not bought. Other text opens as a web page or is shown as it is. Every server call pairs an
 * AsyncLoader supplier with an HttpResult callback, and onClick routes the button by the qrType
 * that onCreate stored.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.h5.launcher.WebLauncher;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.response.MusicResponse;
import cn.fenvifen.httpservice.response.body.FriendBody;
import cn.fenvifen.httpservice.response.body.UserBody;
import cn.fenvifen.httpservice.utils.QRBuilder;
import cn.fenvifen.presentation.events.FindPianoDeviceEvent;
import cn.fenvifen.presentation.events.LoginFIndPianoEvent;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.altevan.basekit.BitmapKit;
import com.altevan.basekit.LogKit;
import com.altevan.basekit.bitmap.BitmapConfig;
import com.altevan.kits.bitmap.GlideUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScannerResultActivity extends BaseActivity{


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Raw scanned text; every QRBuilder getter in this class parses it again instead of keeping
     * parsed parts.
     */
    String scanResult;
    /**
     * Compared case-insensitively. It stays null when QRBuilder.getQrType throws, which sends
     * onCreate to the URL/plain-text branch and makes onClick do nothing.
     */
    String qrType;
    /**
     * Gate for both EventBus handlers, which return at once while it is false; onResume clears it
     * each time the screen comes back.
     */
    boolean awaitingLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding assigns titleBar, so it has to run before the next line uses it.
        ButterKnife.bind(this);
        titleBar.enableBackNavigation((Activity) this);
        scanResult = getIntent().getStringExtra("RESULT");
        LogKit.d("==scan result: " + scanResult);


        // A parse failure is only logged, leaving qrType null.
        try {
            qrType = QRBuilder.getQrType(scanResult);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception from any QRBuilder getter below lands in the final catch and is only
        // logged, with no toast, so a malformed code leaves the content area as far as it got.
        try {
            if ("tv".equalsIgnoreCase(qrType)) {
                View.inflate(this, R.layout.layout_scanner_result_tv, (ViewGroup) findViewById(R.id.content));
                getFinder().getViewHelper().setText(R.id.tvResult, QRBuilder.getTvSerialNumber(scanResult));
            } else if ("app".equalsIgnoreCase(qrType)) {
                // Nothing is inflated here; checkFriend inflates a layout only after the server
                // answers.
                checkFriend(QRBuilder.getUserId(scanResult));

            } else if ("find".equalsIgnoreCase(qrType)) {
                View.inflate(this, R.layout.layout_scanner_result_find, (ViewGroup) findViewById(R.id.content));
                getFinder().getViewHelper().setText(R.id.tvResult, QRBuilder.getFindSerialNumber(scanResult));
            } else if("findbuy".equalsIgnoreCase(qrType)){
                //findbuy 需要校验userId 是否为当前登录用户
                String mid=QRBuilder.getMusicId(scanResult);
                String checkId=QRBuilder.getUserId(scanResult);
                // Both ids must be present; if either is empty, a toast is shown and the screen
                // closes before any layout is inflated.
                if(TextUtils.isEmpty(checkId)||TextUtils.isEmpty(mid)){
                    Toast.makeText(this,"购买二维码内容错误",Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                //二维码中的用户须为app端用户
                long qrUserId;
                try {
                    // For example, "123" parses to 123 and is compared with UserPrefs.getUserId(),
                    // while "12a" throws and takes the same toast-and-close path as an empty id.
                    qrUserId = Long.parseLong(checkId);
                } catch (NumberFormatException e) {
                    Toast.makeText(this,"购买二维码内容错误",Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                // A well-formed id for a different account gets a separate toast asking the user
                // to check that the app and piano accounts match, then closes.
                if(qrUserId!=UserPrefs.getUserId()){
                    Toast.makeText(this,"请确认app和钢琴的用户是否一致",Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                // Inflated before loadMusicInfo so that its callbacks can find tvResult,
                // btnAction, viewTip and imgGif.
                View.inflate(this, R.layout.layout_scanner_result_findbuy, (ViewGroup) findViewById(R.id.content));
                loadMusicInfo(mid);
            }else {

                // Only the exact lowercase prefixes match. Such text opens through WebLauncher and
                // this screen closes, so going back does not return here.
                if (scanResult.startsWith("http://") || scanResult.startsWith("https://")) {
                    WebLauncher.openWeb(this, "", scanResult);
                    finish();
                } else {
                    // All other text is shown as plain text, including a code whose type is not
                    // recognised.
                    View.inflate(this, R.layout.layout_scanner_result, (ViewGroup) findViewById(R.id.content));
                    getFinder().getViewHelper().setText(R.id.tvResult, scanResult);
                }
            }
        } catch (Exception e) {
            //二维码错误
            e.printStackTrace();

        }




    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every return to the foreground, so any login wait set before the screen went to
        // the background is dropped.
        awaitingLogin = false;

    }


    @Override
    public int layout() {
        return R.layout.activity_scanner_result;
    }

    /**
     * Asks the server whether the scanned user is already a friend, then inflates the add-friend
     * or already-friend layout. Integer.parseInt runs in the supplier and throws on a non-numeric
     * id. On failure the error message is toasted and the screen closes.
     */
    private void checkFriend(String userId) throws Exception {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return request();
            }

            public IResponse<FriendBody> request() {
                return HttpService.getAccoutService(ScannerResultActivity.this.getBaseContext()).verifyFriend(Integer.parseInt(userId));
            }
        }).subscribe(new HttpResult<IResponse<FriendBody>>() {

            @Override
            public void onDate(IResponse<FriendBody> result) {
                // Not a friend gives the add-friend layout, whose btnAction leads to addFriend2;
                // already a friend gives the is-friend layout. Both paths then fill in the name
                // and avatar.
                if (!result.getBody().isFriend()) {
                    View.inflate(ScannerResultActivity.this, R.layout.layout_scanner_result_add_friend, (ViewGroup) findViewById(R.id.content));

                } else {
                    View.inflate(ScannerResultActivity.this, R.layout.layout_scanner_is_friend, (ViewGroup) findViewById(R.id.content));
                }
                // The name and avatar come from the scanned text, not from the server body.
                showUserInfo(userId);
            }

            @Override
            public void onError(int code, String message) {
                Toast(message);
                finish();
            }

        });
    }

    /**
     * Puts the nickname from the QR text into tvResult and shows the avatar URL, passed through
     * GlideUtils.getNoTokenUrl, in imgHead, with default_add_user for both BitmapConfig arguments.
     * Failures are only logged, which leaves the layout without a name or picture.
     */
    private void showUserInfo(String userId) {
        try {
            String name = QRBuilder.getUserNickname(scanResult);
            getFinder().getViewHelper().setText(R.id.tvResult, name);
            BitmapConfig config = new BitmapConfig(R.drawable.default_add_user, R.drawable.default_add_user);
            BitmapKit.getInstance().display(findViewById(R.id.imgHead), GlideUtils.getNoTokenUrl(QRBuilder.getUserAvatar(scanResult)), config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only btnAction is handled, and its action follows the qrType stored in onCreate: tv and find
     * both bind a session, app adds the friend, and findbuy just returns RESULT_OK and closes.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.btnAction == v.getId()) {
            if ("tv".equalsIgnoreCase(qrType)) {
                bindTvSession();
            } else if ("app".equalsIgnoreCase(qrType)) {
                addFriend2();
            } else if ("find".equalsIgnoreCase(qrType)) {
                bindFindSession();
            } else if("findbuy".equalsIgnoreCase(qrType)){
                setResult(RESULT_OK);
                finish();
            }
        }

    }

    /**
     * Sends the add-friend request for the user id in the scanned text; on success it toasts,
     * returns RESULT_OK and closes. A parse or lookup failure inside request is logged and returns
     * null instead of throwing, and onError is empty, so on failure the screen stays open with no
     * message.
     */
    private void addFriend2() {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return request();
            }

            public IResponse<Object> request() {
                try {

                    String userId = QRBuilder.getUserId(scanResult);
                    return HttpService.getAccoutService(ScannerResultActivity.this.getBaseContext()).addFriend(Integer.parseInt(userId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribe(new HttpResult<IResponse<Object>>() {

            @Override
            public void onDate(IResponse<Object> result) {
                Toast("已互相关注");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String message) {
            }

        });
    }

    /**
     * Sends the session id from the scanned text to the TV service. Success toasts, sets RESULT_OK
     * and closes; an error only toasts and leaves the screen open, so the button can be tapped
     * again.
     */
    private void bindTvSession() {

        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return request();
            }

            public IResponse<Object> request() {
                try {

                    String sessionId = QRBuilder.getSessionId(scanResult);
                    return HttpService.getTvService(ScannerResultActivity.this.getBaseContext()).bindSession(sessionId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribe(new HttpResult<IResponse<Object>>() {
            @Override
            public void onError(int code, String message) {
                Toast(message);
            }

            @Override
            public void onDate(IResponse<Object> result) {
                Toast("登录成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }
    /**
     * Makes the same getTvService().bindSession call as bindTvSession, with the session id from
     * the scanned text and the same success and error handling.
     */
    private void bindFindSession() {
        try {
            String currentTvSerialNumber = QRBuilder.getFindSerialNumber(scanResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return request();
            }

            public IResponse<Object> request() {
                try {

                    String sessionId = QRBuilder.getSessionId(scanResult);
                    return HttpService.getTvService(ScannerResultActivity.this.getBaseContext()).bindSession(sessionId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribe(new HttpResult<IResponse<Object>>() {
            @Override
            public void onError(int code, String message) {
                Toast(message);
            }

            @Override
            public void onDate(IResponse<Object> result) {
                Toast("登录成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * EventBus delivers this on the main thread. It acts only while awaitingLogin is true, then
     * logs and reads the stored UserBody, checking whether its nickname is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginFindPiano(LoginFIndPianoEvent event) {
        if (!awaitingLogin) {
            return;
        }
        LogKit.d("LoginFIndPianoEvent");
        UserBody userBody = UserPrefs.getUserBody();
        if (TextUtils.isEmpty(userBody.getNickName())) {
            userBody.getUserName();
        }
    }

    /**
     * Delivered on the main thread like the handler above, and the inner runOnUiThread targets the
     * same thread. Only a null device list counts as a failed login; an empty list shows no toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginFindFail(final FindPianoDeviceEvent event) {

        if (!awaitingLogin) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.getDeviceList() == null) {
                    Toast("登录失败");
                }
            }
        });
    }

    /**
     * 加载music信息
     */
    private void loadMusicInfo(final String musicId){

        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
                @Override
                public Object call() {
                    return request();
                }
                public MusicResponse request() {
                    // musicId comes from the QR text and is passed on unchanged as a string.
                    return HttpService.getMusicScoreService(ScannerResultActivity.this.getBaseContext()).getMusicInfo(musicId);
                }
            }).subscribe(new HttpResult<MusicResponse>() {

                @Override
                public void onDate(MusicResponse result) {
                    showMusic(result);
                }

                // On failure the button is shown and tvResult shows a network-error text; tapping
                // the button then takes onClick's findbuy branch, which returns RESULT_OK.
                @Override
                public void onError(int code, String message) {
                    getFinder().getViewHelper().setVisible(R.id.btnAction,View.VISIBLE);
                    getFinder().getViewHelper().setText(R.id.tvResult,"网络错误");
                }
            });
    }


    private void showMusic(MusicResponse response){
        // Only a value of exactly 1 counts as bought; 0 or any other value takes the purchase
        // path.
        boolean hasBuy = response.getBody().getBaseBuy() == 1;
        if(!hasBuy){
            //自动跳转到购买
            getFinder().getViewHelper().setVisible(R.id.btnAction,View.GONE);
            // Not bought: the button is hidden and the tip is shown with a loading GIF from the
            // assets. BuyMusicActivity then starts with the response body, and this screen returns
            // RESULT_OK and finishes right away.
            getFinder().getViewHelper().setVisible(R.id.viewTip,View.VISIBLE);
            getFinder().getViewHelper().setText(R.id.tvResult, "扫描成功，连接跳转中...");

            final ImageView gifIcon = getFinder().findViewById(R.id.imgGif, ImageView.class);
            // The GIF shows only until the finish() call below closes the screen.
            Glide.with(ScannerResultActivity.this).load(Uri.parse("file:///android_asset/loading2.gif"))
                    .diskCacheStrategy( DiskCacheStrategy.SOURCE)
                    .into(gifIcon);
            BuyMusicActivity.start(getBaseContext(),response.getBody());
            setResult(RESULT_OK);
            finish();
        }else{
            // Already bought: the button stays visible so the user can leave with RESULT_OK, and
            // the text tells them to go back and use the score.
            getFinder().getViewHelper().setVisible(R.id.btnAction,View.VISIBLE);
            getFinder().getViewHelper().setText(R.id.tvResult,"该曲谱已购买，请返回使用");
        }
    }

}
