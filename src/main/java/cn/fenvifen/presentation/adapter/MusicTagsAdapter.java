/*
 * Shows a list of music tags. Each row has a name, an optional colour, and an arrow that appears
 * when the tag has an author or children. setTags replaces the list reference and refreshes
 * everything; a null list shows no rows. Each TagHolder remembers the tag and position it was last
 * bound to and reports them to the one listener when its row is clicked.
 */
package cn.fenvifen.presentation.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.MusicTagsBody;

import java.util.List;

public class MusicTagsAdapter extends RecyclerView.Adapter {
    /**
     * Null until setOnTagClickListener is called; clicks are ignored while it is null.
     */
    private OnTagClickListener<MusicTagsBody> clickListener;

    private List<MusicTagsBody> tags;

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTag((TagHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagHolder(parent, viewType);
    }

    public void setTags(List<MusicTagsBody> tags) {
        // The list is kept by reference, so later changes the caller makes to it show only after
        // another notify.
        this.tags = tags;

        notifyDataSetChanged();
    }

    public TagHolder createTagHolder(ViewGroup parent, int viewType) {
        TagHolder holder = new TagHolder(View.inflate(parent.getContext(), R.layout.item_music_filter, null));

        return holder;
    }

    public void bindTag(TagHolder holder, int position) {
        if (tags != null)
            holder.bind(tags.get(position), position);
    }

    class TagHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        ImageView arrowView;
        RelativeLayout rowView;
        ColorStateList defaultTextColors;
        MusicTagsBody tag;
        int position;

        public TagHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            // Captured before any colour is applied, so a row recycled from a coloured tag can be
            // reset to the layout's original colours.
            defaultTextColors = nameView.getTextColors();
            arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);
            rowView = (RelativeLayout) itemView.findViewById(R.id.rv_item);

            rowView.setOnClickListener(this);
        }

        void bind(MusicTagsBody tag, int position) {
            this.tag = tag;
            // Kept for onClick, which reports the last bound tag and position instead of looking
            // them up again.
            this.position = position;
            nameView.setText(tags.get(position).getName());
            // The color is applied only when it starts with "#". Otherwise the default text color is
            // restored.
            if (!TextUtils.isEmpty(tags.get(position).getColor()) && tags.get(position).getColor().startsWith("#")) {
                nameView.setTextColor(Color.parseColor(tags.get(position).getColor()));
            } else {
                nameView.setTextColor(defaultTextColors);
            }
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the arrow
            // shows.
            arrowView.setVisibility(tag.hasAuthor() || tag.hasChildren() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onTagClick(v, position, tag);
            }
        }
    }

    /**
     * Accepts a raw OnTagClickListener and stores it in the MusicTagsBody-typed field.
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnTagClickListener<T> {
        void onTagClick(View v, int position, T t);
    }
}
