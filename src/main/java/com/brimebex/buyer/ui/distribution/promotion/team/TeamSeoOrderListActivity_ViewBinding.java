/*
 * Butter Knife binding that assigns the activity's rlv RecyclerView and refreshLayout
 * SmartRefreshLayout from the layout, and nulls both again on unbind.
 */
package com.brimebex.buyer.ui.distribution.promotion.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;

 public class TeamSeoOrderListActivity_ViewBinding<T extends TeamSeoOrderListActivity> implements Unbinder {
   protected T target;

   @UiThread
   public TeamSeoOrderListActivity_ViewBinding(T target, View source) {
     this.target = target;

     // findRequiredViewAsType throws if the id is missing or the view has another type, and the
     // quoted field name appears in that error.
     target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
     target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
     T target = this.target;
     // Clearing target on the first call makes any second unbind throw instead of running twice.
     if (target == null) throw new IllegalStateException("Bindings already cleared.");
     this.target = null;

     target.rlv = null;
     target.refreshLayout = null;
   }
 }
