/*
 * Lists pay products in a plain RecyclerView and opens the detail screen when one is tapped.
 * onCreate attaches the adapter and then creates the presenter, whose reload delivers items
 * through onSuccess3, where they are appended to the adapter. onRefresh clears the adapter before
 * reloading.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.PayProductsBody;
import cn.fenvifen.presentation.adapter.PayProductAdapter;
import cn.fenvifen.presentation.divider.DividerItemDecoration2;
import cn.fenvifen.presentation.presenter.ProductsPresenter;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.presenter.callback.ListLoadCallback;
import com.fenvifen.frameworks.widget.TitleBar;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

import java.util.List;

public class PayProductsActivity extends BaseActivity implements PayProductAdapter.ItemClickListener<PayProductsBody>, ListLoadCallback<PayProductsBody>, OnRefreshListener {

    @BindView(R.id.rv_products)
    RecyclerView recyclerView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    ProductsPresenter presenter;


    PayProductAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定ButterKnife框架中单View的初始化工具
        ButterKnife.bind(this);
        if (isSupportSystemBar())
            getSystemBarTint().setTintColor(this.getResources().getColor(R.color.colorPrimary_my));
        titleBar.enableBackNavigation(this);

        adapter = new PayProductAdapter(this);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration2(LinearLayout.VERTICAL, this.getResources().getColor(R.color.line_color), 1));
        recyclerView.setAdapter(adapter);

        // The presenter is created after the adapter is attached, so rows from reload arrive in a
        // list that is already set up.
        presenter = new ProductsPresenter(this, this);
        presenter.reload();


    }

    @Override
    public void onSuccess3(List<PayProductsBody> info) {
        // Appends rather than replaces, so a reload that skipped the clear in onRefresh would
        // duplicate the rows.
        adapter.addProducts(info);
    }

    @Override
    public void onError2(int errorCode, String msg) {
    }

    @Override
    public void onRefresh() {
        adapter.clear();
        presenter.reload();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onItemClick(View v, int position, PayProductsBody data) {
        // Only the activity class is passed, not the tapped item or its position, so the detail
        // screen loads its list on its own.
        openActivity(PayProductDetailActivity.class);
    }

    @Override
    public int layout() {
        return R.layout.activity_pay_product;
    }
}
