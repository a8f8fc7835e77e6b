/*
 * Keeps a recharge amount as text for binding into tvMoney with a suffix; getAmount parses it
 * back.
 */
package cn.fenvifen.presentation.adapter.item;

import com.altevan.viewbind.annotation.DataBind;

public class AmountItem {

    @DataBind(name = "tvMoney", suffix = "元")
    String amount;

    public AmountItem(int amount) {
        this.amount = String.valueOf(amount);
    }

    public int getAmount() {
        return Integer.parseInt(amount);
    }
}
