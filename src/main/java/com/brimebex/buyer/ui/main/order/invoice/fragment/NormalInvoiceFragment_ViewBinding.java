/*
 * Binds the views of NormalInvoiceFragment's layout into its fields and routes clicks to
 * onViewClicked, and unbind undoes both. The constructor looks up each required id in the source
 * view and casts it to its field's type. Five of those views also get a debouncing click listener
 * that forwards the clicked view, and they are kept in fields so unbind can detach their
 * listeners. unbind clears every bound field, drops the listeners and then clears target, so it
 * can succeed only once.
 */
package com.brimebex.buyer.ui.main.order.invoice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class NormalInvoiceFragment_ViewBinding<T extends NormalInvoiceFragment> implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * The clickable views, retained only so unbind can remove their listeners.
     */
    private View privateView;
    private View companyView;
    private View productDetailView;
    private View productTypeView;
    private View exclusiveTicketView;

    @UiThread
    public NormalInvoiceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the string names the field for that error message.
        target.mLyInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.ly_invoice_title, "field 'mLyInvoiceTitle'", LinearLayout.class);
        target.mLyInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.ly_invoice_company, "field 'mLyInvoiceCompany'", LinearLayout.class);
        target.mTvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'mTvPrivate'", TextView.class);
        // Clickable rows are first looked up as plain views, so one reference serves the cast
        // field, the listener and the retained field.
        View ly_private = Utils.findRequiredView(source, R.id.ly_private, "field 'mLyPrivate' and method 'onViewClicked'");
        target.mLyPrivate = Utils.castView(ly_private, R.id.ly_private, "field 'mLyPrivate'", LinearLayout.class);
        privateView = ly_private;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. It forwards the
        // clicked view, and onViewClicked switches on that view's id.
        ly_private.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        View ly_company = Utils.findRequiredView(source, R.id.ly_company, "field 'mLyCompany' and method 'onViewClicked'");
        target.mLyCompany = Utils.castView(ly_company, R.id.ly_company, "field 'mLyCompany'", LinearLayout.class);
        companyView = ly_company;
        ly_company.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mETCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mETCompanyName'", EditText.class);
        target.mETCompanyCode = Utils.findRequiredViewAsType(source, R.id.ed_company_code, "field 'mETCompanyCode'", EditText.class);
        target.mLyInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.ly_invoice_info, "field 'mLyInvoiceInfo'", LinearLayout.class);
        View ly_product_detail = Utils.findRequiredView(source, R.id.ly_product_detail, "field 'mLyProductDetail' and method 'onViewClicked'");
        target.mLyProductDetail = Utils.castView(ly_product_detail, R.id.ly_product_detail, "field 'mLyProductDetail'", LinearLayout.class);
        productDetailView = ly_product_detail;
        ly_product_detail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvProductDetail = Utils.findRequiredViewAsType(source, R.id.tv_product_detail, "field 'mTvProductDetail'", TextView.class);
        View ly_product_type = Utils.findRequiredView(source, R.id.ly_product_type, "field 'mLyProductType' and method 'onViewClicked'");
        target.mLyProductType = Utils.castView(ly_product_type, R.id.ly_product_type, "field 'mLyProductType'", LinearLayout.class);
        productTypeView = ly_product_type;
        ly_product_type.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'mTvProductType'", TextView.class);
        target.mLyInvoiceUserInfo = Utils.findRequiredViewAsType(source, R.id.ly_invoice_user_info, "field 'mLyInvoiceUserInfo'", LinearLayout.class);
        target.mEdUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_user_phone, "field 'mEdUserPhone'", EditText.class);
        target.mEdUserEmail = Utils.findRequiredViewAsType(source, R.id.ed_user_email, "field 'mEdUserEmail'", EditText.class);
        View view;
        // This row has no field in the fragment, so it is looked up only to attach its click
        // listener.
        view = Utils.findRequiredView(source, R.id.ly_exclusive_ticket, "method 'onViewClicked'");
        exclusiveTicketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException when called again after the bindings are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the view fields stops the fragment from holding the old view tree once it is
        // unbound.
        target.mLyInvoiceTitle = null;
        target.mLyInvoiceCompany = null;
        target.mTvPrivate = null;
        target.mLyPrivate = null;
        target.mTvCompany = null;
        target.mLyCompany = null;
        target.mETCompanyName = null;
        target.mETCompanyCode = null;
        target.mLyInvoiceInfo = null;
        target.mLyProductDetail = null;
        target.mTvProductDetail = null;
        target.mLyProductType = null;
        target.mTvProductType = null;
        target.mLyInvoiceUserInfo = null;
        target.mEdUserPhone = null;
        target.mEdUserEmail = null;

        // Listeners are removed before the references are dropped, because each listener holds
        // target and could otherwise still call into the fragment.
        privateView.setOnClickListener(null);
        privateView = null;
        companyView.setOnClickListener(null);
        companyView = null;
        productDetailView.setOnClickListener(null);
        productDetailView = null;
        productTypeView.setOnClickListener(null);
        productTypeView = null;
        exclusiveTicketView.setOnClickListener(null);
        exclusiveTicketView = null;

        // Cleared last, so the null check above catches any later call.
        this.target = null;
    }
}
