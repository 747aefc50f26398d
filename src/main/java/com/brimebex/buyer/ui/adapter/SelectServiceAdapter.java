/*
 * Shows selectable service rows in a RecyclerView and appends a trailing loading footer or end
 * hint. getItemCount and getItemViewType choose the row kinds from the list size and the loading
 * flag. createItemViewHolder inflates the holders, and bindViewHolder fills service rows through
 * the nested ServiceViewHolder or fires load-more when the footer is bound. The Context passed in
 * is also cast to SelectServiceActivity to receive item clicks, so it must be that activity.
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
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.hx.SelectServiceActivity;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.util.TextHelper;

import java.util.List;

public class SelectServiceAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ServiceBean> services;
    /**
     * Decides whether the trailing row is the loading footer (true) or the end hint (false).
     * Setting it does not notify the RecyclerView.
     */
    private boolean loading = false;
    private LoadMoreListener loadMoreListener;

    public SelectServiceAdapter(Context context) {
        this.context = context;
    }

    public void setServices(List<ServiceBean> services) {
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
        return createItemViewHolder(parent, viewType);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder result = null;
        switch (viewType) {
            case 1:
                result = new ServiceViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.list_item_select_service, parent, false), context);
                // The cast throws ClassCastException unless the adapter was built with a
                // SelectServiceActivity as its context.
                result.setOnRecyclerViewItemClickListener((SelectServiceActivity) context);
                break;
            case 2:
                result = new BaseFootViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.list_item_foot_view, parent, false), context);
                break;
            case 3:
                // The end row reuses ShopDetailAdapter's holder. bindViewHolder has no branch for
                // it, so the row shows the layout exactly as inflated.
                result = new ShopDetailAdapter.EndViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.list_item_end, parent, false));
                break;
        }
        return result;
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        if (holder instanceof ServiceViewHolder) {
            ((ServiceViewHolder) holder).bind(services.get(position));
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows. Otherwise it is the service count plus one
        // trailing row in either loading state, for example 3 services give 4 rows.
        return services == null || services.size() == 0 ? 0 : (isLoading() ? services.size() + 1 : services.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to services.size() is the extra trailing row. Every smaller position
        // is a service.
        if (position == services.size()) {
            return isLoading() ? 2 : 3;
        } else {
            return 1;
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    static class ServiceViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_service_logo)
        ImageView mIvServiceLogo;
        @BindView(R.id.tv_service_name)
        TextView mTvServiceName;
        @BindView(R.id.tv_scene)
        TextView mTvScene;
        @BindView(R.id.tv_service_price)
        TextView mTvServicePrice;
        @BindView(R.id.tv_interview)
        TextView mTvInterview;
        @BindView(R.id.tv_service_sale_num)
        TextView mTvServiceSaleNum;
        @BindView(R.id.iv_select)
        ImageView mIvSelect;
        private Context context;

        public ServiceViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * Every branch writes a value, even an empty string or the placeholder image, so a
         * recycled row never keeps the previous service's data. The one exception is a null price,
         * which leaves the price text untouched.
         */
        public void bind(ServiceBean service) {
            if (service != null) {
                if (service.getCover() != null && !TextUtils.isEmpty(service.getCover().getFilePath())) {
                    // Glide is tied to the application rather than to this row's context, so the
                    // load follows the application's lifecycle.
                    Glide.with(TApplication.getInstance()).load(service.getCover().getFilePath())
                            .placeholder(R.mipmap.img_service_no)
                            .centerCrop().into(mIvServiceLogo);
                } else {
                    mIvServiceLogo.setImageResource(R.mipmap.img_service_no);
                }
                if (!TextUtils.isEmpty(service.getTitle())) {
                    mTvServiceName.setText(service.getTitle());
                } else {
                    mTvServiceName.setText("");
                }
                if (!TextUtils.isEmpty(service.getApplicableScene())) {
                    mTvScene.setText(service.getApplicableScene());
                } else {
                    mTvScene.setText("");
                }
                // isCheck drives only the tick icon. Toggling it has no visible effect until this
                // row is re-bound.
                if (service.isCheck) {
                    mIvSelect.setImageResource(R.mipmap.ico_select_fill);
                } else {
                    mIvSelect.setImageResource(R.mipmap.ico_select);
                }
                // 0:非面议   1：面议
                if (service.interview == 1) {
                    mTvInterview.setVisibility(View.VISIBLE);
                    mTvServicePrice.setVisibility(View.GONE);
                } else {
                    mTvInterview.setVisibility(View.GONE);
                    mTvServicePrice.setVisibility(View.VISIBLE);
                    if (service.getPrice() != null) {
                        String price = service.getPrice();
                        // Splits on a literal dot. For example, "12.50" yields "12" as the span
                        // target, while "¥12.50" is the full text passed to applySizeSpans with
                        // the textSize_14 pixel size. A price without a dot is passed whole.
                        String[] points = price.split("\\.");
                        String[] priceText = new String[1];
                        priceText[0] = points[0];
                        mTvServicePrice.setText(TextHelper.applySizeSpans("¥" + price, priceText,
                                context.getResources().getDimensionPixelOffset(R.dimen.textSize_14)));
                    }
                }
                // The sale count is concatenated directly, so 8 becomes "8人付款".
                String saleNum = service.getSaleNum() + "人付款";
                mTvServiceSaleNum.setText(saleNum);
            }
        }
    }
}
