/*
 * Shows a paged list of lawyers in a RecyclerView, with one extra footer row after the last
 * lawyer. getItemCount adds the footer only when the list is non-empty. getItemViewType makes that
 * footer type 2 (loading) or type 3 (end) from the loadMore flag, and onCreateViewHolder maps
 * types 1 to 3 to holders. Binding the loading footer calls the LoadMoreListener, so reaching the
 * bottom asks for the next page. The caller then updates loadMore and calls setLawyers with the
 * longer list.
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
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.ShopListBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;
import com.brimebex.buyer.widget.view.CircleImageView;

import java.util.List;

/**
 * 推荐律师列表adapter
 *
 */

public class RecommendLawyerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Used to inflate rows. It is also cast to IndexCallback in onBindViewHolder, so it must
     * implement that interface or binding a lawyer row throws ClassCastException.
     */
    private Context context;
    /**
     * Held by reference, not copied. Null and empty both give zero rows and no footer.
     */
    private List<ShopListBean> lawyers;
    /** 是否有下一页  */
    private boolean loadMore = false;
    /**
     * Copied into each LawyerListViewHolder when it is created. Set it before the first rows are
     * created, because a later change does not reach holders that already exist.
     */
    private LawyerListViewHolder.LawyerClickListener lawyerClickListener;
    private LoadMoreListener loadMoreListener;

    public RecommendLawyerAdapter(Context context) {
        this.context = context;
    }

    public void setLawyers(List<ShopListBean> lawyers) {
        this.lawyers = lawyers;
        // A full refresh rebinds every visible row, including the footer, so onLoadMore can fire
        // again if the footer is on screen.
        notifyDataSetChanged();
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    /**
     * Does not notify the adapter. The footer picks up its new type only on a later rebind, for
     * example after setLawyers.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** 1：律师，2：加载更多，3：已到底；其他类型返回 null */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        BaseViewHolder viewHolder = null;
        switch (i) {
            case 1:
                // Passing the parent with attachToRoot false gives the row the RecyclerView's
                // layout params and leaves attaching it to the RecyclerView.
                viewHolder = new LawyerListViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_recommend_lawyer, viewGroup, false), context);
                ((LawyerListViewHolder)viewHolder).setClickListener(lawyerClickListener);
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
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof LawyerListViewHolder) {
            ((LawyerListViewHolder)holder).bind(lawyers.get(position));
            // Unlike the lawyer click listener, the item click listener is set again on every
            // bind, taken from the context cast.
            holder.setOnRecyclerViewItemClickListener((IndexCallback) context);
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder)holder).setStatusText("正在加载中...");
            // Binding the footer is what triggers paging. A null listener just leaves the
            // "正在加载中..." text showing.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 lawyers give 11 rows, with positions 0 to 9 as lawyers and position 10 as
        // the footer. 0 lawyers give 0 rows, so an empty result shows no end marker either.
        return (lawyers == null || lawyers.size() == 0) ? 0 : lawyers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, which is zero when lawyers is
        // null, so lawyers is non-null here. The position equal to its size is the footer.
        if (position == lawyers.size()) {
            if (isLoadMore()) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 1;
        }
    }

    public static class LawyerListViewHolder extends BaseViewHolder {

        @BindView(R.id.civ_home_lawyer)
        CircleImageView civLawyer;
        @BindView(R.id.tv_lawyer_name)
        TextView tvLawyerName;
        @BindView(R.id.tv_skill)
        TextView tvSkill;
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.btn_invent)
        FrameLayout mFlInvent;

        private LawyerClickListener lawyerClickListener;

        private Context context;
        public LawyerListViewHolder(View view, Context context) {
            super(view);
            this.context = context;
        }

        public void bind(ShopListBean model) {
            // A null entry leaves every view as it was last bound.
            if (model != null) {
                Glide.with(TApplication.getInstance())
                        .load(model.portrait)
                        .placeholder(R.mipmap.ico_head_lawyer_no)
                        .dontAnimate()
                        .into(civLawyer);
                // An empty name leaves whatever text the row last had, while empty years, skills
                // and city are hidden or cleared.
                if (!TextUtils.isEmpty(model.lawyer)) {
                    tvLawyerName.setText(model.lawyer);
                }
                // Missing or "0" years hides the label. For example, "5" shows as 5年.
                if (TextUtils.isEmpty(model.serviceYear) || model.serviceYear.equals("0")) {
                    tvYear.setVisibility(View.GONE);
                } else {
                    tvYear.setVisibility(View.VISIBLE);
                    tvYear.setText(model.serviceYear + "年");
                }
                tvCity.setText(model.cityName);
                if (!TextUtils.isEmpty(model.skillNames)) {
                    // Commas become 、 before the prefix is added, so "合同,劳动" becomes 擅长： 合同、劳动,
                    // and then goes through StringUtils.toHalfWidth.
                    String skillNames = model.skillNames.replaceAll(",", "、");
                    tvSkill.setText(StringUtils.toHalfWidth("擅长： " + skillNames));
                } else {
                    tvSkill.setText("");
                }
                // The supplier code travels in the view tag, so the click handler reads it from
                // the tapped view rather than holding on to the model.
                mFlInvent.setTag(model.supplierCode);
                // Each bind installs a new listener, replacing the one from the row's earlier
                // data.
                mFlInvent.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        lawyerClickListener.onLawyerClick(v.getTag().toString());
                    }
                });
            }
        }

        public void setClickListener(LawyerClickListener clickListener) {
            this.lawyerClickListener = clickListener;
        }

        /**
         * Receives the supplier code stored in the tag of the tapped button.
         */
        public interface LawyerClickListener {
            void onLawyerClick(String supplierCode);
        }
    }

    public void setLawyerClickListener(LawyerListViewHolder.LawyerClickListener itemClickListener) {
        this.lawyerClickListener = itemClickListener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Called every time the loading footer is bound, which can happen more than once for the same
     * page.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }
}
