/*
 * Shows a purchase screen for one music item and sends a permanent-purchase request for the chosen
 * parts. The item arrives as JSON in the data extra. onCreate parses it, starts loading the user's
 * balance and calls bindItems. bindItems sorts the score, accompaniment and video into three
 * lists: a required list, a bought list and a checkable optional list, and shows a running total.
 * submitPurchase ORs the chosen items' ids (score 1, video 2, accompaniment 4) into one product
 * id. Both presenters report through onSuccess2 and onError2, which show the balance or a result
 * dialog, and a RechangeStatusEvent reloads the balance.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.fenvifen.httpservice.response.body.UserMoneyBody;
import cn.fenvifen.presentation.adapter.MusicBuyAdapter;
import cn.fenvifen.presentation.adapter.item.ProductItem;
import cn.fenvifen.presentation.customview.noscroll.NoScrollListview;
import cn.fenvifen.presentation.dialog.LayoutDialogFragment;
import cn.fenvifen.presentation.events.BuyStatusEvent;
import cn.fenvifen.presentation.events.RechangeStatusEvent;
import cn.fenvifen.presentation.presenter.PermanentPurchasePresenter;
import cn.fenvifen.presentation.presenter.UserMoneyPresenter;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.presenter.callback.ItemLoadCallback;
import com.fenvifen.frameworks.widget.TitleBar;
import com.altevan.basekit.gson.GsonUtils;
import com.altevan.basekit.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyMusicActivity extends BaseActivity implements ItemLoadCallback<UserMoneyBody> {

    /**
     * Starts the screen in buy-all mode with the item serialized to JSON; NEW_TASK lets a context
     * that is not an activity start it.
     */
    public static void start(Context context, MusicBody music) {
        Intent intent = new Intent(context, BuyMusicActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundle = new Bundle();
        bundle.putString("data", GsonUtils.getGson().toJson(music));
        bundle.putBoolean("buyAll", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String string = getIntent().getStringExtra("data");
        // An absent extra gives false, which overrides the field's initial true.
        buyAll = getIntent().getBooleanExtra("buyAll", false);
        if (!TextUtils.isEmpty(string))
            music = GsonUtils.getGson().fromJson(string, MusicBody.class);
        userMoneyPresenter = new UserMoneyPresenter(this, this);
        purchasePresenter = new PermanentPurchasePresenter(this, this);

        userMoneyPresenter.loadUserMoney();
        ButterKnife.bind(this);

        titleBar.enableBackNavigation((Activity) this);
        // The adapters must exist before bindItems, which fills them and attaches them to the
        // lists.
        requireAdapter = new MusicBuyAdapter(this);
        buyedAdapter = new MusicBuyAdapter(this);
        contentAdapter = new MusicBuyAdapter(this);


        bindItems();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        purchasePresenter.unsubscribe();

    }

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lvRequire)
    NoScrollListview lvRequire;
    @BindView(R.id.lvBuyed)
    NoScrollListview lvBuyed;
    @BindView(R.id.lvContent)
    NoScrollListview lvContent;
    @BindView(R.id.tvYue)
    TextView tvYue;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;

    UserMoneyPresenter userMoneyPresenter;
    PermanentPurchasePresenter purchasePresenter;
    MusicBuyAdapter requireAdapter;
    MusicBuyAdapter buyedAdapter;
    MusicBuyAdapter contentAdapter;
    MusicBody music;
    /**
     * Buy-all mode: all unbought parts go into the required list preselected; otherwise the
     * accompaniment and video go into the checkable list.
     */
    boolean buyAll = true;

    private void bindItems() {
        // Without a parsed item or its price nothing is bound, and the lists keep no adapter.
        if (music == null || music.getPrice() == null) return;
        lvRequire.setAdapter(requireAdapter);
        lvBuyed.setAdapter(buyedAdapter);
        lvContent.setAdapter(contentAdapter);

        // The score always goes into the required list with id 1, preselected; the extra label is
        // shown only when the item has more than one file.
        ProductItem item = new ProductItem(music.getPrice().getBase(), 1, "曲谱", music.getFiles().size() > 1 ? "随曲附赠轻松版" : "", ProductItem.Category.CHEN);
        item.setSelected(true);
        // A base-buy flag of 1 marks the score visible, and submitPurchase skips visible items in
        // buy-all mode.
        if (music.getBaseBuy() == 1) {
            item.setVisible(true);
        }
        addRequireItem(item);

        // Flag 0 puts the accompaniment (id 4) in the required list when buying all, else in the
        // checkable list. Flag 1 adds a price-less entry to the bought list. Any other value adds
        // nothing.
        if (music.getAccompanyBuy() == 0) {
            item = new ProductItem(music.getPrice().getAccompany(), 4, "伴奏", "", ProductItem.Category.ZI);
            if (buyAll) {
                item.setSelected(true);
                addRequireItem(item);
            } else {
                contentAdapter.add(item);
            }
        } else if (music.getAccompanyBuy() == 1) {
            item = new ProductItem(true, 4, "伴奏", "", ProductItem.Category.ZI);
            buyedAdapter.add(item);
        }
        // Same placement rules for the video, with id 2.
        if (music.getVideoBuy() == 0) {
            item = new ProductItem(music.getPrice().getVideo(), 2, "演奏视频", "", ProductItem.Category.LV);
            if (buyAll) {
                item.setSelected(true);
                addRequireItem(item);
            } else {
                contentAdapter.add(item);
            }
        } else if (music.getVideoBuy() == 1) {
            item = new ProductItem(true, 2, "演奏视频", "", ProductItem.Category.LV);
            buyedAdapter.add(item);
        }

        // Each list is hidden when it has no rows.
        lvRequire.setVisibility(requireAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        lvBuyed.setVisibility(buyedAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        lvContent.setVisibility(contentAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        getFinder().getViewHelper().setText(R.id.tvName, String.format("《%s》", music.getName()));
        getFinder().getViewHelper().setText(R.id.tvBook, music.getBookName());
        // Re-totals on every tap from the currently checked optional ids, adding the base price
        // while its flag is 0; for example, a checked sum of 5.0 plus a base price of 3.0 shows
        // ￥8.00元.
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                double price = contentAdapter.sumUnpurchasedPrice(lvContent.getCheckedItemIds());
                if (music.getBaseBuy() == 0) {
                    price += music.getPrice().getBase();
                }
                showTotal(price);

            }
        });
        // In buy-all mode the ids passed are the row positions 0 to n-1, so three required rows
        // give {0, 1, 2}.
        if (requireAdapter.getCount() > 0 && buyAll) {
            long[] ids = new long[requireAdapter.getCount()];
            for (int i = 0; i < requireAdapter.getCount(); i++) {
                ids[i] = i;
            }
            showTotal(requireAdapter.sumUnpurchasedPrice(ids));
        } else if (music.getBaseBuy() == 0) {
            showTotal(music.getPrice().getBase());
        }
    }


    private void addRequireItem(ProductItem item) {
        requireAdapter.add(item);
    }

    private void showTotal(double price) {
        // Two decimals, so 12.5 becomes ￥12.50元.
        tvPayMoney.setText(String.format("￥%.2f元", price));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.btnBuy:
                submitPurchase();
                break;
            case R.id.viewMyYue:
                openActivity(RechargeActivity.class);
                break;
        }
    }

    private void submitPurchase() {
        // In buy-all mode the array is sized to the required list and filled with positions below;
        // otherwise it holds the checked ids of the optional list.
        long[] ids = buyAll ? new long[requireAdapter.getCount()] : lvContent.getCheckedItemIds();
        // product ids are bit flags that are OR-ed together
        int productId = 0;

        if (buyAll) {
            for (int i = 0; i < requireAdapter.getCount(); i++) {
                ids[i] = i;
            }
            for (long id : ids) {
                // Visible rows are left out. For example, an unbought score, video and
                // accompaniment give 1 | 2 | 4 = 7, and an already bought score leaves 6.
                if (!((ProductItem) requireAdapter.getItem((int) id)).isVisible()) {
                    if (productId == 0) {
                        productId = ((ProductItem) requireAdapter.getItem((int) id)).getId();
                    } else {
                        productId |= ((ProductItem) requireAdapter.getItem((int) id)).getId();
                    }
                }
            }
        } else {
            // Outside buy-all mode the score at required position 0 is included while its flag is
            // 0, so a purchase can go ahead with no optional row checked.
            if (music.getBaseBuy() == 0) {
                productId = (((ProductItem) requireAdapter.getItem(0)).getId()) | productId;
            }

            // The toast and early return only happen when nothing is checked and the score is not
            // being bought.
            if ((ids == null || ids.length == 0) && productId == 0) {
                CommonUtils.showToast(this, "至少选中一个");
                return;
            }
            // Each checked id is cast to int and used as a row position in contentAdapter.
            for (long id : ids) {
                if (productId == 0) {
                    productId = ((ProductItem) contentAdapter.getItem((int) id)).getId();
                } else {
                    productId |= ((ProductItem) contentAdapter.getItem((int) id)).getId();
                }
            }
        }

        // The music id string is parsed to long; a non-numeric id throws NumberFormatException.
        purchasePresenter.purchasePermanently(Long.parseLong(music.getMusicId()), productId);

    }

    @Override
    public int layout() {
        return R.layout.activity_buy_music;
    }


    @Override
    public void onSuccess2(UserMoneyBody body) {
        if (body != null) {
            tvYue.setText(String.format("￥%.2f", body.getMoney()));
            getFinder().getViewHelper().setText(R.id.tvTips, body.getTips());
        } else {
            final LayoutDialogFragment dialog = new LayoutDialogFragment(R.layout.dialog_buy_success);
            // Not cancelable, so only the OK button dismisses it.
            dialog.setCancelable(false);
            dialog.addClickListener(R.id.btnOk, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    EventBus.getDefault().post(new BuyStatusEvent(true));
                    finish();

                }
            });
            dialog.show(getSupportFragmentManager(), "buy_success");
        }

    }

    @Override
    public void onError2(int code, String msg) {
        // Code 4129 shows a dialog offering RechargeActivity. Codes 4130 to 4132 show the success
        // dialog retitled and close the screen as on success. Any other code shows the failure
        // dialog with the code in it.
        switch (code) {
            case 4129:
                final LayoutDialogFragment dialog = new LayoutDialogFragment(R.layout.dialog_recharge_need);
                dialog.setCancelable(false);
                dialog.addClickListener(R.id.btnOk, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(RechargeActivity.class);
                        dialog.dismiss();
                    }
                }).addClickListener(R.id.btnCancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager(), "recharge_need");
                break;
            case 4130:
            case 4131:
            case 4132:
                final LayoutDialogFragment dlg = new LayoutDialogFragment(R.layout.dialog_buy_success);
                dlg.setCancelable(false);
                dlg.addText(R.id.tvTitle, "已购买");

                dlg.addClickListener(R.id.btnOk, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                        EventBus.getDefault().post(new BuyStatusEvent(true));
                        finish();

                    }
                });
                dlg.show(getSupportFragmentManager(), "buy_success");
                break;
            default:
                final LayoutDialogFragment dia = new LayoutDialogFragment(R.layout.dialog_buy_fail);
                dia.setCancelable(false);
                dia.addClickListener(R.id.btnOk, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dia.dismiss();

                    }
                }).addText(R.id.tvError, String.format("error:%d", code));
                dia.show(getSupportFragmentManager(), "buy_fail");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecharge(RechangeStatusEvent event) {
        userMoneyPresenter.loadUserMoney();
    }
}
