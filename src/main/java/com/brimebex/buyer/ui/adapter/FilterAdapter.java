/*
 * Lists search results of two bean kinds, ServiceBean and ProductListBean, in a RecyclerView,
 * followed by one footer row. Row types are 1 for an item, 2 for a loading footer that calls the
 * OnLoadMoreListener when bound, and 3 for an end footer. For each item the holder picks which
 * bean fields to show, filling a shared row layout with a picture, title, region, price, a name
 * and a years figure. Item taps go to the hosting FilterListActivity, so the adapter must be built
 * with that activity as its context.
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
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.search.FilterListActivity;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;

import java.util.List;

/**
 * name:服务列表调用的adapter
 */
public class FilterAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflation, the click-listener cast and resolving the pixel sizes for price text.
     */
    private Context context;

    /**
     * Elements of any type other than ServiceBean or ProductListBean bind nothing and leave the
     * row as it was.
     */
    private List<?> items;

    // 是否有中更多数据
    private boolean hasMore = false;

    private OnLoadMoreListener loadMoreListener;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Unlike the evaluation list, null or empty input is stored too, which makes getItemCount
     * return 0 and removes the footer.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Does not notify; the new value reaches the footer only when its type is next queried, for
     * example after setItems.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        LayoutInflater mInflater = LayoutInflater.from(context);
        switch (viewType) {
            case 1:
                // item 商品视图
                view = mInflater.inflate(R.layout.list_item_product, parent, false);
                holder = new FilterViewHolder<>(view, context);
                // The cast throws ClassCastException unless the adapter was created with a
                // FilterListActivity as its context.
                holder.setOnRecyclerViewItemClickListener((FilterListActivity) context);
                break;
            case 2:
                // foot 正在加载视图
                view = mInflater.inflate(R.layout.list_item_foot_view, parent, false);
                holder = new BaseFootViewHolder(view, context);
                break;
            case 3:
                // END 已到底视图
                view = mInflater.inflate(R.layout.list_item_end, parent, false);
                holder = new EndViewHolder(view);
                break;
            // Other types leave holder null; getItemViewType only returns 1, 2 or 3.
            default:
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    /**
     * Footer binding sets the loading text and requests more data; the end footer gets its fixed
     * hint each time it is bound.
     */
    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            ((FilterViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else if (holder instanceof EndViewHolder) {
            ((EndViewHolder) holder).setHintText("已经到底了");
        }
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) {
            return 0;
        }
        // Adds the footer slot: 10 items give 11 rows.
        return items.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // With 10 items, position 10 is the footer and maps to 2 while hasMore is true, else 3;
        // positions 0 to 9 map to 1.
        if (position == items.size()) {
            if (isHasMore()) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 1;
        }
    }

    public class FilterViewHolder<T> extends BaseViewHolder {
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

        /**
         * Chooses the field set by the item's runtime class; T is not checked, so any element of
         * items may arrive here.
         */
        public void bind(T item) {
            if (item != null) {
                if (item instanceof ServiceBean) {
                    ServiceBean serviceBean = (ServiceBean) item;

                    // Without a cover path, a null load replaces any pending request and the
                    // placeholder image is set.
                    if (serviceBean.getCover() != null && !TextUtils.isEmpty(serviceBean.getCover().getFilePath())) {
                        Glide.with(TApplication.getInstance())
                                .load(serviceBean.getCover().getFilePath())
                                .placeholder(R.mipmap.img_service_photo_no)
                                .centerCrop()
                                .into(mIvServiceLogo);
                    } else {
                        Glide.with(TApplication.getInstance())
                                .load((String) null)
                                .placeholder(R.mipmap.img_service_photo_no)
                                .into(mIvServiceLogo);
                        mIvServiceLogo.setImageResource(R.mipmap.img_service_photo_no);
                    }

                    if (!TextUtils.isEmpty(serviceBean.getTitle())) {
                        mTvServiceName.setText(serviceBean.getTitle());
                    } else {
                        mTvServiceName.setText("");
                    }
                    if (!TextUtils.isEmpty(serviceBean.city)) {
                        mTvServiceRegion.setText(serviceBean.city);
                    } else {
                        mTvServiceRegion.setText("");
                    }


                    // interview must be non-null; a value of 1 shows the negotiable label instead
                    // of a price.
                    if (serviceBean.interview.intValue() == 1) {
                        mTvServicePrice.setText("面议");
                    } else {
                        if (serviceBean.getPrice() != null) {
                            // For a price of 99 this passes ¥99, an array holding the ¥ marker and
                            // the textSize_12 dimension in pixels to TextHelper.applySizeSpans,
                            // and the result becomes the price text.
                            String str = "¥" + serviceBean.getPrice();
                            String[] arr = {"¥"};
                            CharSequence ss = TextHelper.applySizeSpans(str, arr, context.getResources().getDimensionPixelOffset(R.dimen.textSize_12));
                            mTvServicePrice.setText(ss);
                        } else {
                            mTvServicePrice.setText("");
                        }
                    }

                    // Both containers are hidden first and the lawyer container is then shown, so
                    // each service row ends with the lawyer block visible and the shop block gone.
                    rlLawyer.setVisibility(View.GONE);
                    rlShop.setVisibility(View.GONE);

                    rlLawyer.setVisibility(View.VISIBLE);

                    // supplierInfo must be non-null here, since its name is read without a check.
                    if (!TextUtils.isEmpty(serviceBean.supplierInfo.name)) {
                        tvLawyerName.setText(serviceBean.supplierInfo.name);
                    } else {
                        tvLawyerName.setText("");
                    }

                    // A practice year of 5 shows 5年; an empty value or the string 0 hides the
                    // years view.
                    if (!TextUtils.isEmpty(serviceBean.supplierInfo.practiceYear) && !serviceBean.supplierInfo.practiceYear.equals("0")) {
                        tvYear.setText(serviceBean.supplierInfo.practiceYear + "年");
                        tvYear.setVisibility(View.VISIBLE);
                    } else {
                        tvYear.setVisibility(View.GONE);
                    }

                } else if (item instanceof ProductListBean) {
                    ProductListBean productListBean = (ProductListBean) item;


                    // An empty or null cover picture sets the placeholder resource directly,
                    // without a Glide call.
                    if (productListBean.coverPicture != null && !TextUtils.isEmpty(productListBean.coverPicture)) {
                        Glide.with(TApplication.getInstance())
                                .load(productListBean.coverPicture)
                                .placeholder(R.mipmap.img_service_photo_no)
                                .centerCrop()
                                .into(mIvServiceLogo);
                    } else {
                        mIvServiceLogo.setImageResource(R.mipmap.img_service_photo_no);
                    }

                    if (!TextUtils.isEmpty(productListBean.title)) {
                        mTvServiceName.setText(productListBean.title);
                    } else {
                        mTvServiceName.setText("");
                    }
                    // An empty city name leaves the region text unchanged, whereas the service
                    // branch clears it.
                    if (!TextUtils.isEmpty(productListBean.cityName)) {
                        mTvServiceRegion.setText(productListBean.cityName);
                    }

                    if (productListBean.interview.intValue() == 1) {
                        mTvServicePrice.setText("面议");
                    } else {
                        // Uses the same price formatting as the service branch, but with the
                        // textSize_10 dimension; a null price leaves the price view unchanged.
                        if (productListBean.price != null) {
                            String str = "¥" + productListBean.price;
                            String[] arr = {"¥"};
                            CharSequence ss = TextHelper.applySizeSpans(str, arr, context.getResources().getDimensionPixelOffset(R.dimen.textSize_10));
                            mTvServicePrice.setText(ss);
                        }
                    }

                    // The shop block is hidden and the lawyer block shown, matching the service
                    // branch.
                    rlShop.setVisibility(View.GONE);

                    rlLawyer.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(productListBean.lawyer)) {
                        tvLawyerName.setText(productListBean.lawyer);
                    } else {
                        tvLawyerName.setText("");
                    }

                    // A service year of 3 shows 3年; an empty value or 0 hides the years view.
                    if (!TextUtils.isEmpty(productListBean.serviceYear) && !productListBean.serviceYear.equals("0")) {
                        tvYear.setVisibility(View.VISIBLE);
                        tvYear.setText(productListBean.serviceYear + "年");
                    } else {
                        tvYear.setVisibility(View.GONE);
                    }

                }


            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Setting null stops footer binding from requesting more data.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
