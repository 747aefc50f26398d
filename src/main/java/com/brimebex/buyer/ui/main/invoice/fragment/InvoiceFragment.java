/*
 * Shows one tab of the invoice list: a paged RecyclerView inside a swipe-refresh layout, filtered
 * by audit status from its arguments and by an invoice type set from outside. The fragment creates
 * its InvoiceListPresenter in createPresenter and asks it for pages of 15. Results come back
 * through showInvoices or showError, which merge them into the invoices list the adapter displays.
 * Refresh and setInvoiceType reset the presenter's page counter to 1, while load-more reuses the
 * counter the presenter advanced after its last success. Tapping a row opens InvoiceDetailActivity
 * with that invoice's id.
 */
package com.brimebex.buyer.ui.main.invoice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.InvoiceBean;
import com.brimebex.buyer.ui.adapter.InvoiceListAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.invoice.InvoiceDetailActivity;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;
import com.brimebex.buyer.widget.view.RecycleViewDivider;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:发票管理
 *
 */

public class InvoiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, InvoiceListAdapter.LoadMoreListener,IndexCallback,InvoiceListView {

    /**
     * Argument keys written by newInstance; onActivityCreated reads back only the audit key.
     */
    public static String invoiceKey = "KEY_INVOICE";
    public static String auditKey = "KEY_AUDIT";
    @BindView(R.id.rv_invoice_list)
    RecyclerView mRv;
    @BindView(R.id.sw_invoice_list)
    VpSwipeRefreshLayout mVPSwOrder;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;
    private InvoiceListPresenter invoiceListPresenter;

    /**
     * Stays 0 until setInvoiceType runs; the presenter leaves out any filter whose value is 0.
     */
    private int invoiceType;
    private int auditStatus;

    private InvoiceListAdapter adapter;
    private NewLinearLayoutManager layoutManager;
    /**
     * Every loaded page is appended here, and the adapter is handed this same list, so indexes
     * from the adapter index into it.
     */
    private List<InvoiceBean> invoices = new ArrayList<>();

    public static InvoiceFragment newInstance(int auditStatus,int invoiceType) {
        Bundle args = new Bundle();
        args.putInt(auditKey, auditStatus);
        args.putInt(invoiceKey, invoiceType);
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            // Without arguments auditStatus keeps 0, so no audit filter is sent.
            auditStatus = bundle.getInt(auditKey);
        }
        layoutManager = new NewLinearLayoutManager(getContext());
        adapter = new InvoiceListAdapter(getContext());
        mVPSwOrder.setOnRefreshListener(this);
        mVPSwOrder.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        RecycleViewDivider decoration = new RecycleViewDivider(getContext());
        mRv.addItemDecoration(decoration);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        adapter.setLoadMoreListener(this);
        adapter.setOnRecyclerViewItemClickListener(this);

        showEmptyState();

        // invoiceListPresenter is assigned in createPresenter, and the load is skipped if that has not run.
        if (invoiceListPresenter != null){
            invoiceListPresenter.loadInvoices(15,invoiceType,auditStatus);
        }

    }

    /**
     * 配置空白页状态
     */
    private void showEmptyState(){
        mIvEmpty.setImageResource(R.mipmap.img_noresume);
        mTvEmpty.setText("没有相关的数据哦~");
    }

    public void setInvoiceType(int invoiceType){
        this.invoiceType = invoiceType;
        if (invoiceListPresenter != null){
            // Starting at page 1 and clearing the list makes the new type's results replace the
            // old ones instead of being appended.
            invoiceListPresenter.pageNum = 1;
            invoices.clear();
            invoiceListPresenter.loadInvoices(15,this.invoiceType,auditStatus);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_list;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // A typed reference is kept because the base class only gets a BasePresenter back.
        invoiceListPresenter = new InvoiceListPresenter(this);
        return invoiceListPresenter;
    }

    @Override
    public void showInvoices(List<InvoiceBean> beans, boolean hasMore) {
        // A response that arrives during pull-to-refresh replaces the list: with 20 items shown
        // and a refreshed first page of 15, the list ends with those 15.
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false); // 下拉刷新时，先停止滑动，然后清空列表重新加载
            invoices.clear();
        }
        if (beans != null && beans.size() > 0) {
            invoices.addAll(beans);
            adapter.setHasMore(hasMore);
            adapter.setInvoices(invoices);
            mRlEmpty.setVisibility(View.GONE);
            mRlErrorView.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        } else if (invoices.isEmpty()) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false); // 下拉刷新时停止刷新
        }
        // Errors only stop the spinner and toast; the list and empty view keep their current
        // state.
        showToast(msg);
    }

    @Override
    public void onRefresh() {
        // Refresh goes back to page 1; the old items stay on screen until showInvoices sees the
        // spinner still running and clears them.
        invoiceListPresenter.pageNum = 1;
        if (invoiceListPresenter != null){
            invoiceListPresenter.loadInvoices(15,invoiceType,auditStatus);
        }
    }

    @Override
    public void onIndex(int index) {
        if (invoices != null && invoices.size()>0){
            InvoiceBean bean = invoices.get(index);
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_INVOICE_ID",bean.orderInvoiceId);
            openActivityWithExtras(InvoiceDetailActivity.class,bundle);
        }
    }

    @Override
    public void onLoadMore() {
        if (invoiceListPresenter != null && invoices != null){
            // No page reset here: the presenter's pageNum was already advanced after the previous
            // success, so this fetches the next page.
            invoiceListPresenter.loadInvoices(15,invoiceType,auditStatus);
        }
    }
}
