/*
 * Passes a view to a helper call at most once, with a config built from a fixed int and two sizes,
 * 0.5 dp and 3 dp, converted to pixels. A null view is ignored, and a true tag under
 * R.id.tag_shadow marks views already handled.
 */
package cn.fenvifen.util;

import android.content.Context;
import android.view.View;

import cn.fenvifen.R;

import com.altevan.basekit.util.CommonUtils;

public class ShadowUtils {
    public static void applyShadow(View v) {
        if (v == null) {
            return;
        }
        if (v.getTag(R.id.tag_shadow) != null) {
            return;
        }
        Context c = v.getContext();
        com.wangjie.shadowviewhelper.a_2 config = new com.wangjie.shadowviewhelper.a_2()
                .a(0x77000000)
                .c(CommonUtils.dip2px(c, 0.5f))
                .b(CommonUtils.dip2px(c, 3f));
        com.wangjie.shadowviewhelper.c.a(config, v);
        v.setTag(R.id.tag_shadow, true);
    }
}
