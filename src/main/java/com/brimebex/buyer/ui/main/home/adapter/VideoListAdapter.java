/*
 * Binds WBClassVideoBean items into item_video_list rows through BaseQuickAdapter, which calls
 * convert for each item. convert casts the untyped item and hands it to bindVideo.
 */
package com.brimebex.buyer.ui.main.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.WBClassVideoBean;
import com.brimebex.buyer.util.ImageLoader2;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter {
    public VideoListAdapter(@Nullable List data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be a WBClassVideoBean, or this cast throws
        // ClassCastException.
        WBClassVideoBean bean = (WBClassVideoBean) item;
        bindVideo(helper, bean);

    }

    protected void bindVideo(BaseViewHolder holder, WBClassVideoBean bean) {
        // Registers layout_item_video as a child click target, so taps there go to the adapter's
        // child click listener.
        holder.addOnClickListener(R.id.layout_item_video);
        ImageLoader2.loadCenterCropWithError(mContext, bean.getCoverAttachment().getFilePath(), (ImageView) holder.getView(R.id.iv_video_list_image), R.mipmap.ico_home_no_banner);
        holder.setText(R.id.tv_video_list_title, bean.getTitle());
        holder.setText(R.id.tv_video_list_time, bean.getCreateDate());
    }
}
