/*
 * Binds purchasable product items into list rows. Each row shows or hides its subtitle, gets a
 * rounded, tinted background from the item's colour, picks an icon by category, and shows either
 * the price or a bought label. Item ids equal positions, and sumUnpurchasedPrice uses those ids to
 * total the prices of the given items not yet bought.
 */
package cn.fenvifen.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import cn.fenvifen.R;
import cn.fenvifen.presentation.adapter.item.ProductItem;
import cn.fenvifen.presentation.customview.checkable.CheckableImageView;

import com.altevan.basekit.util.CommonUtils;
import com.altevan.viewbind.ViewFinder;
import com.altevan.viewbind.widget.BaseAdapter;

/**
 * 乐谱购买页
 */

public class MusicBuyAdapter extends BaseAdapter {

    public MusicBuyAdapter(Context context) {
        super(context, R.layout.item_music_buy_content);
    }

    @Override
    public void dataBind(int position, Object data, ViewFinder finder) {
        bindItem(position, (ProductItem) data, finder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public void bindItem(int position, final ProductItem productItem, ViewFinder finder) {

        if(TextUtils.isEmpty(productItem.getSubtitle())) {
            // GONE drops an empty subtitle from the layout; the else branch is needed because a
            // reused row may have hidden it earlier.
            finder.getViewHelper().setVisible(R.id.tvSubTitle, View.GONE);
        }
        else  {
            finder.getViewHelper().setVisible(R.id.tvSubTitle, View.VISIBLE);
        }

        finder.getParent().setBackground(createBackground(productItem));

        // 图片资源
        CheckableImageView img = finder.findViewById(R.id.img, CheckableImageView.class);
        // Any other category keeps whatever checked icon the reused view already had.
        switch (productItem.getCategory()) {
            case CHEN:
                img.setCheckedRes(R.drawable.icon_chen);
                break;
            case ZI:
                img.setCheckedRes(R.drawable.icon_zi);
                break;
            case LV:
                img.setCheckedRes(R.drawable.icon_lv);
                break;
        }

        // 是否被选中
        if(productItem.isSelected()) {
            finder.getViewHelper().setChecked(R.id.img, true);
        }

        // 是否已买过,自动选中
        if(productItem.isVisible()) {
            // Items flagged visible count as already bought: the row shows the bought text and its
            // image is forced checked, whatever the selection.
            finder.getViewHelper().setText(R.id.tvPrice, "已购买");
            finder.getViewHelper().setChecked(R.id.img, true);
        }
        else {
            finder.getViewHelper().setText(R.id.tvPrice, String.format("￥%.2f", productItem.getPrice()));
        }
    }

    private GradientDrawable createBackground(ProductItem productItem) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Inserting "10" after "#" turns "#RRGGBB" into "#10RRGGBB", the same colour at alpha 0x10
        // (about 6% opacity), while the stroke uses the full colour. The colour must be six-digit
        // hex: an eight-digit one would become too long, and Color.parseColor would throw.
        gradientDrawable.setColor(Color.parseColor(productItem.getColor().replace("#", "#10")));
        gradientDrawable.setCornerRadius(CommonUtils.dip2px(getContext(), 25));
        gradientDrawable.setStroke(1, Color.parseColor(productItem.getColor()));
        return gradientDrawable;
    }

    /**
     * 计算价格
     */
    public double sumUnpurchasedPrice(long[] ids) {
        double sum = 0;

        // A null or empty selection totals 0.
        if(ids==null || ids.length==0) {
            return sum;
        }

        for (long id : ids) {
            // Each id is a row position, since getItemId returns the position, so it is cast back
            // to int to fetch the item.
            if(!((ProductItem)getItem((int) id)).isVisible()) {     // 过滤已买过的乐谱
                sum += ((ProductItem)getItem((int) id)).getPrice();
            }
        }

        return sum;
    }
}
