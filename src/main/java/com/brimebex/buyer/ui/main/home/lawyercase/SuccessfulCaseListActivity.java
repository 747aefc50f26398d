/*
 * Lists successful cases in a paged RecyclerView with pull-to-refresh, and opens
 * CaseDetailActivity for a tapped case. The presenter's pageNum drives paging: initViews loads the
 * first page, onLoadMore asks for the next one, and onRefresh resets to page 1. showCases merges
 * each page into caseList, the single list handed to the adapter and searched when an item is
 * tapped.
 */
package com.brimebex.buyer.ui.main.home.lawyercase;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.ui.adapter.SuccessfulCaseListAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;
import com.brimebex.buyer.widget.view.RecycleViewDivider;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SuccessfulCaseListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        SuccessfulCaseListAdapter.LoadMoreListener,
        IndexCallback,
        CaseListView {
    @BindView(R.id.rv_case_list)
    RecyclerView mRv;
    @BindView(R.id.sw_case_list)
    VpSwipeRefreshLayout mVp;

    private SuccessfulCaseListAdapter adapter;
    private CaseListPresenter presenter;
    /**
     * Accumulates every page received since the last refresh. It is what setCases receives and
     * what onIndex reads from.
     */
    private List<SampleBean> caseList = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;


    @Override
    protected void initViews() {
        initTitleBar("成功案例");
        setLightStatusBar(true);
        layoutManager = new NewLinearLayoutManager(this);
        adapter = new SuccessfulCaseListAdapter(this);
        mVp.setOnRefreshListener(this);
        mVp.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        mRv.addItemDecoration(new RecycleViewDivider(this));
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);

        adapter.setLoadMoreListener(this);
        // A tapped case reaches onIndex through the adapter's click listener.
        adapter.setItemClickListener(new SuccessfulCaseListAdapter.SampleClickListener() {
            @Override
            public void onItemClick(SampleBean bean) {
                onIndex(caseList.indexOf(bean));
            }
        });
        if (presenter != null) {
            presenter.loadCases();
        }
        setupEmptyView();
    }

    private void setupEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noservice);
        mTvEmpty.setText("没有任何案例");
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new CaseListPresenter(this);
    }


    @Override
    public void showCases(List<SampleBean> products, boolean hasMore) {
        // A refresh swipe leaves the layout refreshing until the reply arrives, and that state
        // marks the reply as page 1, so the old items are dropped first. Load-more replies are
        // appended instead.
        if (mVp.isRefreshing()) {
            mVp.setRefreshing(false);
            caseList.clear();
        }
        // A null or empty page shows the empty view and hides the list, without touching caseList
        // or the adapter.
        if (products != null && products.size() > 0) {
            caseList.addAll(products);
            adapter.setLoadMore(hasMore);
            adapter.setCases(caseList);

            mRlEmpty.setVisibility(View.GONE);
            mRlErrorView.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);

        } else {
            mRlEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_successfulcase_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    public void onRefresh() {
        // Resetting pageNum before loading makes this request ask for page 1.
        presenter.pageNum = 1;
        presenter.loadCases();
    }

    @Override
    public void onIndex(int index) {
        // indexOf gives -1 when the tapped bean is not in caseList, and such taps are ignored. The
        // case id is sent as text through string concatenation, to match the KEY_CASEID extra that
        // CaseDetailActivity reads with getStringExtra.
        if (index != -1) {
            SampleBean item = caseList.get(index);
            String caseUrl = item.caseUrl;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_URL", caseUrl);
            bundle.putString("KEY_CASEID", item.caseId + "");
            openActivityWithExtras(CaseDetailActivity.class, bundle);
        }
    }

    @Override
    public void onLoadMore() {

        // No page number is passed here; the presenter requests whatever pageNum its last
        // successful reply set.
        if (presenter != null && caseList != null) {
            presenter.loadCases();
        }
    }
}
