/*
 * Drives the whole media player screen from one RecyclerView. Row 0 is the player header and row 1
 * is the tab bar. With selectedTab 1, a single content row follows. Otherwise lawyer FAQ rows
 * follow and then a loading footer or end marker, or one empty placeholder row when there are no
 * lawyers. setData supplies both the list and the media bean and refreshes. Tab and player
 * listeners are attached to their holders at bind time, and binding the footer fires the load-more
 * listener.
 */
package com.brimebex.buyer.ui.main.media.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.FAQListBean;
import com.brimebex.buyer.model.FAQMediaBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.media.viewholder.MediaContentViewHolder;
import com.brimebex.buyer.ui.main.media.viewholder.MediaLawyerViewHolder;
import com.brimebex.buyer.ui.main.media.viewholder.MediaPlayerViewHolder;
import com.brimebex.buyer.ui.main.media.viewholder.MediaTabViewHolder;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayerAdapter extends RecyclerView.Adapter {

    private int selectedTab;
    private FAQMediaBean mediaBean;
    private Context context;
    /**
     * Starts as an empty list so the size checks work before setData. setData replaces it with the
     * caller's list, which must not be null for the same reason.
     */
    private List<FAQListBean.CurrentFaqsBean.ListBean> lawyers = new ArrayList<>();
    private boolean showFoot = false;

    public boolean getShowFoot() {
        return showFoot;
    }

    public void setShowFoot(boolean showFoot) {
        this.showFoot = showFoot;
    }

    @Override
    public int getItemViewType(int position) {

        // The order of checks matters. The header and tab rows come first on every tab. Tab 1 then
        // makes the only remaining row content. With no lawyers, position 2 is the placeholder.
        // Only after that is the trailing row singled out.
        if (position == 0){
            return 1;
        }
        if (position == 1){
            return 2;
        }

        if (selectedTab == 1){
            return 3;
        }

        if (lawyers.size() == 0){
            return 7;
        }

        // Example with 4 lawyers: the count is 7, positions 2 to 5 are lawyer rows (type 4), and
        // position 6 is the footer (5) or the end marker (6).
        if (position == getItemCount() - 1) {
            if (getShowFoot()) {
                return 5;
            } else {
                return 6;
            }
        }

        return 4;
    }

    public MediaPlayerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FAQListBean.CurrentFaqsBean.ListBean> data,FAQMediaBean bean){
        lawyers = data;
        mediaBean = bean;
        notifyDataSetChanged();
    }

    public void setSelectedTab(int position){
        // Only stores the value and does not notify the adapter, so the caller must refresh for
        // the rows to change. Any value other than 1 shows the lawyer list.
        selectedTab = position;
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
            case 1:
                holder = new MediaPlayerViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_head_media, parent, false), context);
                break;

            case 2:
                holder = new MediaTabViewHolder(LayoutInflater.from(context).inflate(R.layout.view_media_player_tab, parent, false), context);
                break;

            case 3:
                holder = new MediaContentViewHolder(LayoutInflater.from(context).inflate(R.layout.view_media_content, parent, false), context);
                break;

            case 4:
                holder = new MediaLawyerViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_faq_main, parent, false), context);
                break;

            case 5:
                holder = new BaseFootViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_foot_view, parent, false), context);
                break;

            case 6:
                holder = new EndViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_end, parent, false));
                break;

            case 7:
                // A plain holder that bindHolder never matches, so the empty-lawyer layout is
                // shown exactly as inflated.
                holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_media_lawyer_empty, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    public void bindHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof MediaContentViewHolder) {
            ((MediaContentViewHolder) holder).bindContent(mediaBean);
        }
        else if (holder instanceof MediaTabViewHolder) {
            // The listener is attached only if one was set before this row is bound. The current
            // selection is then applied, so the highlighted tab follows selectedTab.
            if (tabListener != null)
                ((MediaTabViewHolder) holder).setListener(tabListener);
            ((MediaTabViewHolder) holder).selectTab(selectedTab);
        }

        else if (holder instanceof MediaLawyerViewHolder) {
            ((MediaLawyerViewHolder) holder).bindFaq(lawyers.get(position-2));
        }

        else if (holder instanceof MediaPlayerViewHolder) {
            if (playerListener != null)
                ((MediaPlayerViewHolder) holder).setMediaViewCallback(playerListener);
            ((MediaPlayerViewHolder) holder).bindMedia(mediaBean);

        }  else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // Each footer bind fires onLoadMore, and showFoot decides whether that row exists at
            // all.
            if (loadMoreListener != null)
                loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        // Until a media bean arrives, nothing is shown, even if lawyers were set.
        if (mediaBean == null){
            return 0;
        }

        if (selectedTab == 1){
            // Three rows: header, tabs and the single content row. The same count on the next
            // branch covers header, tabs and the empty placeholder.
            return 3;
        }

        if (lawyers.size() == 0){
            return 3;
        }

        // One row per lawyer, plus the header and tab rows, plus the single trailing footer or end
        // row.
        return lawyers.size() + 2 + 1;
    }

    private MediaTabViewHolder.OnTabChangeListener tabListener;

    public void setTabListener(MediaTabViewHolder.OnTabChangeListener tabListener) {
        this.tabListener = tabListener;
    }

    private MediaPlayerViewHolder.MediaViewCallback playerListener;

    public void setPlayerListener(MediaPlayerViewHolder.MediaViewCallback playerListener) {
        this.playerListener = playerListener;
    }

    private PlayerLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(PlayerLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface PlayerLoadMoreListener {
        void onLoadMore();
    }
}
