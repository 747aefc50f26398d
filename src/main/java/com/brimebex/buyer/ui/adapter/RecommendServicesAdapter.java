/*
 * Shows a paged list of services in a RecyclerView, with one footer row after the last service.
 * getItemCount adds the footer only for a non-empty list. getItemViewType makes the footer type 2
 * while loadMore is true and type 3 otherwise. Binding a type 2 footer calls the LoadMoreListener
 * to fetch the next page, and binding a type 3 footer shows the end hint. The caller updates
 * loadMore and passes the longer list to setServices, which refreshes every row.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;

import java.util.List;

/**
 * 推荐服务列表adapter
 *
 */

public class RecommendServicesAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Inflates rows, and is cast to IndexCallback when a service holder is created, so it must
     * implement that interface.
     */
    private Context context;
    /**
     * Held by reference. Null or empty gives no rows at all, footer included.
     */
    private List<ProductListBean> services;
    /** 是否有下一页  */
    private boolean loadMore = false;

    private LoadMoreListener loadMoreListener;

    public RecommendServicesAdapter(Context context) {
        this.context = context;
    }

    public void setServices(List<ProductListBean> services) {
        this.services = services;
        // A full refresh rebinds the footer too, which can call onLoadMore again if it is visible.
        notifyDataSetChanged();
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        // Changes only the value the next getItemViewType call sees. No notify is sent.
        this.loadMore = loadMore;
    }

    /** 1：服务，2：加载更多，3：已到底；其他类型返回 null */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        BaseViewHolder viewHolder = null;
        switch (i) {
            case 1:
                viewHolder = new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_product, viewGroup, false), context);

                // Here the item click listener is attached once, at creation. The lawyer adapter
                // attaches it on every bind instead.
                viewHolder.setOnRecyclerViewItemClickListener((IndexCallback) context);
                break;
            case 2:
                viewHolder = new BaseFootViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_foot_view, viewGroup, false), context);
                break;
            case 3:
                viewHolder = new EndViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_end, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        if (viewHolder instanceof FilterViewHolder) {
            FilterViewHolder holder = (FilterViewHolder) viewHolder;
            holder.bind(services.get(position));
        } else if (viewHolder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder)viewHolder).setStatusText("正在加载中...");
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else if (viewHolder instanceof EndViewHolder) {
            ((EndViewHolder)viewHolder).setHintText("已经到底了");
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 services give 4 rows, and position 3 is the footer. An empty list gives 0
        // rows, so no end hint appears.
        return (services == null || services.size() == 0) ? 0 : services.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Reached only when getItemCount is positive, so services is non-null. Index
        // services.size() is the footer slot.
        if (position == services.size()) {
            if (isLoadMore()) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 1;
        }
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class FilterViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_service_logo)
        ImageView mIvServiceLogo;
        @BindView(R.id.tv_service_name)
        TextView mTvServiceName;
        @BindView(R.id.tv_service_region)
        TextView mTvServiceRegion;
        @BindView(R.id.tv_service_price)
        TextView mTvServicePrice;
        @BindView(R.id.rl_lawyer)
        RelativeLayout rlLawyer;
        @BindView(R.id.rl_shop)
        RelativeLayout rlShop;
        @BindView(R.id.tv_lawyer_name)
        TextView tvLawyerName;
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;

        private Context context;

        public FilterViewHolder(View view, Context context) {
            super(view);
            this.context = context;
        }

        public void bind(ProductListBean model) {
            if (model != null) {
                // A missing cover shows the placeholder directly instead of starting a Glide load.
                // centerCrop fills the square while keeping the aspect ratio.
                if (model.coverPicture == null || TextUtils.isEmpty(model.coverPicture)) {
                    mIvServiceLogo.setImageResource(R.mipmap.img_service_photo_no);
                } else {
                    Glide.with(TApplication.getInstance())
                            .load(model.coverPicture)
                            .placeholder(R.mipmap.img_service_photo_no)
                            .centerCrop()
                            .into(mIvServiceLogo);
                }
                // Empty title and city are cleared explicitly so a recycled row does not keep the
                // previous service's text.
                if (!TextUtils.isEmpty(model.title))
                    mTvServiceName.setText(model.title);
                else
                    mTvServiceName.setText("");
                if (!TextUtils.isEmpty(model.cityName)) {
                    mTvServiceRegion.setText(model.cityName);
                } else {
                    mTvServiceRegion.setText("");
                }
                // interview == 1 shows 面议 whatever the price. A null price otherwise clears the
                // text.
                if (model.interview == 1) {
                    mTvServicePrice.setText("面议");
                } else if (model.price != null) {
                    String price = model.price;
                    // The yen sign is prefixed and listed as the span target, sized by
                    // textSize_12. For example, price "99" becomes ¥99 with only ¥ given that
                    // size.
                    mTvServicePrice.setText(TextHelper.applySizeSpans("\u00a5" + price, new String[]{"\u00a5"}, context.getResources().getDimensionPixelOffset(R.dimen.textSize_12)));
                } else {
                    mTvServicePrice.setText("");
                }
                // This adapter shows the lawyer block on every row and hides the shop block.
                rlShop.setVisibility(View.GONE);
                rlLawyer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(model.lawyer))
                    tvLawyerName.setText(model.lawyer);
                else
                    tvLawyerName.setText("");
                // Null, empty or "0" hides the years label. "3" shows as 3年.
                if (TextUtils.isEmpty(model.serviceYear) || model.serviceYear.equals("0")) {
                    tvYear.setVisibility(View.GONE);
                } else {
                    tvYear.setVisibility(View.VISIBLE);
                    tvYear.setText(model.serviceYear + "年");
                }
            }
        }
    }
}
