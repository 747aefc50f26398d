/*
 * Shows a single list of distribution detail records. On setup it binds an empty list to the
 * RecyclerView adapter and asks the presenter to load. The presenter later calls showDetails or
 * showError on this activity, which serves as its view.
 */
package com.brimebex.buyer.ui.distribution.promotion.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.DistributionDetailBean;
import com.brimebex.buyer.ui.distribution.adapter.DistributionDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class DistributionDetailActivity extends BaseActivity<DistributionDetailPresenter> implements DistributionDetailView {
    @BindView(R.id.rlv_distribution_detail)
    RecyclerView rlv;

    private List<DistributionDetailBean> details;
    private DistributionDetailAdapter adapter;

    @Override
    protected DistributionDetailPresenter createPresenter() {
        return new DistributionDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar("分销明细");
        // The adapter is built over this same list instance, so rows added to details appear once
        // the adapter is notified.
        details = new ArrayList<>();
        adapter = new DistributionDetailAdapter(details);
        rlv.setAdapter(adapter);
        // Only one load is requested here; this screen has no refresh or paging.
        presenter.loadDetails();
    }


    @Override
    public void showDetails(List<DistributionDetailBean> details) {
        // Appends rather than replaces, so rows from any earlier call stay in the list.
        this.details.addAll(details);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_detail;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }
}
