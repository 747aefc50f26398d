/*
 * Connects a HomeTopViewHolder to its inflated row. The constructor finds five required child
 * views by id and sends a click on any of them to the holder's onViewClicked, passing the clicked
 * view so the holder can tell them apart by id. The views are kept in fields so that unbind can
 * detach the listeners and drop the references. unbind may run only once per instance.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class HomeAdapter$HomeTopViewHolder_ViewBinding<T extends HomeAdapter.HomeTopViewHolder> implements Unbinder {
    protected T target;

    private View lyCompany;

    private View lyEco;

    private View lyLab;

    private View lyLaw;

    private View lyMore;

    @UiThread
    public HomeAdapter$HomeTopViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming onViewClicked, if the layout has no view with this id,
        // so the layout must contain all five ids.
        lyCompany = Utils.findRequiredView(source, R.id.ly_company, "method \'onViewClicked\'");
        view = lyCompany;
        // ButterKnife's debouncing listener suppresses a click that arrives while a previous one
        // is still being dispatched; the holder then applies its own repeat check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        lyEco = Utils.findRequiredView(source, R.id.ly_eco, "method \'onViewClicked\'");
        view = lyEco;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        lyLab = Utils.findRequiredView(source, R.id.ly_lab, "method \'onViewClicked\'");
        view = lyLab;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        lyLaw = Utils.findRequiredView(source, R.id.ly_law, "method \'onViewClicked\'");
        view = lyLaw;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        lyMore = Utils.findRequiredView(source, R.id.ly_more, "method \'onViewClicked\'");
        view = lyMore;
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
        // A null target means unbind already ran, so a second call throws instead of quietly
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Listeners are removed before the fields are nulled, so the views stop forwarding clicks
        // to an unbound holder.
        lyCompany.setOnClickListener(null);
        lyCompany = null;

        lyEco.setOnClickListener(null);
        lyEco = null;

        lyLab.setOnClickListener(null);
        lyLab = null;

        lyLaw.setOnClickListener(null);
        lyLaw = null;

        lyMore.setOnClickListener(null);
        lyMore = null;


        // Clearing target last is what makes a later unbind call fail the check above.
        this.target = null;
    }
}
