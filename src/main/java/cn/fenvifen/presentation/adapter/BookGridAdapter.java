/*
 * Shows books in a two-column grid by grouping the flat book list into rows, one RecyclerView item
 * per row. addBooks appends to books and rebuilds rows as subList views of it. Each BookRowHolder
 * sizes its two covers from the screen width, shows the row's books and opens the detail screen on
 * tap. Only the last row can be short, and there the unused cover is hidden.
 */
package cn.fenvifen.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.BookBody;
import cn.fenvifen.presentation.activitys.OdeumDetailActivity;
import cn.fenvifen.util.ShadowUtils;

import com.altevan.basekit.BitmapKit;
import com.altevan.basekit.bitmap.BitmapConfig;
import com.altevan.basekit.util.CommonUtils;
import com.altevan.basekit.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class BookGridAdapter extends RecyclerView.Adapter {
    /**
     * Every book added so far, in order; rows are views into this list and must be rebuilt
     * whenever it changes.
     */
    List<BookBody> books = new ArrayList<>();

    List<List<BookBody>> rows = new ArrayList<>();

    int columnCount = 2;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBookRow((BookRowHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBookRowHolder(parent, viewType);
    }

    public BookRowHolder createBookRowHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_odeum_list, null);

        BookRowHolder holder = new BookRowHolder(view);

        return holder;
    }

    public void bindBookRow(BookRowHolder holder, int position) {
        holder.bind(position);
    }

    public void clear() {
        rows.clear();
        books.clear();
        notifyDataSetChanged();
    }

    public void addBooks(List<BookBody> list) {
        books.addAll(list);

        // The old rows are subList views of books; after addAll changed books structurally,
        // reading them would throw ConcurrentModificationException, so all rows are rebuilt.
        rows.clear();

        // Ceiling division: 5 books with 2 columns give (5+1)/2 = 3 rows, [0,2), [2,4) and [4,5);
        // an empty list gives 0 rows.
        int count = (books.size() + columnCount - 1) / columnCount;

        for (int i = 0; i < count; i++) {
            if (i == count - 1) {
                addRow(books.subList(columnCount * i, books.size()));
            } else {
                addRow(books.subList(columnCount * i, columnCount * (i + 1)));
            }
        }

        notifyDataSetChanged();
    }

    private void addRow(List<BookBody> rowBooks) {
        rows.add(rowBooks);
    }


    public List<BookBody> getRow(int position) {
        // Returns null for a position past the last row instead of throwing.
        if (position >= getItemCount()) {
            return null;
        }

        return rows.get(position);
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(rows);
    }

    /**
     * Cover width shared by all holders, computed on first bind and reused afterwards; 0 means it
     * has not been computed yet.
     */
    int coverWidth = 0;

    class BookRowHolder extends RecyclerView.ViewHolder {
        ImageView coverLeft;
        ImageView coverRight;

        public BookRowHolder(View itemView) {
            super(itemView);

            coverLeft = (ImageView) itemView.findViewById(R.id.imgCover0);
            coverRight = (ImageView) itemView.findViewById(R.id.imgCover1);
        }

        private int computeCoverSpacing() {
            // Spacing is one outer margin per column plus the centre gap.
            return columnCount * itemView.getContext().getResources().getDimensionPixelSize(R.dimen.home_book_margin) + itemView.getContext().getResources().getDimensionPixelSize(R.dimen.home_book_center_margin);
        }

        private void sizeCover(ImageView view) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();

            if (coverWidth == 0) {
                int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
                // For instance, a 1080 px screen with 80 px of spacing gives (1080-80)/2 = 500 px,
                // and the height below becomes 685 px at the 1.37 ratio.
                coverWidth = (screenWidth - computeCoverSpacing()) / columnCount;
            }

            lp.width = coverWidth;
            lp.height = (int) (coverWidth * 1.37);

            view.setLayoutParams(lp);
        }

        public void bind(int position) {
            sizeCover(coverLeft);

            sizeCover(coverRight);

            if (position >= getItemCount()) {
                return;
            }

            // Only the last row can be short, so both covers are hidden first, which clears what a
            // recycled holder may still show, and then whichever books exist are shown.
            if (position == getItemCount() - 1) {
                hideCovers(coverLeft, coverRight);

                if (getRow(position).size() >= 1) {
                    final BookBody book = getRow(position).get(0);
                    bindCover(coverLeft, book);
                }

                if (getRow(position).size() >= 2) {
                    final BookBody book = getRow(position).get(1);
                    bindCover(coverRight, book);
                }
            } else {
                // Rows before the last always hold two books, since columnCount is 2, so both
                // indexes exist here.
                final BookBody bookLeft = getRow(position).get(0);
                bindCover(coverLeft, bookLeft);
                final BookBody bookRight = getRow(position).get(1);
                bindCover(coverRight, bookRight);
            }
        }

        private void hideCovers(ImageView... covers) {
            for (final ImageView cover : covers) {
                cover.setVisibility(View.INVISIBLE);
                // INVISIBLE keeps the hidden cover's space in the row, and removing the listener
                // stops taps on the empty slot.
                cover.setOnClickListener(null);
            }
        }

        private void bindCover(ImageView cover, final BookBody book) {
            book.backOldVersion();

            cover.setVisibility(View.VISIBLE);

            ShadowUtils.applyShadow(cover);

            BitmapKit.getInstance().display(cover, book.getCoverSmall(), new BitmapConfig(R.drawable.default_book, R.drawable.default_book));

            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap opens the detail screen for the book captured when the cover was
                    // bound.
                    CommonUtils.openActivity(v.getContext(), OdeumDetailActivity.class, OdeumDetailActivity.createArguments(book));
                }
            });
        }
    }
}
