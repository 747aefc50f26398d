/*
 * Binds the views of a product-set order confirmation screen into fields of the target activity,
 * and sends taps on its two buttons to the activity's onViewClicked. The constructor looks up each
 * view by id in the source view and assigns it to a target field. It keeps the two button views so
 * that unbind can later detach their listeners. unbind nulls every field the constructor set,
 * clears both listeners and drops the target, so a second call throws.
 */
package com.brimebex.buyer.ui.main.productsetorder;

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
import com.brimebex.buyer.widget.view.ProductSetContentView;

/**
 * T is bounded by the activity type, so a subclass of the activity can be bound through the same
 * fields.
 */
public class ProductSetOrderConfirmActivity_ViewBinding<T extends ProductSetOrderConfirmActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled only by unbind; a null value is what marks the bindings as
     * already cleared.
     */
    protected T target;
    /**
     * Kept only so that unbind can remove the listener set on this button.
     */
    private View orderConfirmView;
    private View customerTypeView;

    @UiThread
    public ProductSetOrderConfirmActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted text names the field in that error, so the screen fails at bind time rather than
        // later.
        target.mIvProductLogo = Utils.findRequiredViewAsType(source, R.id.iv_product_logo, "field 'mIvProductLogo'", ImageView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvProductName'", TextView.class);
        target.mTvProductServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvProductServiceTime'", TextView.class);
        target.mTvProductSetPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvProductSetPrice'", TextView.class);
        target.mProductSetContentView = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mProductSetContentView'", ProductSetContentView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.mEdCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_company_name, "field 'mEdCompanyName'", EditText.class);
        target.tvLicenseCode = Utils.findRequiredViewAsType(source, R.id.tv_license_code, "field 'tvLicenseCode'", TextView.class);
        target.mEdLicenseCode = Utils.findRequiredViewAsType(source, R.id.ed_license_code, "field 'mEdLicenseCode'", EditText.class);
        target.mTvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'mTvAddressHint'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'mTvAddress'", TextView.class);
        target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddressDetail'", TextView.class);
        target.mEdDetailAddress = Utils.findRequiredViewAsType(source, R.id.ed_address_detail, "field 'mEdDetailAddress'", EditText.class);
        target.mTvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'mTvContactName'", TextView.class);
        target.mEdContactName = Utils.findRequiredViewAsType(source, R.id.ed_contact_name, "field 'mEdContactName'", EditText.class);
        target.mTvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvContactPhone'", TextView.class);
        target.mEdContactPhone = Utils.findRequiredViewAsType(source, R.id.ed_contact_phone, "field 'mEdContactPhone'", EditText.class);
        target.tvCustomerType = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'tvCustomerType'", TextView.class);
        View view;
        // Both buttons share a single handler, so the activity has to tell them apart by the id of
        // the clicked view.
        view = Utils.findRequiredView(source, R.id.btn_order_confirm, "method 'onViewClicked'");
        orderConfirmView = view;
        // A debouncing listener drops clicks that arrive in quick succession, so a double tap on
        // confirm does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The anonymous listener captures target, so the button holds a reference to the
                // activity until unbind clears it.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_customer_type, "method 'onViewClicked'");
        customerTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the fields and button views below would already be
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvProductLogo = null;
        target.mTvProductName = null;
        target.mTvProductServiceTime = null;
        target.mTvProductSetPrice = null;
        target.mProductSetContentView = null;
        target.tvCompanyName = null;
        target.mEdCompanyName = null;
        target.tvLicenseCode = null;
        target.mEdLicenseCode = null;
        target.mTvAddressHint = null;
        target.mTvAddress = null;
        target.mTvAddressDetail = null;
        target.mEdDetailAddress = null;
        target.mTvContactName = null;
        target.mEdContactName = null;
        target.mTvContactPhone = null;
        target.mEdContactPhone = null;
        target.tvCustomerType = null;

        // Removing the listener breaks the button's reference to the activity held through the
        // captured target.
        orderConfirmView.setOnClickListener(null);
        orderConfirmView = null;
        customerTypeView.setOnClickListener(null);
        customerTypeView = null;

        // Cleared last so that any later call hits the guard above.
        this.target = null;
    }
}
