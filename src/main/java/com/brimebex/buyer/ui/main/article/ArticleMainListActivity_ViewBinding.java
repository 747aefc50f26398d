/*
 * Binds the list screen's TabsView, TabLayout and ViewPager fields by id, nulls them again on
 * unbind, and throws if unbind is called twice.
 */
package com.brimebex.buyer.ui.main.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.main.lvdatong.widget.TabsView;

public class ArticleMainListActivity_ViewBinding<T extends ArticleMainListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleMainListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TabsView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tly, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
