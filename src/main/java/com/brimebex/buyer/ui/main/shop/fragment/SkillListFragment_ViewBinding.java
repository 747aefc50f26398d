/*
 * Finds the five views SkillListFragment uses in its root view: the list, the empty panel, the
 * empty image, the empty text and the refresh layout. It stores them in the fragment's fields and
 * clears the same five in unbind. onActivityCreated and showSkill dereference these fields, so
 * they must run after construction and before unbind.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

public class SkillListFragment_ViewBinding<T extends SkillListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SkillListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_skill_list, "field 'mRv'", RecyclerView.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        // mSf must be a VpSwipeRefreshLayout, not just any SwipeRefreshLayout, or the lookup
        // fails.
        target.mSf = Utils.findRequiredViewAsType(source, R.id.sw_skill_list, "field 'mSf'", VpSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;
        target.mRlEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;
        target.mSf = null;

        this.target = null;
    }
}
