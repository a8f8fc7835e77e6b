package cn.fenvifen.presentation.watcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches an amount field (it registers itself on the field) and reports the typed amount on every
 * change; empty or unreadable text counts as 0.
 */
public abstract class AmountTextWatcher implements TextWatcher {

    public AmountTextWatcher(EditText editText) {
        editText.addTextChangedListener(this);
    }

    public abstract void onAmountChanged(double amount);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        double amount = 0;
        if (!TextUtils.isEmpty(s)) {
            try {
                amount = Double.parseDouble(s.toString());
            } catch (NumberFormatException e) {
                amount = 0;
            }
        }
        onAmountChanged(amount);
    }
}
