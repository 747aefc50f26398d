/*
 * Shows a paged list of lawyers in a RecyclerView, followed by one footer row. getItemCount adds
 * one slot after the shops. getItemViewType makes that last slot type 2 (loading) or type 3 (end)
 * according to hasMore, and every other slot type 1. onCreateViewHolder inflates the matching
 * layout. Binding the loading footer calls the load-more listener, so reaching the end of the list
 * asks the caller for the next page. setHasMore does not notify, so a new value only shows at the
 * next redraw, such as the one setShops triggers.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.model.ShopListBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;
import com.brimebex.buyer.widget.view.CircleImageView;

import java.util.List;

public class FindLawyerCategoryDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<ShopListBean> shops;
    /**
     * Handed to each lawyer row only when the row is created, so it must be set before rows are
     * created if it is to reach them.
     */
    private LawyerListViewHolder.OnLawyerClickListener lawyerClickListener;
    private LawyerLoadMoreListener loadMoreListener;

    /**
     * 是否有下一页，默认没有
     */
    private boolean hasMore = false;

    public FindLawyerCategoryDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference and redraws every row; later edits to that list show only
     * after another notify.
     */
    public void setShops(List<ShopListBean> shops) {
        this.shops = shops;
        notifyDataSetChanged();
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1, 2 or 3; getItemViewType only produces those
        // three.
        BaseViewHolder holder = null;
        switch (viewType) {
            // 律师条目
            case 1:
                holder = new LawyerListViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_recommend_lawyer, parent, false), context);
                ((LawyerListViewHolder) holder).setClickListener(lawyerClickListener);
                break;
            // 加载更多
            case 2:
                holder = new BaseFootViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_foot_view, parent, false), context);
                break;
            // 没有更多
            case 3:
                holder = new EndViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_end, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Binding a lawyer row casts the context to IndexCallback, so the adapter must be built
        // with a context that implements it or the cast throws ClassCastException.
        if (holder instanceof LawyerListViewHolder) {
            ((LawyerListViewHolder) holder).bind(shops.get(position));
            ((LawyerListViewHolder) holder).setOnRecyclerViewItemClickListener((IndexCallback) context);

        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // Runs on each bind of the footer, right after its text is set to the loading hint, so
            // the footer coming into view is what triggers the next page load.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }

    }

    @Override
    public int getItemCount() {
        // Example: 20 shops give 21 items, the last being the footer; a null or empty list gives
        // 0, so no footer shows either.
        return shops == null || shops.size() == 0 ? 0 : shops.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only reached with a non-empty list, since getItemCount is 0 otherwise. With 20 shops,
        // position 20 maps to 2 when hasMore is true and to 3 when it is false.
        if (position == shops.size()) {
            return isHasMore() ? 2 : 3;
        }
        return 1;
    }

    public void setLawyerClickListener(LawyerListViewHolder.OnLawyerClickListener lawyerClickListener) {
        this.lawyerClickListener = lawyerClickListener;
    }

    public void setLoadMoreListener(LawyerLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * One lawyer row. The generated binding fills its view fields, and the adapter injects its
     * click listener at creation.
     */
    public static class LawyerListViewHolder extends BaseViewHolder {

        @BindView(R.id.civ_home_lawyer)
        CircleImageView civLawyer;
        @BindView(R.id.tv_lawyer_name)
        TextView tvLawyerName;
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_skill)
        TextView tvSkill;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.btn_invent)
        FrameLayout mFlInvent;

        private OnLawyerClickListener lawyerClickListener;
        private Context context;

        public interface OnLawyerClickListener {
            void onLawyerSelected(String id);
        }

        public LawyerListViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // Replaces the inflated layout params with LinearLayout params that carry a 10dp top
            // margin and 16dp side margins, converted to pixels for the device density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtils.dp2px(context, 10);
            params.leftMargin = DensityUtils.dp2px(context, 16);
            params.rightMargin = DensityUtils.dp2px(context, 16);
            itemView.setLayoutParams(params);
        }

        /**
         * A null bean leaves the row as it is. An empty name or skill list clears the text the
         * view already shows.
         */
        public void bind(final ShopListBean shopListBean) {
            if (shopListBean != null) {
                ImageLoader2.loadCenterCropWithError(context, shopListBean.portrait, civLawyer, R.mipmap.ico_head_lawyer_no);
                if (!TextUtils.isEmpty(shopListBean.lawyer)) {
                    tvLawyerName.setText(shopListBean.lawyer);
                } else {
                    tvLawyerName.setText("");
                }
                // serviceYear is a string parsed as an integer: "0" hides the year label, while
                // "5" shows it as 5年.
                if (Integer.parseInt(shopListBean.serviceYear) == 0) {
                    tvYear.setVisibility(View.GONE);
                } else {
                    tvYear.setVisibility(View.VISIBLE);
                    tvYear.setText(shopListBean.serviceYear + "年");
                }
                tvCity.setText(shopListBean.cityName);
                if (!TextUtils.isEmpty(shopListBean.skillNames)) {
                    // Comma-separated skills are rejoined with 、, so "a,b" becomes "a、b" behind
                    // the 擅长： prefix.
                    String name = shopListBean.skillNames.replaceAll(",", "、");
                    tvSkill.setText("擅长：" + name);
                } else {
                    tvSkill.setText("");
                }
                // The supplier code is stored on the button's tag and the click handler reads it
                // back from the clicked view, so each rebind changes which code the button
                // reports.
                mFlInvent.setTag(shopListBean.supplierCode);
                mFlInvent.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        lawyerClickListener.onLawyerSelected(v.getTag().toString());
                    }
                });
            }
        }

        public void setClickListener(OnLawyerClickListener clickListener) {
            this.lawyerClickListener = clickListener;
        }
    }

    /**
     * Receives the request for more data each time the loading footer is bound.
     */
    public interface LawyerLoadMoreListener {
        void onLoadMore();
    }
}
