/*
 * Shows the user's nickname, avatar and a personal QR code in a dialog. setUser must be called
 * before the dialog is shown, because onActivityCreated reads the user immediately. The QR code is
 * built from a URL cached in Hawk under qr_url; when none is cached, a TV session is created
 * through the TV service, and its URL is stored and used. showQRCode builds the bitmap from that
 * URL together with the user's id, avatar URL and display name, and sets it on imgQR.
 */
package cn.fenvifen.presentation.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.response.TvSessionResponse;
import cn.fenvifen.httpservice.response.body.UserBody;
import cn.fenvifen.httpservice.utils.QRBuilder;
import cn.fenvifen.util.QrCodeUtils;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.orhanobut.hawk.Hawk;
import com.altevan.basekit.BitmapKit;
import com.altevan.basekit.bitmap.BitmapConfig;
import com.altevan.kits.bitmap.GlideUtils;

public class MyQRDialog extends LayoutDialogFragment {

    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imgQR)
    ImageView imgQR;
    UserBody user;
    /**
     * Hawk key for the session URL; the value persists across dialog instances, so once a URL is
     * stored, no new session is requested.
     */
    final String qrUrlKey = "qr_url";

    public MyQRDialog() {
        super(R.layout.dialog_my_qr);
    }

    public void setUser(UserBody user) {
        this.user = user;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvName.setText(user.getNickName());

        // With no avatar URL the layout's own image stays in place; the default_head_for_mine
        // drawable is passed only to loads that are actually started.
        if (!TextUtils.isEmpty(user.getImageUrl())) {
            BitmapKit.getInstance().display(imgHead, GlideUtils.getNoTokenUrl(user.getImageUrl()), new BitmapConfig(R.drawable.default_head_for_mine, R.drawable.default_head_for_mine));
        }

        // An empty cached value counts as missing, so a new session is requested.
        if (Hawk.contains(qrUrlKey) && !TextUtils.isEmpty(Hawk.get(qrUrlKey).toString())){
            showQRCode(Hawk.get(qrUrlKey).toString());
        } else {
            AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<TvSessionResponse>() {
                @Override
                public TvSessionResponse call() {
                    return HttpService.getTvService(getActivity()).createTVSession();
                }
            }).subscribe(new HttpResult<TvSessionResponse>() {
                @Override
                public void onDate(TvSessionResponse data) {
                    // A URL that is already stored under the key is neither stored nor shown
                    // again.
                    if (Hawk.contains(qrUrlKey) && data.getBody().getUrl().equals(Hawk.get(qrUrlKey))){
                        return;
                    }
                    Hawk.put(qrUrlKey,data.getBody().getUrl());
                    showQRCode(data.getBody().getUrl());
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }

    private void showQRCode(final String url) {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<Bitmap>() {
            @Override
            public Bitmap call() {
                String nickName = MyQRDialog.this.user.getNickName();
                // The display name falls back to the user name when the nickname is empty.
                // Long.parseLong requires the user id to be a decimal string; for example, "1024"
                // gives 1024.
                return QrCodeUtils.createQrCode(getActivity(), QRBuilder.createUserQR(url,
                        Long.parseLong(user.getUserId()),
                        user.getImageUrl(),
                        TextUtils.isEmpty(nickName) ? user.getUserName() : nickName));
            }
        }).subscribe(new AsyncLoader.ResultListener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                // The bitmap arrives in this callback, so imgQR must still be bound when it is
                // delivered.
                imgQR.setImageBitmap(result);
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
