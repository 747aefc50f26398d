/*
 * Connects a HotViewHolder to its row by finding four required image views and sending each one's
 * click, with the clicked view, to the holder's onViewClicked. unbind detaches the four listeners,
 * nulls the stored views and the target, and throws if it is called a second time.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class HomeAdapter$HotViewHolder_ViewBinding<T extends HomeAdapter.HotViewHolder> implements Unbinder {
    protected T target;

    private View ivFirst;

    private View ivSecond;

    private View ivThird;

    private View ivFourth;

    @UiThread
    public HomeAdapter$HotViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // If iv_first or any of the next three ids is missing from the layout, findRequiredView
        // throws and the holder is never bound.
        ivFirst = Utils.findRequiredView(source, R.id.iv_first, "method \'onViewClicked\'");
        view = ivFirst;
        // Every listener forwards to the same method; the clicked view's id is what selects the
        // category there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ivSecond = Utils.findRequiredView(source, R.id.iv_second, "method \'onViewClicked\'");
        view = ivSecond;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ivThird = Utils.findRequiredView(source, R.id.iv_third, "method \'onViewClicked\'");
        view = ivThird;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ivFourth = Utils.findRequiredView(source, R.id.iv_fourth, "method \'onViewClicked\'");
        view = ivFourth;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The null check relies on the last line of this method clearing target, so a double
        // unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each listener is detached before its field is nulled, so the image stops calling into
        // the holder after unbind.
        ivFirst.setOnClickListener(null);
        ivFirst = null;

        ivSecond.setOnClickListener(null);
        ivSecond = null;

        ivThird.setOnClickListener(null);
        ivThird = null;

        ivFourth.setOnClickListener(null);
        ivFourth = null;

        this.target = null;
    }
}
