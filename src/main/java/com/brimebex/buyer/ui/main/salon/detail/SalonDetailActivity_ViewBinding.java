/*
 * Attaches twelve view fields of a SalonDetailActivity to views looked up by id under a source
 * view, and detaches them again. Every lookup is required, so the layout must already contain all
 * these ids when the constructor runs. unbind clears each of those fields and the target
 * reference, and a second unbind throws IllegalStateException. The activity's other fields are
 * never touched here.
 */
package com.brimebex.buyer.ui.main.salon.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SalonDetailActivity_ViewBinding<T extends SalonDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SalonDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is of another class; the
        // quoted field name is used in that error message.
        target.tvSalonDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_salon_detail_title, "field 'tvSalonDetailTitle'", TextView.class);
        target.tvSalonDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_salon_detail_description, "field 'tvSalonDetailDesc'", TextView.class);
        target.tvSalonDetailLectureName = Utils.findRequiredViewAsType(source, R.id.tv_salon_detail_lecturername, "field 'tvSalonDetailLectureName'", TextView.class);
        target.tvSalonDetailClassTime = Utils.findRequiredViewAsType(source, R.id.tv_salon_detail_classtime, "field 'tvSalonDetailClassTime'", TextView.class);
        target.tvSalonDetailDeadline = Utils.findRequiredViewAsType(source, R.id.tv_salon_detail_deadline, "field 'tvSalonDetailDeadline'", TextView.class);
        target.tvSalonDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_salon_detail_address, "field 'tvSalonDetailAddress'", TextView.class);
        target.lySignUp = Utils.findRequiredViewAsType(source, R.id.ly_bottom_signup, "field 'lySignUp'", LinearLayout.class);
        target.ivSalonDetailAttach = Utils.findRequiredViewAsType(source, R.id.iv_salon_detail_attach, "field 'ivSalonDetailAttach'", ImageView.class);
        // These two fields are declared as plain View, so the lookup uses findRequiredView without
        // a type check.
        target.bottomViewWhite = Utils.findRequiredView(source, R.id.view_bottom, "field 'bottomViewWhite'");
        target.bottomViewWhiteImage = Utils.findRequiredView(source, R.id.view_bottom_image, "field 'bottomViewWhiteImage'");
        target.srcSalonDefault = Utils.findRequiredViewAsType(source, R.id.src_salon_default, "field 'srcSalonDefault'", NestedScrollView.class);
        target.srcSalonImage = Utils.findRequiredViewAsType(source, R.id.src_salon_image, "field 'srcSalonImage'", NestedScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, and calling it again is treated as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSalonDetailTitle = null;
        target.tvSalonDetailDesc = null;
        target.tvSalonDetailLectureName = null;
        target.tvSalonDetailClassTime = null;
        target.tvSalonDetailDeadline = null;
        target.tvSalonDetailAddress = null;
        target.lySignUp = null;
        target.ivSalonDetailAttach = null;
        target.bottomViewWhite = null;
        target.bottomViewWhiteImage = null;
        target.srcSalonDefault = null;
        target.srcSalonImage = null;
        // Clearing the target last makes the check above reject any later unbind.
        this.target = null;
    }
}
