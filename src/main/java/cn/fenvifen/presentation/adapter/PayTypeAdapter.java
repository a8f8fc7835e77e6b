/*
 * Lists payment methods in item_pay_type rows; addItem wraps an image id, a name and an info value
 * in a PayTypeItem and adds it through BaseAdapter.
 */
package cn.fenvifen.presentation.adapter;

import android.content.Context;

import cn.fenvifen.R;
import cn.fenvifen.presentation.adapter.item.PayTypeItem;

import com.altevan.viewbind.widget.BaseAdapter;

public class PayTypeAdapter extends BaseAdapter<PayTypeItem>{

    public PayTypeAdapter(Context context) {
        super(context, R.layout.item_pay_type);
    }
    public void addItem(int imgID,String name,String info){
        add(new PayTypeItem(imgID, name, info ));
    }
}
