/*
 * Feeds a RecyclerView with one shop's detail page: a header, a skills row, a services title, one
 * row per service, and a footer that either offers to load more or marks the end. setData supplies
 * the shop and its services. getItemCount and getItemViewType derive the row layout from that data
 * and from the loadMore flag. createHolder inflates a holder for each view type, and
 * bindViewHolder fills it by holder class. The context must be a ShopDetailActivity, because it is
 * cast to that type to act as the click, header and load-more listener.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.ActionCallback;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.shop.AllServiceActivity;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivity;
import com.brimebex.buyer.ui.viewholder.ServiceViewHolder;
import com.brimebex.buyer.ui.viewholder.ShopHeadViewHolder;
import com.brimebex.buyer.ui.viewholder.ShopSkillViewHolder;

import java.util.List;

/**
 * 店铺详情适配器
 *
 */
public class ShopDetailAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflation and, after a cast, as the listener for holders; ServiceTitleHolder also
     * receives it to open the services screen.
     */
    private Context context;
    private List<ServiceBean> services;
    /**
     * Null until setData is called; while it is null the adapter shows no rows. It is read by the
     * header, the skills row and the services-title click.
     */
    public ShopDetailBean detail;
    private boolean loadMore = false; //是否显示加载更多提示

    public ShopDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces both references and redraws every row. A null or empty service list drops back to
     * just the header and skills rows.
     */
    public void setData(ShopDetailBean detail, List<ServiceBean> services) {
        this.detail = detail;
        this.services = services;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ShopHeadViewHolder(
                        LayoutInflater
                                .from(context)
                                .inflate(R.layout.list_head_shop_detail, parent, false),
                        context);
                break;
            case 1:
                holder = new ServiceViewHolder(
                        LayoutInflater
                                .from(context)
                                .inflate(R.layout.list_item_service, parent, false),
                        context);
                // Service rows report clicks to the hosting activity, so the context must be a
                // ShopDetailActivity here.
                holder.setOnRecyclerViewItemClickListener((ShopDetailActivity) context);
                break;
            case 2:
                holder = new MoreViewHolder(
                        LayoutInflater
                                .from(context)
                                .inflate(R.layout.list_item_shop_more, parent, false));
                break;
            case 3:
                holder = new EndViewHolder(
                        LayoutInflater
                                .from(context)
                                .inflate(R.layout.list_item_empty, parent, false));
                break;
            case 4:
                holder = new EndViewHolder(
                        LayoutInflater
                                .from(context)
                                .inflate(R.layout.list_item_end, parent, false));
                break;
            case 5:
                holder = new ShopSkillViewHolder(
                        LayoutInflater
                                .from(context)
                                .inflate(R.layout.list_item_shop_detail_skill, parent, false),
                        context);
                break;
            case 6:
                holder = new ServiceTitleHolder(LayoutInflater
                        .from(context)
                        .inflate(R.layout.list_item_shop_service_title, parent, false),
                        context);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than on the position. Only service rows need the
     * position, because services start at index 3.
     */
    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ShopHeadViewHolder) {
            ShopHeadViewHolder headViewHolder = (ShopHeadViewHolder) holder;
            headViewHolder.bind(detail);
            headViewHolder.setListener((ShopDetailActivity) context);
        } else if (holder instanceof ServiceViewHolder) {
            // Position minus 3 is the service index, and position size plus 2 is the last service,
            // which gets the true background flag. With 5 services, positions 3 to 7 show services
            // 0 to 4, and only position 7 passes true.
            if (position == services.size() + 2) {
                ((ServiceViewHolder) holder).bindWithBackground(services.get(position - 3), true);
            } else {
                ((ServiceViewHolder) holder).bindWithBackground(services.get(position - 3), false);
            }
        } else if (holder instanceof MoreViewHolder) {
            MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
            // bindLoadMore's click reads loadMoreListener when tapped, so the activity set here
            // receives the tap.
            moreViewHolder.setLoadMoreListener((ShopDetailActivity) context);
            moreViewHolder.bindLoadMore();
        } else if (holder instanceof ShopSkillViewHolder) {
            ((ShopSkillViewHolder) holder).bindSkills(detail.getSkill());
        } else if (holder instanceof ServiceTitleHolder) {
            ((ServiceTitleHolder) holder).bindAllServiceClick();
        }
    }

    @Override
    public int getItemCount() {
        //没有店铺信息不需要显示
        if (detail == null) {
            // Returning 0 keeps getItemViewType and bindViewHolder from reading detail or services
            // while the shop is unknown.
            return 0;
        }
        //没有服务
        if (this.services == null || this.services.size() <= 0) {
            //只显示头布局和技能
            return 2;
        }
        if (isLoadMore()) { //头布局、技能、服务标题和底部
            return services.size() + 4;
        }
        // Header, skills, title, one row per service and one footer give size plus 4. Five
        // services give 9 rows: positions 0 to 2, then 3 to 7 for services, then 8 for the footer.
        // The loadMore flag changes only the footer's type, not the count.
        return services.size() + 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are checked in order: 0 header, 1 skills, 2 services title (or the empty hint
        // when services is null or empty), size plus 3 footer, and anything else a service.
        if (position == 0) { //第一显示头布局
            return 0;
        } else if (position == 1) {
            return 5;
        } else if (position == 2 && (this.services == null || this.services.size() == 0)) { //空提示
            return 3;
        } else if (position == 2) {
            return 6;
        } else if (position == this.services.size() + 3) { // 加载更多或结束
            if (isLoadMore()) {
                return 2;
            }
            return 4;
        }
        return 1;
    }

    /**
     * Only stores the flag and sends no notify; the footer changes type when it is next rebound or
     * the data is reset.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isLoadMore() {
        return this.loadMore;
    }

    /**
     * Footer holder for view type 2; its click goes to whichever ActionCallback was set.
     */
    static class MoreViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_hint)
        TextView mTvHint;
        ActionCallback loadMoreListener;

        public MoreViewHolder(View itemView) {
            super(itemView);
        }

        public void bindLoadMore() {
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // The listener is looked up at tap time, so a null listener makes the tap do
                    // nothing.
                    if (loadMoreListener != null) {
                        loadMoreListener.onAction();
                    }
                }
            });
        }

        /**
         * Sets the hint text plus the same load-more click as bindLoadMore; this adapter itself
         * calls only bindLoadMore.
         */
        public void bindHint(String hint) {
            mTvHint.setText(hint);
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onAction();
                    }
                }
            });
        }

        public void setLoadMoreListener(ActionCallback loadMoreListener) {
            this.loadMoreListener = loadMoreListener;
        }
    }

    /**
     * Serves both the empty-hint and end layouts, so both layouts rely on a TextView with id
     * tv_bottom_hint for mTvEnd.
     */
    static class EndViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_bottom_hint)
        TextView mTvEnd;

        public EndViewHolder(View itemView) {
            super(itemView);
        }

        public void setEndText(String endText) {
            mTvEnd.setText(endText);
        }
    }

    /**
     * Non-static so the click can read the adapter's current detail at tap time rather than at
     * bind time.
     */
    public class ServiceTitleHolder extends BaseViewHolder {
        private Context context;

        public ServiceTitleHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindAllServiceClick() {
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    Bundle bundle = new Bundle();
                    // The shop code from detail is passed under KEY_SUPPLIERCODE, and the context
                    // must be a BaseActivity for the cast below.
                    bundle.putString("KEY_SUPPLIERCODE", detail.getCode());
                    ((BaseActivity) ServiceTitleHolder.this.context).openActivityWithExtras(AllServiceActivity.class, bundle);
                }
            });
        }
    }
}
