/*
 * Feeds a RecyclerView with message rows followed by one footer row, which is a loading footer
 * while more pages remain and an "all messages viewed" end row otherwise. setMessages swaps the
 * list and redraws, and setHasMore sets which footer the next refresh shows. Binding the loading
 * footer calls the LoadMoreListener so the owner can fetch the next page. Each message row greys
 * its title once the message is marked read, and receives the item click callback when created.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.MessageBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * @描述 消息列表 适配器
 */
public class MessageListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Starts as an empty list, so the adapter shows nothing before the first setMessages; a null
     * passed in later is also treated as empty by getItemCount.
     */
    private List<MessageBean> messages = new ArrayList<>();

    private boolean hasMore = false;

    private IndexCallback itemClickListener;

    private StringBuilder builder;

    private Formatter formatter;

    public MessageListAdapter(Context context) {
        this.context = context;
        builder = new StringBuilder();
        formatter = new Formatter(builder, Locale.getDefault());
    }

    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 1: {
                viewHolder = new MessageListViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.list_item_fragment_message, parent, false), context);
                // Copied into the holder at creation, so the click callback must be set before
                // rows are built.
                viewHolder.setOnRecyclerViewItemClickListener(itemClickListener);
                break;
            }
            case 2: {
                viewHolder = new BaseFootViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.list_item_foot_view, parent, false), context);
                break;
            }
            case 3: {
                viewHolder = new ShopDetailAdapter.EndViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.list_item_end, parent, false));
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof MessageListViewHolder) {
            ((MessageListViewHolder) holder).bind(messages.get(position));
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // Fires on every bind of the footer, including when it is re-shown while scrolling, so
            // repeated page requests are possible.
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
        } else if (holder instanceof ShopDetailAdapter.EndViewHolder) {
            ((ShopDetailAdapter.EndViewHolder) holder).setEndText("已查看全部消息");
        }
    }


    @Override
    public int getItemCount() {
        // No messages means no footer row either, so neither footer ever appears over an empty
        // list.
        if (messages == null || messages.size() == 0) {
            return 0;
        }
        // Adds one slot for the footer: 5 messages give 6 items, and position 5 is the footer.
        return messages.size() + 1;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the footer; isHasMore picks the loading footer
        // (2) or the end row (3).
        if (position == messages.size()) {
            if (isHasMore()) {
                return 2;
            } else {
                return 3;
            }
        }
        return 1;
    }


    private LoadMoreListener loadMoreListener;

    /**
     * Shows one message row: title, push date and body text.
     */
    static class MessageListViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        private Context context;

        public MessageListViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bind(MessageBean bean) {
            // A null entry leaves the recycled row showing its previous contents.
            if (bean != null) {
                // A value of 1 means read and greys the title; any other value draws it in the
                // dark colour, so unread rows stand out.
                if (bean.isReaded == 1) {
                    mTvTitle.setTextColor(context.getResources().getColor(R.color.text_color_CCCCCC));
                } else {
                    mTvTitle.setTextColor(context.getResources().getColor(R.color.text_color_333333));
                }
                mTvTime.setText(bean.pushDate);
                mTvTitle.setText(bean.title);
                // Shows the message body from the androidContent field.
                mTvContent.setText(bean.androidContent);
            }
        }
    }


    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void setOnRecyclerViewItemClickListener(IndexCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
