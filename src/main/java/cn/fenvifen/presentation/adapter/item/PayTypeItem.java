package cn.fenvifen.presentation.adapter.item;

import com.altevan.viewbind.annotation.DataBind;
import com.altevan.viewbind.bind.DataType;

public class PayTypeItem {
    @DataBind(name = "imgPay", dataType = DataType.IMG)
    int imageId;
    @DataBind(name = "tvPay")
    String name;
    /**
     * Has no DataBind annotation, so it is not bound to the row; it is read through getCode.
     */
    String info;

    public PayTypeItem(int id, String name, String info) {
        this.imageId = id;
        this.name = name;
        this.info = info;
    }

    public String getCode() {
        return info;
    }
}
