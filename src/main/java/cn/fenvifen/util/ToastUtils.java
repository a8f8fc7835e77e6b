/*
 * Builds short, centered toasts from a custom layout, showing the message in the tvToast text
 * view. The resource-id variant looks up the string and delegates to the string variant. The toast
 * is returned unshown, so the caller must call show().
 */
package cn.fenvifen.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenvifen.R;

public class ToastUtils {
    public static Toast makeToast(Context context, int resId) {
        return makeToast(context, context.getResources().getString(resId));
    }

    public static Toast makeToast(Context context, String message) {
        Toast toast = new Toast(context);
        View toastRoot = View.inflate(context, R.layout.feedback_success, null);
        TextView tvToast = (TextView) toastRoot.findViewById(R.id.tvToast);
        tvToast.setText(message);
        toast.setView(toastRoot);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
