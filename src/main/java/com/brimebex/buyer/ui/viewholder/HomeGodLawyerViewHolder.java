/*
 * Lays out a home row with a More text and a vertical list of golden lawyers fed through
 * GodLawyerAdapter. setLawyers wires the More click, builds a fresh layout manager and adapter,
 * and hands over the data. The listener setters store callbacks, and setGodLawyerListener passes
 * its callback on to the current adapter.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.GoldenLawyerBean;
import com.brimebex.buyer.ui.adapter.GodLawyerAdapter;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.home.viewholder.GodLawyerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeGodLawyerViewHolder extends BaseViewHolder {
  @BindView(R.id.tv_more)
  TextView mTvMore;
  @BindView(R.id.rv_lawyer)
  RecyclerView mRvLawyer;
  /**
   * This is read only when More is tapped, so setMoreListener must run before the first tap, or
   * the click dereferences null.
   */
  private OnMoreClickListener moreListener;
  private GodLawyerViewHolder.OnLawyerSelectedListener godLawyerListener;
  private List<GoldenLawyerBean> lawyers = new ArrayList<>();
  private Context context;
  private GodLawyerAdapter adapter;
  private LinearLayoutManager layoutManager;

  public HomeGodLawyerViewHolder(View itemView, Context context) {
    super(itemView);
    this.context = context;
  }
  /**
   * The list must be non-null because its size is read below. An empty list leaves the new adapter
   * without data.
   */
  public void setLawyers(List<GoldenLawyerBean> lawyers) {
    this.lawyers = lawyers;

    mTvMore.setOnClickListener(new SafeClickListener() {
      @Override
      protected void onSafeClick(View v) {
        moreListener.onMoreClick();
      }
    });

    // Each call replaces the adapter, so a lawyer listener given to the previous adapter is lost
    // and setGodLawyerListener has to be called again.
    layoutManager = new LinearLayoutManager(context);
    adapter = new GodLawyerAdapter(context);
    mRvLawyer.setLayoutManager(layoutManager);
    mRvLawyer.setAdapter(adapter);

    if(this.lawyers.size() > 0){
      adapter.setGoldenLawyers(this.lawyers);
    }
  }

  /**
   * This must follow setLawyers, since the adapter field is null until then.
   */
  public void setGodLawyerListener(GodLawyerViewHolder.OnLawyerSelectedListener godLawyerListener) {

    this.godLawyerListener = godLawyerListener;
    adapter.setClickListener(this.godLawyerListener);

  }

  public void setMoreListener(OnMoreClickListener moreListener) {
    this.moreListener = moreListener;
  }

  public interface OnMoreClickListener{
    void onMoreClick();
  }

}
