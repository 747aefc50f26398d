/*
 * Shows the detail screen for one service record. It reads the record id from the launching intent
 * and asks the presenter to load the record on every resume. The result fills the status, title,
 * dates, demand, reply and two attachment lists. The loaded record is kept in serviceDetail, which
 * the attachment taps and the evaluate button read, so those handlers depend on a load having
 * succeeded first. Tapping an attachment requests storage permission before opening it in
 * FileDisplayActivity, and the send-email button collects an address in a dialog and hands it to
 * the presenter.
 */
package com.brimebex.buyer.ui.distribution.myservice.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.model.ServiceRecordDetailBean;
import com.brimebex.buyer.ui.distribution.myservice.evaluate.EvaluateServiceActivity;
import com.brimebex.buyer.ui.distribution.widget.AttRecyclerView;
import com.brimebex.buyer.ui.fileopen.FileDisplayActivity;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.LogUtil;
import com.brimebex.buyer.util.PermissionHelper;
import com.brimebex.buyer.widget.dialog.InvoiceEmailDialog;

public class ServiceDetailActivity extends BaseActivity<ServiceDetailPresenter> implements ServiceDetailView {

    @BindView(R.id.iv_item_service_logo)
    ImageView ivItemServiceLogo;
    @BindView(R.id.tv_service_status)
    TextView tvServiceStatus;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.tv_service_create_date)
    TextView tvServiceCreateDate;
    @BindView(R.id.tv_service_detail_demand)
    TextView tvServiceDetailDemand;
    @BindView(R.id.rlv_service_detail_demand_att)
    AttRecyclerView rlvServiceDetailDemandAtt;
    @BindView(R.id.tv_service_detail_reply)
    TextView tvServiceDetailReply;
    @BindView(R.id.rlv_service_detail_delivery_att)
    AttRecyclerView rlvServiceDetailDeliveryAtt;
    @BindView(R.id.tv_service_detail_reply_time)
    TextView tvServiceDetailReplyTime;
    @BindView(R.id.tv_service_detail_contact_name)
    TextView tvServiceDetailContactName;
    @BindView(R.id.tv_service_detail_remark)
    TextView tvServiceDetailRemark;
    @BindView(R.id.tv_service_detail_evaluate)
    TextView tvServiceDetailEvaluate;
    @BindView(R.id.tv_service_detail_send_email)
    TextView tvServiceDetailSendEmail;
    @BindView(R.id.lly_service_detail_reply)
    LinearLayoutCompat llyServiceDetailReply;
    @BindView(R.id.lly_service_detail_bottom)
    LinearLayout llyServiceDetailBottom;
    @BindView(R.id.lly_service_detail_des)
    LinearLayout llyServiceDetailDes;
    @BindView(R.id.lly_service_detail_delivery_att)
    LinearLayoutCompat llyServiceDetailDeliveryAtt;

    /**
     * Record id taken from the "intent_id" extra; passed to every presenter call and forwarded to
     * the evaluate screen under the same key.
     */
    private String serviceId;
    /**
     * Latest record delivered to onSuccess; null until the first load returns, then replaced by
     * each reload from onResume.
     */
    private ServiceRecordDetailBean serviceDetail;
    /**
     * One helper shared by both attachment lists; each tap replaces its callback before requesting
     * permission, so the callback that runs is the one for the last tapped item.
     */
    private PermissionHelper permissionHelper;

    @Override
    protected ServiceDetailPresenter createPresenter() {
        return new ServiceDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("服务记录详情");
        setLightStatusBar(true);
        permissionHelper = new PermissionHelper();
        // Null when the launcher did not supply the extra; the value is sent to the server
        // unchanged.
        serviceId = getIntent().getStringExtra("intent_id");

        // Dismissed by onSuccess or onFailure once the load started in onResume returns, since
        // onResume runs after this setup.
        showLoadingDialog();

        // Positions index into getAttachmentVos() of the stored record, the same list handed to
        // this view in onSuccess, so position and list stay in step.
        rlvServiceDetailDemandAtt.setListener(new AttRecyclerView.AttItemListener() {
            @Override
            public void onItemSelected(int position) {
                final PictureBean attachment = serviceDetail.getAttachmentVos().get(position);
                LogUtil.logDebug(attachment.getFilePath());
                // The callback is set before the request so the permission result opens this
                // attachment and not one captured by an earlier tap.
                permissionHelper.setListener(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        FileDisplayActivity.start(ServiceDetailActivity.this, attachment.getFilePath(), attachment.getOriFilename());
                    }
                });
                permissionHelper.requestStoragePermission(ServiceDetailActivity.this);
            }
        });

        // Same flow as the demand list, but indexing getDeliveryAttachmentVos(), the list this
        // view receives in onSuccess.
        rlvServiceDetailDeliveryAtt.setListener(new AttRecyclerView.AttItemListener() {
            @Override
            public void onItemSelected(int position) {
                final PictureBean attachment = serviceDetail.getDeliveryAttachmentVos().get(position);
                permissionHelper.setListener(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        FileDisplayActivity.start(ServiceDetailActivity.this, attachment.getFilePath(), attachment.getOriFilename());
                    }
                });
                permissionHelper.requestStoragePermission(ServiceDetailActivity.this);
            }
        });

        // Confirming the dialog shows the loading dialog and asks the presenter to mail the record
        // to the entered address; onSubmitSuccess dismisses it again.
        tvServiceDetailSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvoiceEmailDialog dialog = new InvoiceEmailDialog().newInstance("");
                dialog.setConfirmListener(new InvoiceEmailDialog.EmailConfirmListener() {
                    @Override
                    public void onConfirm(String resourceEmail) {
                        showLoadingDialog();
                        presenter.sendEmail(serviceId, resourceEmail);
                    }
                });
                dialog.showDialog(getSupportFragmentManager());
            }
        });

        // Forwards id, title, icon path and creation date to the evaluate screen; reads
        // serviceDetail, so it needs a completed load.
        tvServiceDetailEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("intent_id", serviceId);
                bundle.putString("intent_title", serviceDetail.getTitle());
                // A record without an icon sends an empty path instead of dereferencing null.
                bundle.putString("intent_url", serviceDetail.getIconAttachment()==null?""
                        :serviceDetail.getIconAttachment().getFilePath());
                bundle.putString("intent_info", serviceDetail.getCreateDate());
                openActivityWithExtras(EvaluateServiceActivity.class, bundle);
            }
        });
    }

    /**
     * Reloading on every resume, for example after returning from the evaluate screen, lets the
     * status and the evaluate button reflect the server's current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadDetail(serviceId);
    }

    @Override
    public void onSuccess(ServiceRecordDetailBean detail) {
        dismissLoadingDialog();
        serviceDetail = detail;

        tvServiceName.setText(detail.getTitle());
        tvServiceStatus.setText(detail.getStatusName());
        tvServiceCreateDate.setText("提交时间：" + detail.getCreateDate());

        // Evaluate is offered only when the evaluate flag is 0 and the status is 2; evaluate 1
        // with status 2, or evaluate 0 with status 1, hides it.
        if(detail.getEvaluate() == 0 && detail.getStatus() == 2){
            tvServiceDetailEvaluate.setVisibility(View.VISIBLE);
        }else{
            tvServiceDetailEvaluate.setVisibility(View.GONE);
        }

        // Each list gets its new data and then refresh() so it redraws with it.
        rlvServiceDetailDeliveryAtt.setAttachments(detail.getDeliveryAttachmentVos());
        rlvServiceDetailDeliveryAtt.refresh();

        rlvServiceDetailDemandAtt.setAttachments(detail.getAttachmentVos());
        rlvServiceDetailDemandAtt.refresh();

        tvServiceDetailDemand.setText(detail.getDemand());

        // Without a respond object the reply, reply time and remark views keep whatever text they
        // already had.
        if (detail.getRespond() != null) {
            tvServiceDetailReply.setText(detail.getRespond().getContent());
            tvServiceDetailReplyTime.setText(detail.getRespond().getRespondDate());
            tvServiceDetailRemark.setText(detail.getRespond().getRemark());
        }

        // Without an icon attachment the logo view is left as it is.
        if (detail.getIconAttachment() != null) {
            ImageLoader2.loadWithTransform(this, detail.getIconAttachment().filePath, 4, ivItemServiceLogo, R.mipmap.img_service_list_def);
        }

        // Status 2 shows all five reply and delivery sections together; any other status hides all
        // five.
        if (detail.getStatus() == 2) {
            rlvServiceDetailDeliveryAtt.setVisibility(View.VISIBLE);
            llyServiceDetailBottom.setVisibility(View.VISIBLE);
            llyServiceDetailReply.setVisibility(View.VISIBLE);
            llyServiceDetailDes.setVisibility(View.VISIBLE);
            llyServiceDetailDeliveryAtt.setVisibility(View.VISIBLE);
        } else {
            rlvServiceDetailDeliveryAtt.setVisibility(View.GONE);
            llyServiceDetailBottom.setVisibility(View.GONE);
            llyServiceDetailReply.setVisibility(View.GONE);
            llyServiceDetailDes.setVisibility(View.GONE);
            llyServiceDetailDeliveryAtt.setVisibility(View.GONE);
        }
    }

    /**
     * A failed load has nothing to show, so the message is toasted and the screen closes.
     */
    @Override
    public void onFailure(String msg) {
        dismissLoadingDialog();
        showToastAndFinish(msg);
    }

    /**
     * Reached only from a successful email send; the toast confirms the file was mailed.
     */
    @Override
    public void onSubmitSuccess(BaseMarker model) {
        dismissLoadingDialog();
        showToast("文件已发送，请查阅邮箱");
    }
}
