/*
 * Loads one FAQMediaBean's audio path, name and duration into a HeadMediaPlayerView. It then hands
 * the view to an optional callback before refreshing the view's UI.
 */
package com.brimebex.buyer.ui.main.media.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.FAQMediaBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.widget.view.media.HeadMediaPlayerView;

/**
 * @desction: 播放器组件
 */

public class MediaPlayerViewHolder extends BaseViewHolder {
    @BindView(R.id.view_media_player)
    HeadMediaPlayerView mMediaView;

    private Context context;

    /**
     * This listener must be set before bindMedia, or that bind gives no ready notice.
     */
    private MediaViewCallback listener;

    public MediaPlayerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bindMedia(FAQMediaBean faqMediaBean) {
        if (faqMediaBean != null) {
            // faqMediaBean.audio must be non-null here, because it is dereferenced without a
            // check.
            mMediaView.setMediaInfo(faqMediaBean.audio.getFilePath(), faqMediaBean.name, faqMediaBean.audio.getDuration());
            if (listener != null) {
                // The callback runs after the media info is set and before refreshUi, so it
                // receives a view that already has its source.
                listener.onMediaViewReady(mMediaView);
            }
            mMediaView.refreshUi();
        }
    }

    public void setMediaViewCallback(MediaViewCallback listener) {
        this.listener = listener;
    }

    public interface MediaViewCallback {
        void onMediaViewReady(HeadMediaPlayerView mediaPlayerView);
    }
}
