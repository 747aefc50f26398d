/*
 * Binds one service request record per row and reports taps on its evaluate button to an optional
 * listener. convert delegates to bindServiceRecordItem, which fills date, title and status, loads
 * the icon, and shows the evaluate button by status. The listener field is read only when a tap
 * happens, so setListener works before or after rows are bound.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.model.ServiceRecordListBean;

import java.util.List;

public class ServiceRecordAdapter extends BaseQuickAdapter<ServiceRecordListBean.ListBean, BaseViewHolder> {

    /**
     * Null until setListener is called, and taps while it is null do nothing.
     */
    private OnEvaluateClickListener listener = null;

    public interface OnEvaluateClickListener{
        void onEvaluateClick(int position);
    }

    public ServiceRecordAdapter(@Nullable List<ServiceRecordListBean.ListBean> data) {
        super(R.layout.recyclerview_item_service_record, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ServiceRecordListBean.ListBean item) {
        bindServiceRecordItem(helper,item);
    }

    public void setListener(OnEvaluateClickListener listener){
        this.listener = listener;
    }

    protected void bindServiceRecordItem(final BaseViewHolder helper, ServiceRecordListBean.ListBean item) {
        helper.setText(R.id.tv_service_create_date,"提交时间："+item.getCreateDate());
        helper.setText(R.id.tv_service_name,item.getTitle());
        helper.setText(R.id.tv_service_status,item.getStatusName());
        if(item.getIconAttachment()!=null)
            ImageLoader2.loadWithTransform(mContext,item.getIconAttachment().getFilePath(),4,(ImageView)helper.getView(R.id.iv_item_service_logo),R.mipmap.img_service_list_def);
        else{
            helper.setImageResource(R.id.iv_item_service_logo,R.mipmap.img_service_list_def);
        }
        // The evaluate button shows only for status 2 with evaluate 0, and any other pair hides it
        // with GONE.
        helper.setGone(R.id.tv_service_evaluate,item.getStatus()==2&&item.getEvaluate()==0);
        helper.getView(R.id.tv_service_evaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position is read at tap time, so it follows inserts and removals.
                    // RecyclerView returns NO_POSITION (-1) once the holder is unbound, and that
                    // value is passed on as is.
                    listener.onEvaluateClick(helper.getAdapterPosition());
                }
            }
        });
        TextView tvStatus = helper.getView(R.id.tv_service_status);
        // Status 3 alone disables the status view.
        tvStatus.setEnabled(item.getStatus()!=3);
    }

}
