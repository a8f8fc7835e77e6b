/*
 * Shows books that match filter tags passed in the launch intent, in a vertical list with refresh
 * and paged loading. onCreate reads the tags, wires the list and calls a_() to ask BooksPresenter
 * for the first page. The presenter answers through addBooks, onComplete or onLoadError. Each of
 * these calls lRecyclerView.a(), passes a LoadingFooter state, and switches between the list and
 * the empty view depending on how many rows the adapter holds.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.BookBody;
import cn.fenvifen.httpservice.response.body.MusicTagsBody;
import cn.fenvifen.presentation.adapter.BookGridAdapter;
import cn.fenvifen.presentation.divider.DividerItemDecoration2;
import cn.fenvifen.presentation.presenter.BooksPresenter;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.presenter.callback.ListDataCallback;
import com.fenvifen.frameworks.widget.TitleBar;
import com.github.jdsjlzx.a.d;
import com.github.jdsjlzx.a.e;
import com.github.jdsjlzx.b.a_2;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.b_2;
import com.github.jdsjlzx.view.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

public class MusicFilterResultActivity extends BaseActivity implements ListDataCallback<BookBody>, d, e {

    @BindView(R.id.recyclerView)
    LRecyclerView lRecyclerView;

    @BindView(R.id.emptyViewNoData)
    RelativeLayout emptyViewNoData;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private BookGridAdapter adapter;

    private BooksPresenter presenter;

    /**
     * Null when the intent carries no extras; it is passed as is to every reload and load-more
     * request.
     */
    private ArrayList<MusicTagsBody> filterTags;

    private boolean filterByAuthor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.enableBackNavigation(this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Without extras, filterTags stays null and filterByAuthor stays false, and the
            // presenter receives those values unchanged.
            filterTags = (ArrayList<MusicTagsBody>) bundle.get("KEY_FILTER_TAGS");
            filterByAuthor = bundle.getBoolean("KEY_FILTER_TAGS_IS_AUTHOR");
        }

        adapter = new BookGridAdapter();

        lRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        lRecyclerView.addItemDecoration(new DividerItemDecoration2(LinearLayoutManager.VERTICAL,
                getResources().getColor(R.color.line_color), 1));//添加分割线


        // The grid adapter is wrapped in b_2 before it is set, while clear, addBooks and
        // getItemCount still go to the inner adapter.
        lRecyclerView.setAdapter(new b_2(adapter));

        // The activity serves as both listeners, so refresh and load-more events arrive in its own
        // callback methods.
        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);

        // Created after the listeners are set but before a_(), which needs it for the first
        // request.
        presenter = new BooksPresenter(this, this, filterByAuthor);

        a_();

    }

    // Reloads the filtered books.
    @Override
    public void a_() {

        adapter.clear();
        lRecyclerView.a();

        a_2.a(lRecyclerView, LoadingFooter.a_2.Normal);

        presenter.reloadBooks(filterTags);
    }

    // Loads more books unless already loading or at the end.
    @Override
    public void a() {
        LoadingFooter.a_2 state = a_2.a(lRecyclerView);
        // Skipping while Loading avoids a second overlapping request, and skipping at TheEnd stops
        // requests after onComplete has passed that state.
        if (state != LoadingFooter.a_2.Loading && state != LoadingFooter.a_2.TheEnd) {
            a_2.a(this, lRecyclerView, 1, LoadingFooter.a_2
                    .Loading, null);

            presenter.loadMoreBooks(filterTags);
        }
    }

    @Override
    public void addBooks(List<BookBody> body) {

        adapter.addBooks(body);

        lRecyclerView.a();

        a_2.a(lRecyclerView, LoadingFooter.a_2.Normal);

        // Both counts must be zero. An empty page after earlier pages, for example 0 new rows with
        // 20 already shown, keeps the list visible.
        if (body.size() == 0 && adapter.getItemCount() == 0) {
            showEmptyView(getString(R.string.filter_no_data));
        } else {
            showList();
        }

    }

    @Override
    public void onComplete() {
        lRecyclerView.a();

        // Passes TheEnd, the state a() checks before it requests more pages; a_() passes Normal
        // again on reload.
        a_2.a(this, lRecyclerView, adapter.getItemCount(), LoadingFooter.a_2.TheEnd, null);

        if (adapter.getItemCount() == 0) {
            showEmptyView(getString(R.string.filter_no_data));
        } else {
            showList();
        }
    }

    @Override
    public void onLoadError(int code, String msg) {

        lRecyclerView.a();

        Toast(getString(R.string.net_error));

        // On error the empty view replaces the list only when no rows were loaded.
        if (adapter.getItemCount() == 0) {
            showEmptyView(getString(R.string.net_error));
        }

        // The retry listener asks for the next page directly and passes Loading again, without
        // going through the state check in a().
        a_2.a(this, lRecyclerView, adapter.getItemCount(), LoadingFooter.a_2.NetWorkError, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                presenter.loadMoreBooks(filterTags);

                a_2.a(MusicFilterResultActivity.this, lRecyclerView,
                        adapter.getItemCount(), LoadingFooter.a_2.Loading, null);

            }
        });
    }

    private void showEmptyView(String msg) {
        lRecyclerView.setVisibility(View.GONE);
        emptyViewNoData.setVisibility(View.VISIBLE);

        tvDesc.setText(msg);
    }

    private void showList() {
        lRecyclerView.setVisibility(View.VISIBLE);
        emptyViewNoData.setVisibility(View.GONE);
    }

    @Override
    public int layout() {
        return R.layout.activity_music_filter_result;
    }
}
