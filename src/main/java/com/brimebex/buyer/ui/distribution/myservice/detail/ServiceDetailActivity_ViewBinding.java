/*
 * Connects ServiceDetailActivity's view fields to the views inside a given root. The constructor
 * looks up each id, checks that the view exists and has the declared type, and stores it on the
 * activity. unbind sets every one of those fields back to null and drops the activity reference.
 * The binding is single use: a second unbind finds no target and throws.
 */
package com.brimebex.buyer.ui.distribution.myservice.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.distribution.widget.AttRecyclerView;

public class ServiceDetailActivity_ViewBinding<T extends ServiceDetailActivity> implements Unbinder {

    /**
     * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public ServiceDetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup is independent, so order does not matter, but the first missing view stops
        // the constructor and leaves later fields unassigned.
        target.ivItemServiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_service_logo, "field 'ivItemServiceLogo'", ImageView.class);
        target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);
        target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
        target.tvServiceCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_service_create_date, "field 'tvServiceCreateDate'", TextView.class);
        target.tvServiceDetailDemand = Utils.findRequiredViewAsType(source, R.id.tv_service_detail_demand, "field 'tvServiceDetailDemand'", TextView.class);
        target.rlvServiceDetailDemandAtt = Utils.findRequiredViewAsType(source, R.id.rlv_service_detail_demand_att, "field 'rlvServiceDetailDemandAtt'", AttRecyclerView.class);
        target.tvServiceDetailReply = Utils.findRequiredViewAsType(source, R.id.tv_service_detail_reply, "field 'tvServiceDetailReply'", TextView.class);
        target.rlvServiceDetailDeliveryAtt = Utils.findRequiredViewAsType(source, R.id.rlv_service_detail_delivery_att, "field 'rlvServiceDetailDeliveryAtt'", AttRecyclerView.class);
        target.tvServiceDetailReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_service_detail_reply_time, "field 'tvServiceDetailReplyTime'", TextView.class);
        target.tvServiceDetailContactName = Utils.findRequiredViewAsType(source, R.id.tv_service_detail_contact_name, "field 'tvServiceDetailContactName'", TextView.class);
        target.tvServiceDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_service_detail_remark, "field 'tvServiceDetailRemark'", TextView.class);
        target.tvServiceDetailEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_service_detail_evaluate, "field 'tvServiceDetailEvaluate'", TextView.class);
        target.tvServiceDetailSendEmail = Utils.findRequiredViewAsType(source, R.id.tv_service_detail_send_email, "field 'tvServiceDetailSendEmail'", TextView.class);
        target.llyServiceDetailReply = Utils.findRequiredViewAsType(source, R.id.lly_service_detail_reply, "field 'llyServiceDetailReply'", LinearLayoutCompat.class);
        target.llyServiceDetailBottom = Utils.findRequiredViewAsType(source, R.id.lly_service_detail_bottom, "field 'llyServiceDetailBottom'", LinearLayout.class);
        target.llyServiceDetailDes = Utils.findRequiredViewAsType(source, R.id.lly_service_detail_des, "field 'llyServiceDetailDes'", LinearLayout.class);
        target.llyServiceDetailDeliveryAtt = Utils.findRequiredViewAsType(source, R.id.lly_service_detail_delivery_att, "field 'llyServiceDetailDeliveryAtt'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails loudly here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be released with the layout; any later use of them
        // from the activity fails with a NullPointerException.
        target.ivItemServiceLogo = null;
        target.tvServiceStatus = null;
        target.tvServiceName = null;
        target.tvServiceCreateDate = null;
        target.tvServiceDetailDemand = null;
        target.rlvServiceDetailDemandAtt = null;
        target.tvServiceDetailReply = null;
        target.rlvServiceDetailDeliveryAtt = null;
        target.tvServiceDetailReplyTime = null;
        target.tvServiceDetailContactName = null;
        target.tvServiceDetailRemark = null;
        target.tvServiceDetailEvaluate = null;
        target.tvServiceDetailSendEmail = null;
        target.llyServiceDetailReply = null;
        target.llyServiceDetailBottom = null;
        target.llyServiceDetailDes = null;
        target.llyServiceDetailDeliveryAtt = null;

        // Clearing the target is what makes any further unbind throw.
        this.target = null;
    }
}
