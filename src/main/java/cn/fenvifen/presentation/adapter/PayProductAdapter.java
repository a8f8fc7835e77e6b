/*
 * Shows a list of pay products in a RecyclerView, one inflated item_pay_product row per entry, and
 * reports row taps to an optional listener. Callers fill the list with addProducts or empty it
 * with clear, and both redraw every row. RecyclerView calls onCreateViewHolder, which goes through
 * createHolder, and onBindViewHolder, which goes through bindHolder to PayProductHolder.bind. The
 * holder keeps the product and position from its last bind so that its click handler can pass them
 * to the listener set with setListener.
 */
package cn.fenvifen.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.PayProductsBody;

import java.util.ArrayList;
import java.util.List;

public class PayProductAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PayProductsBody> products = new ArrayList<>();
    private ItemClickListener<PayProductsBody> listener;
    /**
     * Read once from resources in the constructor; bind feeds each product's count into it through
     * String.format.
     */
    private final String productInfoFormat;

    public PayProductAdapter(Context context) {
        this.context = context;
        productInfoFormat = context.getString(R.string.pay_product_info);
    }

    /**
     * Appends to what is already held rather than replacing it, so call clear first to start over.
     * notifyDataSetChanged makes every row rebind, not just the new ones.
     */
    public void addProducts(List<PayProductsBody> products) {
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    public void clear() {
        products.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders made by createHolder,
        // which are PayProductHolder instances.
        bindHolder((PayProductHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public PayProductHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is not attached here; RecyclerView attaches it
        // itself.
        View view = View.inflate(parent.getContext(), R.layout.item_pay_product, null);
        return new PayProductHolder(view);
    }

    class PayProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iconView = null;
        TextView nameView = null;
        TextView infoView = null;
        TextView timeView = null;
        /**
         * position and product are overwritten on every bind, so a reused holder reports the row
         * it currently shows.
         */
        int position;
        PayProductsBody product = null;

        public PayProductHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon_type);
            nameView = (TextView) itemView.findViewById(R.id.tv_product_name);
            infoView = (TextView) itemView.findViewById(R.id.tv_product_info);
            timeView = (TextView) itemView.findViewById(R.id.tv_product_time);
            itemView.setOnClickListener(this);
        }

        public void bind(PayProductsBody product, int position) {
            this.product = product;
            this.position = position;
            nameView.setText(product.getName());
            infoView.setText(String.format(productInfoFormat, product.getCount()));
        }

        @Override
        public void onClick(View view) {
            // Taps made before setListener is called, or after it is given null, are ignored.
            if (listener != null) {
                listener.onItemClick(view, position, product);
            }
        }
    }

    public void bindHolder(PayProductHolder holder, int position) {
        holder.bind(products.get(position), position);

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setListener(ItemClickListener<PayProductsBody> listener) {
        this.listener = listener;
    }


    /**
     * Callback for row taps; D is the row's data type, here PayProductsBody.
     */
    public interface ItemClickListener<D> {
        void onItemClick(View view, int position, D item);
    }
}
