/*
 * Shows a consult log as a list with one header row above the log entries. setData stores the
 * entries, the LoggerBean for the header and consultType, then asks the list to redraw. Position 0
 * is always view type 0, a ConsultTopViewHolder filled from the logger. Every later position is
 * type 1, a ConsultViewHolder bound to items.get(position - 1). consultType is state shared by
 * both holders: the header's inner class reads the adapter's field directly, and the entry holder
 * receives it as an argument.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.LoggerBean;
import com.brimebex.buyer.model.LoggerContentBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.viewholder.ConsultViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConsultAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount returns 0 until setData is called.
     */
    private List<LoggerContentBean> items = new ArrayList<>();
    private Context context;
    private LoggerBean logger;
    private int consultType;

    public ConsultAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference. Passing null or an empty list gives zero rows, so the header
     * disappears too.
     */
    public void setData(List<LoggerContentBean> logContents, LoggerBean logger, int consultType){
        this.logger = logger;
        this.items = logContents;
        this.consultType = consultType;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only 0 and 1, so one of the two cases below runs for every row.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ConsultTopViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_top_consult, parent, false),context);
                break;
            case 1:
                holder = new ConsultViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_consult, parent, false), context);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Row 0 is the header, so entry rows are offset by one. For example, position 3 reads
        // items.get(2).
        if (holder instanceof ConsultViewHolder){
            ((ConsultViewHolder)holder).bindLogger(items.get(position-1),consultType);
        }else if (holder instanceof ConsultTopViewHolder){
            ((ConsultTopViewHolder)holder).bindData(logger);
        }
    }

    @Override
    public int getItemCount() {
        // one extra row for the header when there is content
        if (items != null && items.size() != 0) {
            // For example, 4 entries give 5 rows: the header at 0 and the entries at 1 to 4.
            return items.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * A non-static inner class, so bindData can read the enclosing adapter's consultType and the
     * row follows the latest setData.
     */
    public class ConsultTopViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_repair_code)
        TextView mTvCode;
        @BindView(R.id.tv_repair_code_hint)
        TextView mTvCodeHint;
        @BindView(R.id.tv_order_code)
        TextView mTvOrderCode;
        @BindView(R.id.tv_order_name)
        TextView mTvName;
        @BindView(R.id.tv_shop_name)
        TextView mTvShopName;
        @BindView(R.id.tv_order_price)
        TextView mTvOrderPrice;
        @BindView(R.id.iv_order_cover)
        ImageView mIvOrderCover;

        private Context context;

        public ConsultTopViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindData(LoggerBean logger){
            // consultType 1 labels the code as a refund number and shows refundCode. Any other
            // value uses the re-service application label and shows repairCode. A text is set only
            // when non-empty, so a recycled holder keeps its earlier code otherwise.
            if (consultType == 1){
                mTvCodeHint.setText("退款编号");
                if (!TextUtils.isEmpty(logger.refundCode)){
                    mTvCode.setText(logger.refundCode);
                }
            }else {
                mTvCodeHint.setText("重新服务申请编号");
                if (!TextUtils.isEmpty(logger.repairCode)){
                    mTvCode.setText(logger.repairCode);
                }
            }

            // Only the first product is read, so logger.products must hold at least one element.
            // The cover is loaded only when the product has a cover with a non-empty file path.
            if (logger.products.get(0).cover != null && !TextUtils.isEmpty(logger.products.get(0).cover.getFilePath())){
                // Glide is tied to the application instance rather than to the hosting screen.
                Glide.with(TApplication.getInstance())
                .load(logger.products.get(0).cover.getFilePath())
                .centerCrop()
                .into(mIvOrderCover);
            }
            if (!TextUtils.isEmpty(logger.orderCode)){
                mTvOrderCode.setText(logger.orderCode);
            }
            if (!TextUtils.isEmpty(logger.products.get(0).getTitle())){
                mTvShopName.setText(logger.products.get(0).getTitle());
            }
            if (!TextUtils.isEmpty(logger.supplierName)){
                mTvName.setText(logger.supplierName);
            }
            if (!TextUtils.isEmpty(logger.products.get(0).getPrice())){
                // The price text gets the textSize_16 dimension, converted to whole pixels, from
                // the holder's context.
                TextHelper.setPriceText(mTvOrderPrice,logger.products.get(0).getPrice(),context.getResources().getDimensionPixelOffset(R.dimen.textSize_16));
            }
        }
    }
}
