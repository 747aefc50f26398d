/*
 * Shows a paged, filterable list of payment detail records. The activity asks
 * PaymentDetailsPresenter for a page, and the presenter answers through the PaymentDetailsView
 * callbacks: showDetails replaces the list, showMoreDetails appends to it, and showLoadError stops
 * any running refresh or load-more animation. pageNum holds the last page actually shown and
 * filterType holds the active filter. The first load, pull-to-refresh and a filter change all
 * restart at page 1, while load-more asks for the page after pageNum.
 */
package com.brimebex.buyer.ui.distribution.settlement.paymentdetails;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.PaymentDetailsBean;
import com.brimebex.buyer.ui.distribution.adapter.PaymentDetailsAdapter;
import com.brimebex.buyer.util.FilterPopup;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PaymentDetailsActivity extends BaseActivity<PaymentDetailsPresenter> implements PaymentDetailsView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_details_list)
    RecyclerView rlvDetailsList;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.payment_detail_shadow)
    View shadow;

    /**
     * The adapter keeps this same list instance, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private List<PaymentDetailsBean.ListBean> beanList;
    private PaymentDetailsAdapter adapter;

    /**
     * Created on the first filter click and reused afterwards, so its listener stays attached for
     * the activity's lifetime.
     */
    private FilterPopup filterPopup;

    /**
     * Last page shown successfully; it only grows in showMoreDetails, so a failed load-more
     * retries the same next page.
     */
    private int pageNum = 1;
    /**
     * 0 shows every record and is not sent to the server; 1 and 2 are the other two filter
     * entries.
     */
    private int filterType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_details;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected PaymentDetailsPresenter createPresenter() {
        return new PaymentDetailsPresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar("收支明细");
        setLightStatusBar(true);

        tvFilter.setText("筛选");
        tvFilter.setVisibility(View.VISIBLE);

        beanList = new ArrayList<>();
        adapter = new PaymentDetailsAdapter(beanList);
        adapter.openLoadAnimation(1);
        rlvDetailsList.setAdapter(adapter);
        // The empty layout goes into the list's parent, so it appears whenever beanList is empty,
        // including after a filter that returns nothing.
        adapter.setEmptyView(R.layout.viewgroup_empty, (ViewGroup) rlvDetailsList.getParent());
        rlvDetailsList.setLayoutManager(new LinearLayoutManager(this));
        rlvDetailsList.addItemDecoration(new RecycleViewDivider(this));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // pageNum is not advanced here; with pageNum 2 this requests page 3, and pageNum
                // becomes 3 only when showMoreDetails receives that page.
                presenter.fetchMoreDetails(pageNum + 1, filterType);
            }

            // reload from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Reset before the request so that a later load-more continues from page 2.
                pageNum = 1;
                presenter.fetchDetails(pageNum, filterType);
            }
        });

        presenter.fetchDetails(pageNum, filterType);
    }

    @Override
    public void showDetails(PaymentDetailsBean bean) {
        // A first-page result replaces everything, dropping pages appended earlier or loaded under
        // another filter.
        beanList.clear();
        beanList.addAll(bean.getList());
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        // The server's hasNextPage flag switches load-more on or off, so reaching the last page
        // stops further load-more requests.
        if (!bean.isHasNextPage()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showLoadError(String msg) {
        showToast(msg);
        // Both animations are ended because this callback does not say whether a refresh or a
        // load-more failed.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDetails(PaymentDetailsBean bean) {
        // Counted on success only, which keeps pageNum equal to the number of pages held in
        // beanList.
        pageNum += 1;
        beanList.addAll(bean.getList());
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();
        if (!bean.isHasNextPage()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

    }

    @OnClick(R.id.tv_filter)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                // The popup and its listener are built once; filterType is read when an item is
                // picked, so the comparisons below see the current filter.
                if (filterPopup == null) {

                    String[] filters = {"全部", "佣金", "提现"};

                    filterPopup = FilterPopup.getInstance(this).show(filters, new FilterPopup.FilterListener() {
                        @Override
                        public void onItemSelected(String item) {
                            switch (item) {
                                case "全部":

                                    // Picking the filter already in use does nothing, which avoids
                                    // a redundant reload.
                                    if (filterType != 0) {
                                        selectFilter(0);
                                    }
                                    break;
                                case "佣金":

                                    if (filterType != 1) {
                                        selectFilter(1);
                                    }
                                    break;
                                case "提现":

                                    if (filterType != 2) {
                                        selectFilter(2);
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onDismiss() {

                            // Dismissal undoes what the click set up: it hides the shadow and
                            // restores the filter label.
                            shadow.setVisibility(View.GONE);
                            tvFilter.setText("筛选");
                        }
                    });
                }
                filterPopup.showDropDown(view);

                // While the popup is open, the label switches to its collapse text and the shadow
                // covers the list; onDismiss reverts both.
                tvFilter.setText("收起");

                shadow.setVisibility(View.VISIBLE);


                break;
        }
    }

    /**
     * Records the new filter and restarts at page 1, so showDetails replaces the list and later
     * load-more requests stay within the new filter.
     */
    private void selectFilter(int type) {
        filterType = type;
        pageNum = 1;
        presenter.fetchDetails(pageNum, type);
    }
}
