/*
 * Lets the user top up an account balance by picking a pay method ("APMP" or "WX"), then a preset
 * amount from a grid or a typed amount, and shows the balance plus that amount as the new total.
 * Two presenters report back through onSuccess2. UserMoneyPresenter delivers a UserMoneyBody that
 * sets balance, and PaymentTnPresenter delivers a TnBody whose tn is passed to AllPayEngine.pay.
 * The payment outcome returns in onActivityResult as a JSON pay_result, which leads to a success
 * dialog, a cancel message or a fail dialog. balance and payAmount are the shared state that every
 * path feeds into updateTotal.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.fenvifen.R;
import cn.fenvifen.data.PayResult;
import cn.fenvifen.httpservice.response.body.TnBody;
import cn.fenvifen.httpservice.response.body.UserMoneyBody;
import cn.fenvifen.presentation.adapter.PayRechargeAdapter;
import cn.fenvifen.presentation.adapter.PayTypeAdapter;
import cn.fenvifen.presentation.adapter.item.AmountItem;
import cn.fenvifen.presentation.watcher.AmountTextWatcher;
import cn.fenvifen.presentation.dialog.LayoutDialogFragment;
import cn.fenvifen.presentation.events.RechangeStatusEvent;
import cn.fenvifen.presentation.events.UpdateUserEvent;
import cn.fenvifen.presentation.presenter.PaymentTnPresenter;
import cn.fenvifen.presentation.presenter.UserMoneyPresenter;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.presenter.callback.ItemLoadCallback;
import com.fenvifen.frameworks.widget.TitleBar;
import com.altevan.basekit.gson.GsonUtils;
import com.altevan.basekit.util.CommonUtils;
import com.vt.vtpaylib.engine.AllPayEngine;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionUtils;

public class RechargeActivity extends BaseActivity implements ItemLoadCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lvPayType)
    ListView lvPayType;
    @BindView(R.id.gvPrep)
    GridView gvPrep;
    @BindView(R.id.tvYue)
    TextView tvYue;
    @BindView(R.id.tvMyYue)
    TextView tvMyYue;
    @BindView(R.id.edtRecharge)
    EditText edtRecharge;

    PayTypeAdapter payTypeAdapter;

    PayRechargeAdapter amountAdapter;

    /**
     * Balance as last reported by UserMoneyPresenter; stays 0.00 until loadUserMoney delivers a
     * result.
     */
    double balance = 0.00;
    /**
     * Amount shown as pending, from the selected preset or the typed text; it only drives the
     * displayed total, because onClick works out its own amount.
     */
    double payAmount = 0.00;
    /**
     * True only when opened through openRecharge; other launches lack the extra, default to false
     * and get no bill action.
     */
    boolean showBill;

    UserMoneyPresenter presenter;
    AmountTextWatcher amountWatcher;

    public static void openRecharge(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBill", true);
        CommonUtils.openActivity(context, RechargeActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the phone state permission up front; onClick checks it again before paying,
        // since the user may have refused.
        RechargePermissions.checkAndRequest(this);
        presenter = new UserMoneyPresenter(this, this);
        ButterKnife.bind(this);
        titleBar.enableBackNavigation((Activity) this);
        showBill = getIntent().getBooleanExtra("showBill", false);
        if (showBill) {
            titleBar.setRightTxt("账单");
            titleBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(PayRecoredActivity.class);
                }
            });
        }
        // Rows keep the order they are added in: position 0 is "APMP" and position 1 is "WX".
        lvPayType.setAdapter(payTypeAdapter = new PayTypeAdapter(this));
        gvPrep.setAdapter(amountAdapter = new PayRechargeAdapter(this));
        payTypeAdapter.addItem(R.drawable.icon_zhifubao, "支付宝", "APMP");
        payTypeAdapter.addItem(R.drawable.icon_wexin, "微信", "WX");
        // Checking row 0 means getCheckedItemPosition in onClick has a row to return even if the
        // user never taps the list.
        lvPayType.setItemChecked(0, true);

        amountAdapter.setAbsListView(gvPrep);
        amountAdapter.add(new AmountItem(5));
        amountAdapter.add(new AmountItem(50));
        amountAdapter.add(new AmountItem(100));
        amountAdapter.add(new AmountItem(500));
        amountAdapter.add(new AmountItem(1000));
        amountAdapter.add(new AmountItem(2000));
        // After 200 ms on the grid's queue the first preset (5) is selected, payAmount becomes 5
        // and the total is refreshed.
        gvPrep.postDelayed(new Runnable() {
            @Override
            public void run() {
                amountAdapter.select(0);
                payAmount = amountAdapter.getSelectedItem().getAmount();
                updateTotal();
            }
        }, 200);

        edtRecharge.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus switches to typed mode by deselecting any preset, which is what
                // lets onClick fall through to the typed text when getSelectedItem returns null.
                if (hasFocus) {
                    amountAdapter.deselect();
                    if (!TextUtils.isEmpty(edtRecharge.getText())) {
                        // Empty or unreadable text counts as 0.
                        try {
                            payAmount = Double.parseDouble(edtRecharge.getText().toString());
                        } catch (NumberFormatException e) {
                            payAmount = 0;
                        }
                        updateTotal();
                    } else {
                        payAmount = 0;
                        updateTotal();
                    }
                }
            }
        });

        // Each amount the watcher reports becomes payAmount, so the total follows typing live.
        amountWatcher = new AmountTextWatcher(edtRecharge) {
            @Override
            public void onAmountChanged(double amount) {
                payAmount = amount;
                updateTotal();
            }
        };

        // init amount
        presenter.loadUserMoney();
    }

    private void refreshBalance() {
        // "" + balance uses Java's default double text, so 12.5 shows as "12.5", while updateTotal
        // always shows two decimals.
        tvMyYue.setText("" + balance);
        updateTotal();
    }

    @Override
    public int layout() {
        return R.layout.activity_recharge;
    }


    @OnItemClick(R.id.gvPrep)
    void onItem(int position) {
        amountAdapter.select(position);
        edtRecharge.clearFocus();
        //软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
//隐藏软键盘
        imm.hideSoftInputFromWindow(edtRecharge.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        payAmount = amountAdapter.getSelectedItem().getAmount();
        updateTotal();
    }

    private void updateTotal() {
        // Example: balance 12.5 and payAmount 50 give "62.50元", formatted in the default locale.
        tvYue.setText(String.format("%.2f元", balance + payAmount));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.btnRecharge == v.getId()) {
            int pos = lvPayType.getCheckedItemPosition();
            double amount = 0;
            // A selected preset is used as it is; only a typed amount goes through the checks
            // below, which reject empty text, unparsable text, exactly 0 and anything over 5000.
            AmountItem item = amountAdapter.getSelectedItem();
            if (item != null) {
                amount = item.getAmount();
            } else {
                if (TextUtils.isEmpty(edtRecharge.getText())) {
                    Toast("请输入有效的金额");
                    return;
                } else {
                    try {
                        amount = Double.parseDouble(edtRecharge.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast("请输入有效的金额");
                        return;
                    }
                    if (amount == 0) {
                        Toast("请输入有效的金额");
                        return;
                    } else if (amount > 5000) {
                        Toast(String.format("最大充值金额为%.2f元", 5000.00));
                        return;
                    }
                }
            }
            // Without READ_PHONE_STATE no order is requested; the permission request is made
            // again, and the user must tap again once it is granted.
            if (!PermissionUtils.hasSelfPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"})) {
                Toast("购买需要读取电话状态权限，请允许");
                RechargePermissions.checkAndRequest(this);
                return;
            }
            // For the "WX" method the com.tencent.mm package must be installed, or no order is
            // requested.
            if ("WX".equals(payTypeAdapter.getItem(pos).getCode())) {
                if (!CommonUtils.isAppInstalled(this, "com.tencent.mm")) {
                    Toast("[微信]未安装");
                    return;
                }
            }
            // A new presenter is made on each tap; its TnBody result arrives in onSuccess2, which
            // starts the payment.
            PaymentTnPresenter paymentTnPresenter = new PaymentTnPresenter(this, this);
            paymentTnPresenter.requestTn(amount, payTypeAdapter.getItem(pos).getCode());
        }
    }

    @Override
    public void onSuccess2(Object data) {
        // Null data and any other result type are ignored.
        if (data != null) {
            if (data instanceof UserMoneyBody) {
                balance = ((UserMoneyBody) data).getMoney();
                refreshBalance();
            } else if (data instanceof TnBody) {
                AllPayEngine.pay(this, ((TnBody) data).getTn(), true);
            }
        }

    }

    @Override
    public void onError2(int scode, String error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data && null != data.getExtras()) {
            // Only this request and result code pair, with extras present, is handled; anything
            // else returns without feedback.
            if (requestCode == 100 && resultCode == 200) {
                String result = data.getExtras().getString("pay_result");
                // An empty pay_result, a null parse result and a missing state are all treated as
                // a user cancel.
                if (TextUtils.isEmpty(result)) {
                    Toast("用户取消充值");
                    return;
                }
                PayResult payResult = GsonUtils.getGson().fromJson(result, PayResult.class);
                if (payResult == null || TextUtils.isEmpty(payResult.getState())) {
                    Toast("用户取消充值");
                    return;
                }
                // A state other than success, cancel or fail does nothing.
                if ("success".equals(payResult.getState())) {
                    LayoutDialogFragment dialog = new LayoutDialogFragment(R.layout.dialog_recharge_success);
                    // On OK the dialog closes, UpdateUserEvent and a successful
                    // RechangeStatusEvent are posted, and then the activity finishes.
                    dialog.addClickListener(R.id.btnOk, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    EventBus.getDefault().post(new UpdateUserEvent());
                                    EventBus.getDefault().post(new RechangeStatusEvent(true));
                                    finish();
                                }
                            })
                            .show(getSupportFragmentManager(), "dialog_success");

                } else if ("cancel".equals(payResult.getState())) {
                    Toast("用户取消充值");

                } else if ("fail".equals(payResult.getState())) {
                    // The fail dialog shows the detail as "error:<detail>" and only closes on OK;
                    // the activity stays open.
                    LayoutDialogFragment dialog = new LayoutDialogFragment(R.layout.dialog_recharge_fail);
                    dialog.addClickListener(R.id.btnOk, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            })
                            .addText(R.id.tvError, String.format("error:%s", payResult.getErrorDetail()));
                    dialog.show(getSupportFragmentManager(), "dialog_fail");
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to RechargePermissions, which calls onPhoneStatePermissionGranted once the permission
        // is granted.
        RechargePermissions.handleResult(this, requestCode, grantResults);
    }

    // Invoked by RechargePermissions once the phone state permission is granted
    void onPhoneStatePermissionGranted() {}
}
