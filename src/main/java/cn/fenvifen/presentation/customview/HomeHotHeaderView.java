/*
 * Shows a header list of cover images, two per row, filled from the HomeListBody passed to
 * setBody. The adapter splits the body's result list into rows of two and sizes each row's covers
 * from the screen width. The body's title appears on a coloured gradient above the first row only.
 * Tapping a cover loads the book or music entry by id through AsyncLoader and HttpService, then
 * opens the matching detail screen when the response arrives; errors are ignored.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.util.ShadowUtils;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.BookResponse;
import cn.fenvifen.httpservice.response.MusicResponse;
import cn.fenvifen.httpservice.response.body.HomeBody;
import cn.fenvifen.httpservice.response.body.HomeListBody;
import cn.fenvifen.presentation.activitys.MusicInfoActivity;
import cn.fenvifen.presentation.activitys.OdeumDetailActivity;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.github.jdsjlzx.view.CommonHeader;
import com.altevan.basekit.BitmapKit;
import com.altevan.basekit.bitmap.BitmapConfig;
import com.altevan.basekit.gson.GsonUtils;
import com.altevan.basekit.util.CommonUtils;
import com.altevan.basekit.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeHotHeaderView extends CommonHeader {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    BookAdapter adapter;

    public HomeHotHeaderView(Context context) {
        super(context, R.layout.layout_header_home_hotbook);
        // Binding must come before the adapter setup, because recyclerView is only assigned by
        // ButterKnife; using it earlier would hit a null field.
        ButterKnife.bind(this);
        adapter = new BookAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The body, its result list and its colour must be non-null. The colour must also parse with
     * Color.parseColor, which runs when the first row binds.
     */
    public void setBody(HomeListBody body) {
        adapter.bindData(body);
    }

    public static class BookAdapter extends RecyclerView.Adapter {
        String title;
        String color;
        HomeListBody body;


        List<HomeBody> items = new ArrayList<>();
        /**
         * Each row is a subList view over items, so items must only change through setItems, which
         * clears rows together with items.
         */
        List<List<HomeBody>> rows = new ArrayList<>();
        int columnCount = 2;

        /**
         * Cover width in pixels, zero until the first cover is laid out; after that, every view
         * holder reuses the cached value.
         */
        int itemWidth = 0;


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindBookViewHolder((BookViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createBookViewHolder(parent, viewType);
        }

        /**
         * setItems already notifies the adapter, but the colour is set after it, so the final
         * notify makes the first row redraw with the new colour.
         */
        public void bindData(HomeListBody body) {
            this.body = body;
            setTitle(body.getTitle());
            setItems(body.getResultList());
            setColor(body.getColor());
            notifyDataSetChanged();
        }


        public void setColor(String color) {
            this.color = color;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public BookViewHolder createBookViewHolder(ViewGroup parent, int viewType) {
            return new BookViewHolder(View.inflate(parent.getContext(), R.layout.item_home_book, null));
        }

        public void bindBookViewHolder(BookViewHolder holder, int position) {
            holder.title = title;
            holder.bindItem(position);
        }

        public void setItems(List<HomeBody> items) {
            this.items.clear();
            this.rows.clear();
            this.items.addAll(items);


            // Ceiling division: 5 items in two columns give (5 + 1) / 2 = 3 rows, covering [0,2),
            // [2,4) and [4,5). An empty list gives no rows, so nothing is shown.
            int row_count = (this.items.size() + columnCount - 1) / columnCount;
            for (int i = 0; i < row_count; i++) {
                // Only the last row may be short, so it ends at the list size instead of at (i +
                // 1) * columnCount.
                if (i == row_count - 1) {
                    addRow(this.items.subList(i * columnCount, this.items.size()));
                } else {
                    addRow(this.items.subList(i * columnCount, (i + 1) * columnCount));
                }
            }

            notifyDataSetChanged();
        }

        private void addRow(List<HomeBody> row) {
            rows.add(row);
        }

        public List<HomeBody> getRow(int index) {
            // Indexes at or past the row count give null; a negative index is not checked and
            // fails in rows.get.
            if (index >= getItemCount()) return null;
            return rows.get(index);
        }

        @Override
        public int getItemCount() {
            return ListUtils.getSize(rows);
        }


        class BookViewHolder extends RecyclerView.ViewHolder {

            ImageView cover0;
            ImageView cover1;
            TextView titleView;

            String title;

            public BookViewHolder(View itemView) {
                super(itemView);

                cover0 = (ImageView) itemView.findViewById(R.id.imgCover0);
                cover1 = (ImageView) itemView.findViewById(R.id.imgCover1);
                titleView = (TextView) itemView.findViewById(R.id.tvTitle);


            }

            private int getItemSpacing() {
                // Horizontal space not given to covers: one outer margin per column plus the
                // centre gap between the two covers.
                int item_spacing = columnCount * itemView.getContext().getResources().getDimensionPixelSize(R.dimen.home_book_margin) +
                        (itemView.getContext().getResources().getDimensionPixelSize(R.dimen.home_book_center_margin));
                return item_spacing;
            }


            private void layoutCover(ImageView cover) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cover.getLayoutParams();
                // Example: a 1080 px screen with 30 px margins and a 20 px centre gap gives
                // spacing 2 * 30 + 20 = 80. Each cover is then (1080 - 80) / 2 = 500 px wide and
                // (int) (500 * 1.37) = 685 px tall.
                if (itemWidth == 0) {
                    int widthPerItem = (itemView.getResources().getDisplayMetrics().widthPixels - getItemSpacing()) / columnCount;
                    itemWidth = widthPerItem;
                }

                layoutParams.width = itemWidth;

                // Height is derived from the width by this fixed ratio, so covers keep the same
                // shape on any screen width.
                double ratio = 1.37;
                layoutParams.height = (int) (itemWidth * ratio);
                cover.setLayoutParams(layoutParams);

            }

            private Drawable createCoverBackground(int coverColor) {
                // The gradient runs from the body's colour at bottom-left to transparent at
                // top-right, behind the title.
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{
                        coverColor, Color.TRANSPARENT
                });
                return drawable;
            }


            public void bindItem(int position) {
                //title
                if (position == 0) {
                    // Only the first row carries the title; holders are recycled, so every other
                    // position must hide it explicitly.
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(title);

                    Drawable drawable = createCoverBackground(Color.parseColor(color));
                    titleView.setBackground(drawable);
                } else {
                    titleView.setVisibility(View.GONE);
                }

                // Both covers are sized before the range check, so even a skipped position gets
                // consistent dimensions.
                layoutCover(cover0);
                layoutCover(cover1);

                if (position >= getItemCount()) return;
                //最后一行
                if (position == getItemCount() - 1) {
                    // The last row may hold one item, so both covers are hidden and their clicks
                    // cleared first. Only the covers that have data are shown again; otherwise a
                    // recycled holder would keep a stale cover and click.
                    hideCovers(cover0, cover1);
                    if (getRow(position).size() >= 1)
                        bindCover(cover0, getRow(position).get(0));

                    if (getRow(position).size() >= 2)
                        bindCover(cover1, getRow(position).get(1));

                } else {
                    // Rows other than the last always hold exactly columnCount (two) items, so
                    // both indexes exist here.
                    bindCover(cover0, getRow(position).get(0));
                    bindCover(cover1, getRow(position).get(1));
                }
            }

            private void hideCovers(ImageView... covers) {
                for (ImageView imageView : covers) {
                    imageView.setVisibility(View.INVISIBLE);
                    imageView.setOnClickListener(null);
                }
            }

            private void bindCover(ImageView cover, final HomeBody item) {

                item.backOldVersion();

                cover.setVisibility(View.VISIBLE);
                ShadowUtils.applyShadow(cover);
                BitmapKit.getInstance().display(cover, item.getCoverSmall(), new BitmapConfig(
                        R.drawable.default_book, R.drawable.default_book));
                // The type is read from the adapter's current body at tap time; types other than
                // "book" and "music" do nothing.
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (body.getType()) {
                            case "book":
                                openBookDetail(v.getContext(), item.getId());
                                break;
                            case "music":
                                openMusicInfo(v.getContext(), item.getId());
                                break;
                        }
                    }
                });

            }

            private void openMusicInfo(final Context context, final String id) {
                // The supplier's result arrives in onDate as an IResponse and is cast back, so
                // fetchMusic's return type must match the cast in handleMusic.
                AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
                    @Override
                    public Object call() {
                        return fetchMusic();
                    }

                    public MusicResponse fetchMusic() {
                        MusicResponse response = HttpService.getMusicScoreService(
                                context)
                                .getMusicInfo(id);

                        return response;
                    }
                }).subscribe(new HttpResult() {
                    @Override
                    public void onDate(IResponse response) {
                        handleMusic((MusicResponse) response);
                    }

                    public void handleMusic(MusicResponse response) {
                        Bundle bundle = new Bundle();
                        // The response body reaches MusicInfoActivity as a JSON string under the
                        // "data" key.
                        bundle.putString("data", GsonUtils.getGson()
                                .toJson(response.getBody()));
                        CommonUtils.openActivity(context, MusicInfoActivity.class, bundle);
                    }

                    // Errors are ignored, so a failed request leaves the tap with no visible
                    // effect.
                    @Override
                    public void onError(int code, String message) {

                    }
                });
            }

            private void openBookDetail(final Context context, final String id) {
                AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {

                    @Override
                    public Object call() {
                        return fetchBook();
                    }

                    public BookResponse fetchBook() {

                        BookResponse response = HttpService.getMusicScoreService(context)
                                .getBookById(id);

                        return response;
                    }
                }).subscribe(new HttpResult() {
                    @Override
                    public void onDate(IResponse response) {
                        handleBook((BookResponse) response);
                    }

                    public void handleBook(BookResponse response) {

                        // Applied to the fetched body before OdeumDetailActivity.createArguments
                        // builds the screen arguments from it.
                        response.getBody().backOldVersion();

                        CommonUtils.openActivity(context, OdeumDetailActivity.class, OdeumDetailActivity.createArguments(response.getBody()));
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
            }
        }


    }
}
