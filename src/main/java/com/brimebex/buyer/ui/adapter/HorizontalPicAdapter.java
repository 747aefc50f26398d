/*
 * Shows uploaded attachment pictures as RecyclerView items, each with an image loaded through
 * Glide and a delete icon. setPictures replaces the list and redraws it. A tap on a delete icon
 * reports that item's index to the OnDeleteListener set with setDeleteListener; the adapter itself
 * never removes an item.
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

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;

import java.util.List;

public class HorizontalPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each adapter instance keeps its own pictures, context and delete listener.
     */
    private List<UploadAttachmentBeanV2> pictures;

    private Context context;

    private OnDeleteListener deleteListener;

    public HorizontalPicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Receives the index the item had when it was last bound.
     */
    public interface OnDeleteListener {
        void onItemDelete(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HorizontalPicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_upload, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HorizontalPicViewHolder) {
            ((HorizontalPicViewHolder) holder).bindData(pictures.get(position), position);
        }
    }

    /**
     * Keeps the given list object and redraws every item.
     */
    public void setPictures(List<UploadAttachmentBeanV2> bigPic) {
        pictures = bigPic;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pictures != null ? pictures.size() : 0;
    }

    /**
     * Inner, non-static class, so its click handler can read the adapter's deleteListener.
     */
    class HorizontalPicViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_upload)
        ImageView mIvUpload;
        @BindView(R.id.iv_del)
        ImageView mIvDelete;

        public HorizontalPicViewHolder(View itemView) {
            super(itemView);

        }

        public void bindData(UploadAttachmentBeanV2 bean, int position) {
            if (bean != null) {
                // Only a non-empty path is loaded as the picture.
                if (bean.filePath != null && !TextUtils.isEmpty(bean.filePath)) {
                    Glide.with(TApplication.getInstance()).load(bean.filePath).into(mIvUpload);
                } else {
                    // Loading null still replaces any request left on a recycled view, so an item
                    // without a path does not show the previous item's picture.
                    Glide.with(TApplication.getInstance()).load((String) null).into(mIvUpload);
                }

                // The position is stored in the view's tag and read back on click, which gives the
                // index from the latest bind; for example, the third item reports 2.
                mIvDelete.setTag(position);
                mIvDelete.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        int tag = (int) v.getTag();
                        // The listener is looked up at click time, so one set after binding is
                        // still used; with none set, the click does nothing.
                        if (deleteListener != null) {
                            deleteListener.onItemDelete(tag);
                        }
                    }
                });
            }
        }

    }

    public void setDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }
}
