/*
 * Feeds a RecyclerView with a list of evaluation entries followed by one extra footer row. The
 * footer is either a loading row, whose binding calls the OnLoadMoreListener, or an end row,
 * chosen by the hasMore flag when the row type is queried. Callers set hasMore and the listener,
 * then hand in the data. setHasMore does not refresh the list, so it should be set before the next
 * setEvaluations call to change the footer.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.EvaluationDescBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.widget.view.CircleImageView;

import java.util.List;

/**
 * name：RecyclerView服务评论列表adapter
 */
public class EvaluationListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Null until the first non-empty list arrives; the adapter keeps a reference to the caller's
     * list object.
     */
    private List<EvaluationDescBean> evaluations;

    // 是否有更多的评论
    private boolean hasMore = false;

    private OnLoadMoreListener loadMoreListener;

    public EvaluationListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 评价内容
     */
    public void setEvaluations(List<EvaluationDescBean> evaluations) {
        // A null or empty list is ignored, so the previous entries stay on screen rather than
        // being cleared.
        if (evaluations != null && evaluations.size() > 0) {
            this.evaluations = evaluations;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    // 0: 评论, 1: 正在加载, 2: 已到底
    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Any other type leaves holder null; getItemViewType only returns 0, 1 or 2.
        switch (viewType) {
            case 0:
                view = mInflater.inflate(R.layout.list_item_evaluation_content, parent, false);
                holder = new EvaluationViewHolder(view, context);
                break;
            case 1:
                view = mInflater.inflate(R.layout.list_item_foot_view, parent, false);
                holder = new BaseFootViewHolder(view, context);
                break;
            case 2:
                view = mInflater.inflate(R.layout.list_item_end, parent, false);
                // The end row reuses the holder nested in ShopDetailAdapter, and bindItem sets no
                // text on it.
                holder = new ShopDetailAdapter.EndViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof EvaluationViewHolder) {
            ((EvaluationViewHolder) holder).bind(evaluations.get(position), position);
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // Binding the loading footer, which happens when it is laid out at the list end, is
            // what asks the caller for the next page.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (evaluations == null || evaluations.size() == 0) {
            return 0;
        }
        // One slot beyond the entries is the footer: 3 entries give a count of 4, with position 3
        // as the footer.
        return evaluations.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the footer slot; with 3 entries, position 3
        // yields 1 when hasMore is true and 2 otherwise, and positions 0 to 2 yield 0.
        if (position == evaluations.size()) {
            if (isHasMore()) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public class EvaluationViewHolder extends BaseViewHolder {

        @BindView(R.id.civ_avater)
        CircleImageView mCivAvater;

        @BindView(R.id.tv_comment_name)
        TextView mTvCommentName;

        @BindView(R.id.tv_comment_time)
        TextView mTvCommentTime;

        @BindView(R.id.tv_comment_value)
        TextView mTvCommentValue;

        private Context context;

        public EvaluationViewHolder(View view, Context context) {
            super(view);
            this.context = context;
        }

        /**
         * position is not used for binding. Empty text fields clear what the views already
         * show.
         */
        public void bind(EvaluationDescBean item, int position) {
            // A null entry leaves the row showing whatever it was last bound with.
            if (item != null) {
                String url = "";
                if (item.getPortrait() != null) {
                    if (!TextUtils.isEmpty(item.getPortrait().getFilePath())) {
                        url = item.getPortrait().getFilePath();
                    }
                }

                // A member id of -1 always shows the fixed hidden-customer icon instead of the
                // portrait.
                if (item.getMemberId() == -1) {
                    Glide.with(TApplication.getInstance())
                            .load(R.mipmap.ico_customer_hide)
                            .into(mCivAvater);
                } else {
                    // The application context ties the request to the application lifecycle rather
                    // than the hosting screen; the placeholder shows while the portrait loads.
                    Glide.with(TApplication.getInstance())
                            .load(url)
                            .placeholder(R.mipmap.ico_head_lawyer_no)
                            .dontAnimate()
                            .into(mCivAvater);
                }


                if (!TextUtils.isEmpty(item.getUserNickname())) {
                    mTvCommentName.setText(item.getUserNickname());
                } else {
                    mTvCommentName.setText("");
                }

                if (!TextUtils.isEmpty(item.getEvaluateDate())) {
                    mTvCommentTime.setText(item.getEvaluateDate());
                } else {
                    mTvCommentTime.setText("");
                }

                if (!TextUtils.isEmpty(item.getDescription())) {
                    mTvCommentValue.setText(item.getDescription());
                } else {
                    mTvCommentValue.setText("");
                }

            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
