/*
 * Shows payment records in a RecyclerView. A recharge shows a plus amount, and a consumption shows
 * a minus amount with a note of which parts were included. The constructor reads every label
 * string from resources once, and PayRecordHolder.bind picks the icon, texts and visibility from
 * the record type, calling describeParts to turn a consumption's sub-parts number into the
 * included-parts text. addRecords appends and clear empties, each redrawing all rows, and each
 * row's time is formatted against the PayRecordPresenter's last stamp.
 */
package cn.fenvifen.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.PayRecored;
import cn.fenvifen.presentation.presenter.PayRecordPresenter;
import cn.fenvifen.util.BitUtils;
import cn.fenvifen.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import us.nonda.util.HexUtils;

public class PayRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PayRecored> records = new ArrayList<>();
    private final String separator;
    private String currencySymbol;
    private final String rechargeLabel;
    private String[] categoryNames;
    private final String includePrefix;
    private PayRecordPresenter profile;

    public PayRecordAdapter(Context context, PayRecordPresenter profile) {
        this.context = context;
        this.profile = profile;
        separator = context.getString(R.string.punctuation_mark_dunhao);
        includePrefix = context.getString(R.string.pay_recored_info_include);
        String staff = context.getString(R.string.pay_recored_include_staff);
        String video = context.getString(R.string.pay_recored_include_video);
        String accompany = context.getString(R.string.pay_recored_include_accompany);
        currencySymbol = context.getString(R.string.punctuation_mark_rmb);
        rechargeLabel = context.getString(R.string.btn_txt_recharge);
        // Array order matters: index i names the part for bit i in describeParts, so staff is bit
        // 0, video is bit 1 and accompany is bit 2.
        categoryNames=new String[]{staff, video, accompany};
    }

    public void addRecords(List<PayRecored> list) {
        records.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PayRecordHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public PayRecordHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_pay_recored, null);
        return new PayRecordHolder(view);

    }

    class PayRecordHolder extends RecyclerView.ViewHolder {
        ImageView iconView = null;
        TextView nameView = null;
        TextView infoView = null;
        TextView cashView = null;
        TextView timeView = null;

        public PayRecordHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon_type);
            nameView = (TextView) itemView.findViewById(R.id.tv_recored_name);
            infoView = (TextView) itemView.findViewById(R.id.tv_recored_info);
            cashView = (TextView) itemView.findViewById(R.id.tv_recored_cash);
            timeView = (TextView) itemView.findViewById(R.id.tv_recored_time);
        }

        public void bind(PayRecored recored) {
            String recordType = recored.getRecordType();
            // The literal is compared first, so a null record type matches neither branch instead
            // of throwing.
            if ("recordRecharge".equals(recordType)) {
                nameView.setText(rechargeLabel);
                iconView.setImageResource(R.drawable.icon_recored_charge);
                // Hidden because recharges have no parts text; the consume branch makes it visible
                // again, which matters because holders are reused.
                infoView.setVisibility(View.GONE);
                cashView.setText("+ " + currencySymbol + " " + recored.getMoney());
            } else if ("recordConsume".equals(recordType)) {
                nameView.setText(recored.getProductName());
                iconView.setImageResource(R.drawable.icon_recored_consume_song);
                infoView.setVisibility(View.VISIBLE);
                cashView.setText("- " + currencySymbol + " " + recored.getActualMoney());
                // An empty sub-parts value, as judged by HexUtils.isEmpty, is read as 0 and gives
                // an empty info text; any other value must be a decimal integer, or
                // Integer.parseInt throws NumberFormatException.
                infoView.setText(describeParts(Integer.parseInt(HexUtils.isEmpty(recored.getSubParts()) ? "0" : recored.getSubParts())));
            }
            // Runs for every record type; for a type other than the two above, only this text
            // changes and the other views keep what the reused holder last showed.
            timeView.setText(TimeUtils.formatTimeAgo(recored.getOccurTime(), String.valueOf(profile.getLastStamp()), context));
        }
    }

    // Lists the included parts whose bits are set, joined by the separator
    private String describeParts(int parts) {
        String s = "";
        int checkedCount = 0;
        // Only bits 0 to 2 are checked, one per entry in categoryNames, and higher bits are
        // ignored. For example, if bits 0 and 2 are reported set, s becomes staff, then the
        // separator, then accompany.
        for (int i = 0; i < 3; i++) {
            if (BitUtils.isBitSet(parts, i)) {
                // The first match is added bare; later matches are prefixed with the separator.
                s += s.isEmpty() ? categoryNames[i] : separator + categoryNames[i];
                checkedCount++;
            }
        }
        // With exactly one match the text is just that name, and any separator in it is removed.
        if (checkedCount == 1) {
            s = s.replace(separator, "");
        }
        // With no match the result is an empty string without the prefix; otherwise the include
        // prefix comes first, so the example becomes prefix + staff + separator + accompany.
        s=checkedCount==0?"":includePrefix + s;
        return s;

    }

    public void bindHolder(PayRecordHolder holder, int position) {
        holder.bind(records.get(position));

    }

    @Override
    public int getItemCount() {
        return records.size();
    }

}
