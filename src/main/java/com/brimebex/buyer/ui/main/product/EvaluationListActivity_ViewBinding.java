/*
 * Connects EvaluationListActivity's fields to views in its layout and routes clicks on four views
 * to its onViewClicked. The constructor finds each required view by id and casts the ones kept as
 * fields. It stores the four clickable views in its own fields so that unbind can later detach
 * their listeners. unbind nulls the activity's fields and the target first, so calling it twice
 * throws IllegalStateException.
 */
package com.brimebex.buyer.ui.main.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

public class EvaluationListActivity_ViewBinding<T extends EvaluationListActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the activity has no field for this view.
   */
  private View viewEvaluationCustomer;

  private View viewEvaluationCollect;

  private View viewEvaluationStore;

  private View viewEvaluationBuy;

  @UiThread
  public EvaluationListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSf = Utils.findRequiredViewAsType(source, R.id.sw_evaluation_list, "field 'mSf'", VpSwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'mRv'", RecyclerView.class);
    target.mIvEvaluation = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_collect, "field 'mIvEvaluation'", ImageView.class);
    // The buy button is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_evaluation_buy, "field 'mBtnProductBuy' and method 'onViewClicked'");
    target.mBtnProductBuy = Utils.castView(view, R.id.btn_evaluation_buy, "field 'mBtnProductBuy'", AppCompatButton.class);
    viewEvaluationBuy = view;
    // DebouncingOnClickListener is the library's debounce wrapper. onViewClicked adds its own
    // DoubleClickUtil check after it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    // The three layouts below are click sources only, so they are found without a cast.
    view = Utils.findRequiredView(source, R.id.ll_evaluation_customer, "method 'onViewClicked'");
    viewEvaluationCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluation_collect, "method 'onViewClicked'");
    viewEvaluationCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluation_store, "method 'onViewClicked'");
    viewEvaluationStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSf = null;
    target.mRv = null;
    target.mIvEvaluation = null;
    target.mBtnProductBuy = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    viewEvaluationBuy.setOnClickListener(null);
    viewEvaluationBuy = null;
    viewEvaluationCustomer.setOnClickListener(null);
    viewEvaluationCustomer = null;
    viewEvaluationCollect.setOnClickListener(null);
    viewEvaluationCollect = null;
    viewEvaluationStore.setOnClickListener(null);
    viewEvaluationStore = null;
  }
}
