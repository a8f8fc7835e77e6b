/*
 * Lists pay product details in a RecyclerView, and each item_pay_product_detail row shows a music
 * name, a book name and a relative time. addProducts appends and clear empties, each redrawing all
 * rows, and RecyclerView creates and binds rows through createHolder and bindHolder. The time text
 * depends on the ProductDetailsPresenter passed in, whose getLastStamp value is read at each bind.
 * Row taps reach the listener from setListener with the row's position and detail object.
 */
package cn.fenvifen.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.PayProductDetailsBody;
import cn.fenvifen.presentation.presenter.ProductDetailsPresenter;
import cn.fenvifen.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PayProductDetailAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<PayProductDetailsBody> products = new ArrayList<>() ;
    /**
     * Read during every bind for its last stamp, so it must not be null when rows are bound.
     */
    private ProductDetailsPresenter profile;
    private ItemClickListener<PayProductDetailsBody> listener;

    public PayProductDetailAdapter(Context context, ProductDetailsPresenter profile) {
        this.context = context;
        this.profile = profile;
    }

    public void addProducts(List<PayProductDetailsBody> products){
        this.products.addAll(products);
        notifyDataSetChanged();
    }
    public void clear(){
        products.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders made by createHolder,
        // which are ProductDetailHolder instances.
        bindHolder((ProductDetailHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public ProductDetailHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_pay_product_detail, null);
        return new ProductDetailHolder(view);
    }

    class ProductDetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView = null;
        TextView infoView = null;
        TextView timeView = null;
        int position;
        PayProductDetailsBody product;

        public ProductDetailHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_product_name);
            infoView = (TextView) itemView.findViewById(R.id.tv_product_info);
            timeView = (TextView) itemView.findViewById(R.id.tv_product_time);
            itemView.setOnClickListener(this);
        }

        public void bind(PayProductDetailsBody product, int position) {
            this.position = position;
            this.product = product;
            nameView.setText(product.getMusicName());
            infoView.setText(product.getBookName());
            // TimeUtils.formatTimeAgo receives the detail's time, the presenter's getLastStamp
            // value turned into a string, and the context. The text is recomputed on each bind, so
            // rows that are rebound after the stamp changes show the new value.
            timeView.setText(TimeUtils.formatTimeAgo(product.getTime(), String.valueOf(profile.getLastStamp()), context));

        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps do nothing.
            if (listener != null) {
                listener.onItemClick(view, position, product);
            }
        }
    }

    public void bindHolder(ProductDetailHolder holder, int position) {
        holder.bind(products.get(position), position);
        // Sets the holder as the row's click listener again on each bind; the constructor has
        // already attached the same holder, so the same handler stays in place.
        holder.itemView.setOnClickListener(holder);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setListener(ItemClickListener<PayProductDetailsBody> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

    }

    public interface ItemClickListener<D> {
        void onItemClick(View view, int position, D item);
    }
}
