/*
 * Shows one paged tab of similar items for a product and opens the product detail screen when a
 * row is tapped. newInstance stores the list mode and product code as arguments. onInitViews reads
 * them, wires the adapter, refresh and item-click listeners, and starts the first-page request
 * through SimilarityListPresenter. The presenter reports back through onSuccess, onMoreSuccess or
 * onFailure, which update dataList, pageNum, the load-more switch and an end-of-list footer.
 */
package com.brimebex.buyer.ui.main.collect.similarity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.SimilarityListBean;
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.ui.distribution.adapter.SimilarityListAdapter;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：同类服务/价格优惠 列表页
 */
public class SimilarityListFragment extends BaseFragment implements SimilarityListView {

    @BindView(R.id.rlv_similarity)
    RecyclerView rlvSimilarity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SimilarityListAdapter adapter;
    private List<ProductListBean> dataList;
    /**
     * Number of the last page loaded. It is 0 before any success, set to 1 by onSuccess and raised
     * by one on each onMoreSuccess; load-more asks for pageNum + 1.
     */
    private int pageNum = 0;
    /**
     * List type sent to the server as type. setupTabs passes 1 or 2, and -1 remains only when the
     * argument is absent.
     */
    private int mode = -1;
    private String productCode;
    /**
     * Built once in onInitViews and reused; it is attached only when the server reports the last
     * page.
     */
    private TextView footerView;

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    /**
     * Mode and code are kept in the arguments Bundle so the fragment manager can restore them when
     * it recreates the fragment.
     */
    public static SimilarityListFragment newInstance(int mode, String productCode) {
        Bundle bundle = new Bundle();
        SimilarityListFragment fragment = new SimilarityListFragment();
        bundle.putInt("intent_mode", mode);
        bundle.putString("intent_code", productCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected SimilarityListPresenter createListPresenter() {
        return new SimilarityListPresenter(this);
    }

    @Override
    protected void onInitViews(LayoutInflater inflater) {
        super.onInitViews(inflater);
        mode = getArguments().getInt("intent_mode", -1);
        productCode = getArguments().getString("intent_code");
        dataList = new ArrayList<>();
        adapter = new SimilarityListAdapter(dataList);
        rlvSimilarity.setAdapter(adapter);
        adapter.setEmptyView(R.layout.viewgroup_empty, (ViewGroup) rlvSimilarity.getParent());
        rlvSimilarity.addItemDecoration(new RecycleViewDivider(getContext()));
        setItemClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载下一页
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                ((SimilarityListPresenter) presenter).requestNextPage(pageNum + 1, mode, productCode);
            }

            //刷新第一页
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Pull-to-refresh asks for page 1 again, and onSuccess then replaces the rows.
                loadData();
            }
        });
        footerView = new TextView(getContext());
        footerView.setText("~ 已经到底啦 ~");
        footerView.setTextColor(getContext().getResources().getColor(R.color.text_color_999999));
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextSize(12);
        footerView.setPadding(0, DensityUtils.dp2px(getContext(), 14), 0, DensityUtils.dp2px(getContext(), 14));
        // Starts the page-1 request as soon as the views and listeners are set up.
        loadData();
    }

    private void loadData() {
        ((SimilarityListPresenter) presenter).requestFirstPage(1, mode, productCode);
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position is used directly as an index into dataList. The cast below requires the
                // hosting activity to be a BaseActivity.
                bundle.putString("KEY_PRODUCTCODE", dataList.get(position).getProductCode());
                ((BaseActivity) getContext()).openActivityWithExtras(ProductDetailActivityV2.class, bundle);
            }
        });
    }

    @Override
    public void onSuccess(SimilarityListBean listBean) {
        // A first-page result resets the counter to 1 and replaces the rows rather than appending,
        // so a refresh after paging starts over.
        pageNum = 1;
        dataList.clear();
        dataList.addAll(listBean.getList());
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        // Any existing footer is removed first so repeated results never stack it. If isLastPage
        // is true, load-more is turned off and the footer is added; if false, load-more is turned
        // back on.
        adapter.removeAllFooterView();
        if (listBean.isLastPage()) {
            refreshLayout.setEnableLoadMore(false);
            adapter.addFooterView(footerView);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure(String msg) {
        // Both spinners are stopped because this handles failures from either request. pageNum is
        // left unchanged, so the next load-more asks for the same page again.
        showToast(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onMoreSuccess(SimilarityListBean listBean) {
        refreshLayout.finishLoadMore();
        adapter.removeAllFooterView();
        if (listBean.isLastPage()) {
            refreshLayout.setEnableLoadMore(false);
            adapter.addFooterView(footerView);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The counter advances only on success: after page 1, load-more asks for page 2, this line
        // makes pageNum 2, and the next request is for page 3.
        pageNum++;
        dataList.addAll(listBean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_similarity_list;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }
}
