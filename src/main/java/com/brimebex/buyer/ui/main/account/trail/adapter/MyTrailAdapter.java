/*
 * Backs a RecyclerView of visited products grouped by date. When pageType is 1, getItemCount and
 * getItemViewType add one trailing footer row, and loadingMore decides which footer that row
 * shows. createItemHolder inflates a layout for each type, and bindItem fills it. Each product row
 * gets a bottom-line flag from whether the next visit starts a new date group. Both row listeners
 * go to the hosting MyTrailActivity. Binding the loading footer calls the LoadMoreListener, so
 * paging is driven by that row being bound.
 */
package com.brimebex.buyer.ui.main.account.trail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.VisitDateBean.VisitBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.account.trail.MyTrailActivity;
import com.brimebex.buyer.ui.main.account.trail.viewholder.MyTrailViewHolder;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyTrailAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty; setData may replace it with null, in which case getItemCount reports 0 rows.
     */
    private List<VisitBean> visits = new ArrayList<>();
    private Context context;

    /**
     * 1 is the mode with a footer row and no selection icons in the rows; any other value drops
     * the footer and lets rows show their select icons.
     */
    private int pageType = 1;

    /**
     * Chooses the footer type: true gives the loading footer (type 2), false the end footer (type
     * 3). Changing it does not notify the list by itself.
     */
    private boolean loadingMore = false;

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindItem((BaseViewHolder) holder, position);
    }

    // 1: product item, 2: loading footer, 3: end footer
    @Override
    public int getItemViewType(int position) {
        if (pageType == 1) {
            // Example: 4 visits in pageType 1 give 5 rows; position 4 is the footer, and positions
            // 0 to 3 are products.
            if (position == getItemCount() - 1) {
                return isLoadingMore() ? 2 : 3;
            } else {
                return 1;
            }
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        if (visits == null) {
            return 0;
        }
        if (pageType == 1) {
            return visits.size() + 1;
        } else {
            return visits.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return this.createItemHolder(parent, type);
    }

    public MyTrailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<VisitBean> visits, int pageType) {
        this.visits = visits;
        this.pageType = pageType;
        // Stores the caller's list reference itself, so later edits to that list show only after
        // another notify.
        notifyDataSetChanged();
    }

    /**
     * Switching mode adds or removes the footer row, hence the full refresh.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
        notifyDataSetChanged();
    }

    @NonNull
    public BaseViewHolder createItemHolder(@NonNull ViewGroup parent, int type) {
        BaseViewHolder holder = null;
        switch (type) {
            case 1:
                holder = new MyTrailViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.recyclerview_item_visit_product, parent, false),
                        context);
                break;
            case 2:
                holder = new BaseFootViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.list_item_foot_view, parent, false),
                        context);
                break;
            case 3:
                holder = new EndViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.list_item_end, parent, false)
                );
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Product rows take isLast from their neighbour. It is true when the visit is the last one or
     * the next visit has a date, which means a new group starts, and true hides the divider.
     * Example with dates [A, -, -, B, -]: rows 0, 1 and 3 show the line, while rows 2 and 4 hide
     * it.
     */
    public void bindItem(@NonNull BaseViewHolder holder, int position) {

        if (holder instanceof MyTrailViewHolder) {
            if (position <= visits.size()) {
                if (position + 1 == visits.size()) {
                    ((MyTrailViewHolder) holder).bind((visits.get(position)), pageType, true);
                } else {
                    if (TextUtils.isEmpty(visits.get(position + 1).getVisitDate())) {
                        // 下一项没有日期，属于同一组，显示底线
                        ((MyTrailViewHolder) holder).bind(visits.get(position), pageType, false);
                    } else {
                        // 下一项带日期，是新的一组，隐藏底线
                        ((MyTrailViewHolder) holder).bind(visits.get(position), pageType, true);
                    }
                }
            } else {
                ((MyTrailViewHolder) holder).bind((visits.get(position)), pageType, true);
            }
            ((MyTrailViewHolder) holder).setOnVisitDetaListener((MyTrailActivity) context);
            // Together with the preceding call, this needs the context to be a MyTrailActivity,
            // which then receives both group-select taps and item clicks; any other Context type
            // throws ClassCastException.
            holder.setOnRecyclerViewItemClickListener((MyTrailActivity) context);
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // This runs on every bind of the loading footer, so it can fire again for the same
            // page if the footer is rebound.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    private LoadMoreListener loadMoreListener;

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Asks for the next page; bindItem invokes it when the loading footer row is bound.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }
}
