/*
 * Binds `EvaluateActivity`'s views and clicks in Butter Knife's generated style. The constructor
 * looks up each view by id in `source` and assigns it to the matching activity field. For six row
 * ids it keeps the view and sets a debouncing listener that forwards to `onViewClicked`. `unbind`
 * undoes all of this: it nulls the fields, detaches the listeners and clears `target`, so a second
 * call throws.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.RatingBarView;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  /**
   * Holds the activity until `unbind`. A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable rows are kept here rather than on the activity, only so that `unbind` can detach
   * their listeners.
   */
  private View lyGoodView;

  private View lyMiddleView;

  private View lyBadView;

  private View rlOpenView;

  private View rlPrivateView;

  private View lyBottomEvaluateView;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` fails when the id is missing from the layout or the view has
    // another type. Its message names the field, for example "field 'mIvProduct'".
    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvName'", TextView.class);
    target.mIvGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'mIvGood'", ImageView.class);
    target.mTvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'mTvGood'", TextView.class);
    target.mIvMiddle = Utils.findRequiredViewAsType(source, R.id.iv_middle, "field 'mIvMiddle'", ImageView.class);
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mIvBad = Utils.findRequiredViewAsType(source, R.id.iv_bad, "field 'mIvBad'", ImageView.class);
    target.mTvBad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'mTvBad'", TextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'mTvCount'", TextView.class);
    target.mIvOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
    target.mIvPrivate = Utils.findRequiredViewAsType(source, R.id.iv_private, "field 'mIvPrivate'", ImageView.class);
    target.mRbMajor = Utils.findRequiredViewAsType(source, R.id.rb_major, "field 'mRbMajor'", RatingBarView.class);
    target.mRbEfficiency = Utils.findRequiredViewAsType(source, R.id.rb_efficiency, "field 'mRbEfficiency'", RatingBarView.class);
    target.mRbService = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'mRbService'", RatingBarView.class);
    // The row views are bound for their click only. The activity gets no field for them, so the
    // view is kept in this class.
    view = Utils.findRequiredView(source, R.id.ly_good, "method 'onViewClicked'");
    lyGoodView = view;
    // `DebouncingOnClickListener` drops repeat clicks until it re-enables on the main thread,
    // which keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_middle, "method 'onViewClicked'");
    lyMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bad, "method 'onViewClicked'");
    lyBadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open, "method 'onViewClicked'");
    rlOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private, "method 'onViewClicked'");
    rlPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bottom_evaluate, "method 'onViewClicked'");
    lyBottomEvaluateView = view;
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
    // Guards against a second `unbind`, because every field has been nulled by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields stops later code on the activity from using views from a dead
    // layout.
    target.mIvProduct = null;
    target.mTvName = null;
    target.mIvGood = null;
    target.mTvGood = null;
    target.mIvMiddle = null;
    target.mTvMiddle = null;
    target.mIvBad = null;
    target.mTvBad = null;
    target.mEdtContent = null;
    target.mTvCount = null;
    target.mIvOpen = null;
    target.mIvPrivate = null;
    target.mRbMajor = null;
    target.mRbEfficiency = null;
    target.mRbService = null;

    // Removing each listener drops the anonymous class's reference to the activity before the view
    // reference itself is cleared.
    lyGoodView.setOnClickListener(null);
    lyGoodView = null;
    lyMiddleView.setOnClickListener(null);
    lyMiddleView = null;
    lyBadView.setOnClickListener(null);
    lyBadView = null;
    rlOpenView.setOnClickListener(null);
    rlOpenView = null;
    rlPrivateView.setOnClickListener(null);
    rlPrivateView = null;
    lyBottomEvaluateView.setOnClickListener(null);
    lyBottomEvaluateView = null;

    // Cleared last, because the steps above read `target` through a local copy.
    this.target = null;
  }
}
