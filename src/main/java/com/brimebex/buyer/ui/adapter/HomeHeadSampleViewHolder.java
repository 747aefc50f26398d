/*
 * Shows sample cases inside one row, through a nested RecyclerView with a vertical
 * LinearLayoutManager, and gives a "more" view that opens SuccessfulCaseListActivity.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.home.adapter.LawyerCaseAdapter;
import com.brimebex.buyer.ui.main.home.lawyercase.SuccessfulCaseListActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadSampleViewHolder extends BaseViewHolder {

    /**
     * This field and mRvCase are assigned by HomeHeadSampleViewHolder_ViewBinding.
     */
    @BindView(R.id.tv_more)
    TextView mTvMore;

    @BindView(R.id.rv_case)
    RecyclerView mRvCase;
    private List<SampleBean> samples = new ArrayList<>();
    private LawyerCaseAdapter caseAdapter;
    private LinearLayoutManager layoutManager;

    private Context context;

    /**
     * The context must be a BaseActivity, because the more click casts it to one.
     */
    public HomeHeadSampleViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

    }


    public void setSamples(List<SampleBean> samples) {
        this.samples = samples;
        // A new listener is set on every call and replaces the earlier one, so only one stays
        // attached.
        mTvMore.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                ((BaseActivity) context).openActivity(SuccessfulCaseListActivity.class);
            }
        });
        // The inner adapter and layout manager are made on the first call only, and later binds of
        // this holder reuse them.
        if (caseAdapter == null) {
            caseAdapter = new LawyerCaseAdapter(context);
            layoutManager = new LinearLayoutManager(context);
            mRvCase.setLayoutManager(layoutManager);
            mRvCase.setAdapter(caseAdapter);
        }
        // A null or empty list skips setItems, so the inner list keeps whatever it showed before.
        if (this.samples != null && this.samples.size() > 0) {
            caseAdapter.setItems(this.samples);
        }
    }

}
