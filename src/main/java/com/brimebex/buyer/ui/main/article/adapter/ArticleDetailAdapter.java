/*
 * Lays out an article detail as one RecyclerView list: a content row, an optional related-articles
 * row, an optional lawyers row, one row per comment, and a final footer row. getItemCount rebuilds
 * the itemTypes map of header positions as a side effect. getItemViewType and bindItemViewHolder
 * read that map to find where comments start, so they rely on the count having been taken first.
 * The footer is either a loading row, whose binding calls the load-more listener, or an end row,
 * depending on footerShown. Without detail the list is empty.
 */
package com.brimebex.buyer.ui.main.article.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ArticleCommentBean;
import com.brimebex.buyer.model.ArticleDetailBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.article.ArticleDetailActivity;
import com.brimebex.buyer.ui.viewholder.ArticleCommentViewHolder;
import com.brimebex.buyer.ui.viewholder.ArticleContentViewHolder;
import com.brimebex.buyer.ui.viewholder.ArticleLawyerViewHolder;
import com.brimebex.buyer.ui.viewholder.ArticleRealViewHolder;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * 文章详情列表adapter
 */

public class ArticleDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Chooses the footer row type: true gives the loading row (type 5) that triggers load-more
     * when bound, false gives the end row (type 6). Changing it does not call notify.
     */
    private boolean footerShown = false;
    private ArticleDetailBean detail;
    private List<ArticleCommentBean> comments;
    /**
     * Maps header position to view type for the content, related and lawyer rows only, so its size
     * is both the number of header rows and the position of the first comment.
     */
    private HashMap<Integer, Integer> itemTypes = new HashMap<>();

    public ArticleDetailAdapter(Context context) {
        this.context = context;
    }

    public boolean isFooterShown() {
        return footerShown;
    }

    public void setFooterShown(boolean footerShown) {
        this.footerShown = footerShown;
    }

    public void setData(ArticleDetailBean detail, List<ArticleCommentBean> comments) {
        this.detail = detail;
        this.comments = comments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // View types 1 to 6 are content, related, lawyers, comment, loading footer and end footer,
        // matching the values produced by getItemCount and getItemViewType.
        switch (viewType) {
            case 1:
                holder = new ArticleContentViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_article_content, parent, false), context);
                break;
            case 2:
                holder = new ArticleRealViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_relaarticle, parent, false), context);
                break;
            case 3:
                holder = new ArticleLawyerViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_article_lawyer, parent, false), context);
                break;
            case 4:
                holder = new ArticleCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_article_comment, parent, false), context);
                break;
            case 5:
                holder = new BaseFootViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_foot_view, parent, false), context);
                break;
            case 6:
                holder = new EndViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_end_no, parent, false));
                break;
        }
        return holder;
    }

    public void bindItemViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ArticleContentViewHolder) {
            ArticleContentViewHolder contentHolder = (ArticleContentViewHolder) holder;
            contentHolder.bindContent(detail);
            // The context is cast to ArticleDetailActivity to act as listener, so the adapter must
            // be built with that activity or binding throws ClassCastException.
            contentHolder.setListener((ArticleDetailActivity) context);
        } else if (holder instanceof ArticleRealViewHolder) {
            ArticleRealViewHolder relatedHolder = (ArticleRealViewHolder) holder;
            relatedHolder.bindArticles(detail.relaArticles);
        } else if (holder instanceof ArticleLawyerViewHolder) {
            ArticleLawyerViewHolder lawyerHolder = (ArticleLawyerViewHolder) holder;
            lawyerHolder.bindLawyers(detail.lawyers);
            lawyerHolder.setListener((ArticleDetailActivity) context);
        } else if (holder instanceof ArticleCommentViewHolder) {
            // The first comment sits right after the header rows and the last one just before the
            // footer, so both flags come from position checks. Example: with related and lawyer
            // rows present, itemTypes has 3 entries; with 2 comments the count is 6. Position 3 is
            // the first comment (index 0), and position 4 equals 6 minus 2, so it is the last
            // (index 1). A single comment is both first and last.
            if (position == itemTypes.size()) {
                if (position == getItemCount() - 2) {
                    ((ArticleCommentViewHolder) holder).bindComment(comments.get(position - itemTypes.size()), true, true);
                } else {
                    ((ArticleCommentViewHolder) holder).bindComment(comments.get(position - itemTypes.size()), true, false);
                }
            } else {
                if (position == getItemCount() - 2) {
                    ((ArticleCommentViewHolder) holder).bindComment(comments.get(position - itemTypes.size()), false, true);
                } else {
                    ((ArticleCommentViewHolder) holder).bindComment(comments.get(position - itemTypes.size()), false, false);
                }
            }
            ((ArticleCommentViewHolder) holder).setListener((ArticleDetailActivity) context);
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // Each bind of the loading footer asks for more data, so scrolling it into view starts
            // the next page load.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        itemTypes.clear();
        if (detail != null) {
            itemTypes.put(0, 1);
            count += 1;
            if (detail.relaArticles != null && detail.relaArticles.size() > 0) {
                itemTypes.put(1, 2);
                count += 1;
            }

            if (detail.lawyers != null && detail.lawyers.size() > 0) {
                // Lawyers take the next free position: 1 without related articles, 2 with them.
                itemTypes.put(count, 3);
                count += 1;
            }

            if (comments != null && comments.size() > 0) {
                count += comments.size();
            }
            // The footer row is counted whenever detail exists, even with no comments. Content
            // plus lawyers and no comments gives itemTypes {0:1, 1:3} and a count of 3, with the
            // footer at position 2.
            count += 1;
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Header keys run without gaps from 0, so any position below the map size is a header row.
        if (position < itemTypes.size()) {
            return itemTypes.get(position);
        } else {
            if (position == getItemCount() - 1) { //最后位置（footer）
                if (isFooterShown()) {
                    return 5;
                }
                return 6;
            } else {
                return 4;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
