/*
 * Lays out a home header row with a More text and a vertical list of recommended lawyers from
 * RecommendLawyerAdapter. setLawyers wires the More click to open RecommendLawyerListActivity,
 * builds a fresh layout manager and adapter, and passes the data on. setLawyerListener then
 * forwards a selection callback to that adapter.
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
import com.brimebex.buyer.model.LawyerBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.home.adapter.RecommendLawyerAdapter;
import com.brimebex.buyer.ui.main.home.recommend.RecommendLawyerListActivity;
import com.brimebex.buyer.ui.main.home.viewholder.LawyerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadLawyerViewHolder extends BaseViewHolder {
  @BindView(R.id.tv_more)
  TextView mTvMore;
  @BindView(R.id.rv_lawyer)
  RecyclerView mRvLawyer;
  private LawyerViewHolder.OnSupplierSelectedListener lawyerListener;
  private List<LawyerBean> lawyers = new ArrayList<>();
  private Context context;
  private RecommendLawyerAdapter adapter;
  private LinearLayoutManager layoutManager;

  public HomeHeadLawyerViewHolder(View itemView, Context context) {
    super(itemView);
    this.context = context;
  }

  public void setLawyers(List<LawyerBean> lawyers) {
    this.lawyers = lawyers;

    mTvMore.setOnClickListener(new SafeClickListener() {
      @Override
      protected void onSafeClick(View v) {
        // The click casts the constructor's context, so this holder must be created with a
        // BaseActivity, or the tap throws ClassCastException.
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.openActivity(RecommendLawyerListActivity.class);
      }
    });

    // A new adapter is built on every call, which drops any listener set on the old one.
    // setLawyerListener must therefore follow setLawyers, both because the adapter is null before
    // the first call and to reattach the listener after later calls.
    layoutManager = new LinearLayoutManager(context);
    adapter = new RecommendLawyerAdapter(context);
    mRvLawyer.setLayoutManager(layoutManager);
    mRvLawyer.setAdapter(adapter);

    // lawyers must be non-null here; an empty list leaves the adapter without data.
    if(this.lawyers.size() > 0){
      adapter.setLawyers(this.lawyers);
    }
  }

  public void setLawyerListener(LawyerViewHolder.OnSupplierSelectedListener lawyerListener) {

    this.lawyerListener = lawyerListener;
    adapter.setListener(this.lawyerListener);

  }
}
