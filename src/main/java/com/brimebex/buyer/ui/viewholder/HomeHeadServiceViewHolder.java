/*
 * Shows recommended services in a list, with a "more" link that opens RecommendServiceActivity.
 * setServices creates the adapter and a LinearLayoutManager on its first call and reuses them on
 * later calls. It hands the adapter only non-empty lists. The stored context must be a
 * BaseActivity, or the "more" click fails with a ClassCastException.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.home.adapter.RecommendServiceAdapter;
import com.brimebex.buyer.ui.main.home.recommend.RecommendServiceActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadServiceViewHolder extends BaseViewHolder {

    @BindView(R.id.rv_service)
    RecyclerView mRvService;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    private RecommendServiceAdapter serviceAdapter;
    private LinearLayoutManager layoutManager;
    private List<ServiceBean> services = new ArrayList<>();
    private Context context;


    public HomeHeadServiceViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void setServices(List<ServiceBean> services) {
        // The field keeps whatever reference is passed, including null.
        this.services = services;
        // Set again on every call; each new listener replaces the previous one.
        mTvMore.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                ((BaseActivity) context).openActivity(RecommendServiceActivity.class);
            }
        });
        // The adapter and layout manager are built once; later calls only push new data into the
        // existing adapter.
        if (serviceAdapter == null) {
            serviceAdapter = new RecommendServiceAdapter(context);
            // LinearLayoutManager with no other arguments lays items out vertically.
            layoutManager = new LinearLayoutManager(context);
            mRvService.setLayoutManager(layoutManager);
            mRvService.setAdapter(serviceAdapter);
        }

        // A null or empty list leaves the adapter showing whatever it held before.
        if (this.services != null && this.services.size() > 0) {
            serviceAdapter.setServices(this.services);
        }

    }
}
