/*
 * Drives the my-clients list in a RecyclerView. Position 0 is always a header row. It is followed
 * either by one row per customer or, when the list is null or empty, by a single empty-state row
 * with a share button. Each client row shows name, status badge, order date, commission type and
 * amounts, and can expand an inline list of sub-customers; tapping a name or a sub-customer opens
 * TeamSeoOrderListActivity with that member's id. setCustomers replaces the data and redraws
 * everything. The context must be a BaseActivity, and a PromotionCenterActivity when the empty row
 * is shown.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.CustomerDataBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.distribution.promotion.PromotionCenterActivity;
import com.brimebex.buyer.ui.distribution.promotion.team.TeamSeoOrderListActivity;

import java.util.List;

public class MyClientListAdapter extends RecyclerView.Adapter {
    /**
     * May be null until setCustomers runs; getItemCount and getItemViewType treat null like an
     * empty list.
     */
    private List<CustomerDataBean> customers;
    private Context context;

    public MyClientListAdapter(Context context) {
        this.context = context;
    }

    public void setCustomers(List<CustomerDataBean> customers) {
        this.customers = customers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Maps the view types from getItemViewType to holders: 1 is the header, 2 a client row, 3
        // the empty row. Layouts inflate with attachToRoot false so RecyclerView can add them
        // itself.
        switch (viewType) {
            case 1:
                holder = new ListHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_list_my_client_head, parent, false));
                break;
            case 2:
                holder = new ListClientViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_my_client, parent, false), context);
                break;
            case 3:
                holder = new ListEmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_my_client_empty, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * Header rows need no binding and fall through both branches.
     */
    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ListEmptyViewHolder) {
            ListEmptyViewHolder emptyViewHolder = (ListEmptyViewHolder) holder;
            emptyViewHolder.bindShareButton();
            // The cast requires the hosting context to be a PromotionCenterActivity, which is
            // passed as the OnShareClickListener.
            emptyViewHolder.setListener((PromotionCenterActivity) context);
        } else if (holder instanceof ListClientViewHolder) {
            ListClientViewHolder clientViewHolder = (ListClientViewHolder) holder;
            // Client rows start at position 1 because of the header, so position 3 reads customers
            // index 2.
            clientViewHolder.bind(customers.get(position -1));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the header plus the customers, or the header plus the empty row: 5 customers give
        // 6 items, and none give 2.
        return customers != null && customers.size() > 0 ? customers.size() + 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Matches getItemCount. With customers, every position after 0 is a client row; without
        // them, position 1 is the empty row.
        if (position == 0) {
            return 1;
        } else if (customers != null && customers.size() > 0) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Applies the badge for an order status string. status must not be null, since switching on a
     * null String throws. Values other than 1, 2 and 3 leave the view as it was.
     */
    public void setStatusStyle(TextView statusText, String status) {
        switch (status) {
            case "1":
                statusText.setText("");
                statusText.setBackgroundResource(R.color.transparent);
                break;
            case "2":
                statusText.setText("已失效");
                statusText.setTextColor(Color.parseColor("#B3B3B3"));
                statusText.setBackgroundResource(R.drawable.bg_border_ebebeb_1dp);
                break;
            case "3":
                statusText.setText("已成交");
                statusText.setTextColor(context.getResources().getColor(R.color.text_color_666666));
                statusText.setBackgroundResource(R.drawable.bg_border_cccccc_1dp);
                break;
        }
    }

    public void setAmountText(TextView amountText, String amount) {
        // Only null, empty or exactly 0.00 become --; 0.0 or 0 are shown as given.
        if (TextUtils.isEmpty(amount) || amount.equals("0.00")) {
            amountText.setText("--");
        } else {
            amountText.setText(amount);
        }
    }

    public class ListHeadViewHolder extends BaseViewHolder {
        public ListHeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ListEmptyViewHolder extends BaseViewHolder {
        /**
         * Set by bindViewHolder right after bindShareButton; the click handler reads it when
         * pressed, not when bound.
         */
        private OnShareClickListener listener;

        @BindView(R.id.btn_share)
        TextView btnShare;

        public ListEmptyViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Replaces the share button's click handler on each bind. The handler calls listener
         * without a check, so setListener must run before any press.
         */
        public void bindShareButton() {
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onShareClick();
                }
            });
        }

        public void setListener(OnShareClickListener listener) {
            this.listener = listener;
        }
    }

    public class ListClientViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_client_name)
        TextView tvClientName;
        @BindView(R.id.tv_client_status)
        TextView tvClientStatus;
        @BindView(R.id.tv_client_time)
        TextView tvClientTime;
        @BindView(R.id.tv_client_commission_type)
        TextView tvClientCommissionType;
        @BindView(R.id.tv_amount)
        TextView tvClientAmount;
        @BindView(R.id.tv_settlement_amount)
        TextView tvClientSettlementAmount;
        @BindView(R.id.iv_detail_settlement)
        ImageView ivDetailSettlement;
        @BindView(R.id.ly_detail_client)
        LinearLayout lyDetailClient;

        private Context context;
        /**
         * Open state of the sub-customer list. It belongs to the holder, not to the bean, so it
         * stays as it was when the holder is rebound to another customer.
         */
        private boolean expanded = false;

        public ListClientViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bind(CustomerDataBean customerDataBean) {
            if (customerDataBean != null) {
                tvClientName.setText(customerDataBean.getCustomerName());
                // A joinDistribution of 1 replaces the status badge with the blue 下级达人 badge; any
                // other value goes through setStatusStyle with the customer's status.
                if(customerDataBean.getJoinDistribution().equals("1")) {
                    tvClientStatus.setBackgroundResource(R.drawable.bg_border_486abe_1dp);
                    tvClientStatus.setTextColor(Color.parseColor("#486abe"));
                    tvClientStatus.setText("下级达人");
                }else{
                    setStatusStyle(tvClientStatus, customerDataBean.getStatus());
                }
                // Without an order date, the time shows -- and the commission type is hidden. With
                // one, commission type 1 reads 常法 and anything else reads 案件.
                if (TextUtils.isEmpty(customerDataBean.getOrderDate())) {
                    tvClientTime.setText("--");
                    tvClientCommissionType.setVisibility(View.GONE);
                } else {
                    tvClientTime.setText(customerDataBean.getOrderDate());
                    tvClientCommissionType.setText(customerDataBean.getCommissionOrderType().equals("1") ? "常法" : "案件");
                    tvClientCommissionType.setVisibility(View.VISIBLE);
                }
                setAmountText(tvClientAmount, customerDataBean.getOrderAmount());
                setAmountText(tvClientSettlementAmount, customerDataBean.getCommissionAmount());

                // Clears sub-customer views left from an earlier bind and hides the arrow, since
                // both are rebuilt and shown below only when this customer has sub-customers.
                lyDetailClient.removeAllViews();
                ivDetailSettlement.setVisibility(View.GONE);
                // The member id on the name view is what onViewClicked reads to open the order
                // list.
                tvClientName.setTag(customerDataBean.getMemberId());
                if(customerDataBean.getSubCustomerDataList() != null && customerDataBean.getSubCustomerDataList().size() > 0) {
                    ivDetailSettlement.setVisibility(View.VISIBLE);
                    // Applies the holder's current expanded state to the new list and to the arrow
                    // icon.
                    updateDetailVisibility();
                    for (int i = 0; i < customerDataBean.getSubCustomerDataList().size(); i++) {
                        // Each sub-customer row is inflated against lyDetailClient without
                        // attaching, then added once it is filled in.
                        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_my_client_detail, lyDetailClient, false);

                        TextView detailClientName = (TextView) view.findViewById(R.id.tv_client_name);
                        TextView detailClientStatus = (TextView) view.findViewById(R.id.tv_client_status);
                        TextView detailClientTime = (TextView) view.findViewById(R.id.tv_time);
                        TextView detailClientAmount = (TextView) view.findViewById(R.id.tv_orderamount);
                        TextView detailClientCommissionType = (TextView) view.findViewById(R.id.tv_type);
                        TextView detailSettlementAmount = (TextView) view.findViewById(R.id.tv_amount);

                        CustomerDataBean bean = customerDataBean.getSubCustomerDataList().get(i);
                        if(bean != null) {
                            detailClientName.setText(bean.getCustomerName());
                            setStatusStyle(detailClientStatus, bean.getStatus());
                            // Status 1 or 2 passes empty strings to setAmountText, so time,
                            // amount, type and settlement all show --. Other statuses show the raw
                            // order fields.
                            if (bean.getStatus().equals("1") || bean.getStatus().equals("2")) {
                                setAmountText(detailClientTime, "");
                                setAmountText(detailClientAmount, "");
                                setAmountText(detailClientCommissionType, "");
                                setAmountText(detailSettlementAmount, "");
                            } else {
                                detailClientTime.setText(bean.getOrderDate());
                                detailClientAmount.setText(bean.getOrderAmount());
                                detailClientCommissionType.setText(bean.getCommissionOrderType().equals("1") ? "常法" : "案件");
                                detailSettlementAmount.setText(bean.getCommissionAmount());
                            }
                            // The tag carries the sub-customer's member id into the click handler,
                            // which sends it as intent_id to TeamSeoOrderListActivity.
                            view.setTag(bean.getMemberId());
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Object tag = view.getTag();
                                    String seoOrdId = tag.toString();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("intent_id", seoOrdId);
                                    ((BaseActivity)context).openActivityWithExtras(TeamSeoOrderListActivity.class, bundle);
                                }
                            });
                        }
                        // A null entry still adds its inflated row, unfilled and without a click
                        // handler.
                        lyDetailClient.addView(view);
                    }
                }
            }
        }

        /**
         * The name click does nothing until bind has tagged the view with a member id. The detail
         * frame click flips expanded and redraws.
         */
        @OnClick({R.id.tv_client_name, R.id.fl_client_detail})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_client_name:
                    if (view.getTag() != null) {
                        Object tag = view.getTag();
                        String seoOrdId = tag.toString();
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_id", seoOrdId);
                        ((BaseActivity)context).openActivityWithExtras(TeamSeoOrderListActivity.class, bundle);
                    }
                    break;
                case R.id.fl_client_detail:
                    expanded = !expanded;
                    updateDetailVisibility();
                    break;
            }
        }

        /**
         * Expanded shows the sub-customer list with the down arrow; collapsed removes it from the
         * layout and shows the next icon.
         */
        public void updateDetailVisibility() {
            if (expanded) {
                lyDetailClient.setVisibility(View.VISIBLE);
                ivDetailSettlement.setImageResource(R.mipmap.ico_more_down_big);
            } else {
                lyDetailClient.setVisibility(View.GONE);
                ivDetailSettlement.setImageResource(R.mipmap.ico_next);
            }
        }
    }

    /**
     * Implemented by the activity passed as context, which bindViewHolder casts and hands to the
     * empty row.
     */
    public interface OnShareClickListener {
        void onShareClick();
    }
}
