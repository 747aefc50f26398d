/*
 * Shows up to five upload cells. Each attachment gets a picture cell, and while there are fewer
 * than five attachments one item_horizontal_upload_empty cell follows them. getItemCount and
 * getItemViewType share the five-slot rule, and onCreateViewHolder turns type 0 into the empty
 * cell and type 1 into the picture cell. Picture cells load images through Glide, with a Cookie
 * header for http paths, and pass delete taps by index to the DeleteListener. The empty cell gets
 * the IndexCallback on every bind.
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
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.listener.SafeClickListener;

import java.util.HashSet;
import java.util.List;

public class UploadPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null stands for no attachments, so the list then holds only the empty cell.
     */
    private List<UploadAttachmentBeanV2> attachments;
    private DeleteListener deleteListener;
    /**
     * Passed to the empty cell at bind time, so changing it needs a rebind before it is seen.
     */
    private IndexCallback itemClickListener;

    public UploadPicAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types other than 0 and 1 would leave holder null, but getItemViewType produces only
        // those two.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new UploadPicEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_upload_empty, parent, false));
                break;
            case 1:
                holder = new UploadPicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_upload, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Picture holders are created only for positions below attachments.size(), so this get
        // stays in range.
        if (holder instanceof UploadPicViewHolder) {
            ((UploadPicViewHolder) holder).bindItem(attachments.get(position), position
            );
        } else if (holder instanceof UploadPicEmptyViewHolder) {

            ((UploadPicEmptyViewHolder) holder).setCount(
                    attachments == null ? 0 : attachments.size()
            );
            ((UploadPicEmptyViewHolder) holder).setOnRecyclerViewItemClickListener(itemClickListener);

        }
    }

    /**
     * notifyDataSetChanged rebinds all cells, which resets each delete icon's position tag.
     */
    public void setAttachments(List<UploadAttachmentBeanV2> tags) {
        this.attachments = tags;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Examples: null yields 1, 4 attachments yield 5 (4 pictures and the empty cell), and 6
        // yields 5, so only the first five pictures appear.
        if (attachments == null) {
            return 1;
        }
        if (attachments.size() < 5) {
            return attachments.size() + 1;
        }
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        if (attachments == null) {
            return 0;
        }

        // With 4 attachments, position 4 equals the size and becomes the empty cell. With 5 or
        // more, no empty cell is shown.
        if (attachments.size() < 5) {
            if (position == attachments.size()) {
                return 0;
            } else {
                return 1;
            }
        }
        return 1;
    }

    class UploadPicViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_upload)
        ImageView mIvUpload;
        @BindView(R.id.iv_del)
        ImageView mIvDelete;

        public UploadPicViewHolder(View view) {
            super(view);
        }

        public void bindItem(UploadAttachmentBeanV2 item, int position) {

            if (item != null) {
                //加载图片地址
                if (item.filePath != null && !TextUtils.isEmpty(item.filePath)) {
                    if (item.filePath.contains("http")) {
                        // all stored cookies are sent with the image request
                        String cookie = "";
                        // Stored cookies are joined with "; " into one value. When none are
                        // stored, the Cookie header carries an empty string.
                        HashSet<String> preferences = (HashSet<String>) TApplication.getInstance().getAppComponent().getStringSet("Cookies_Prefs", null);
                        if (preferences != null) {
                            cookie = TextUtils.join("; ", preferences);
                        }
                        GlideUrl url = new GlideUrl(item.filePath, new LazyHeaders.Builder()
                                .addHeader("Cookie", cookie)
                                .build());
                        // Loading through the application instance ties the request to the
                        // application's lifecycle, not the screen's.
                        Glide.with(TApplication.getInstance()).load(url).centerCrop().into(mIvUpload);
                    } else {
                        Glide.with(TApplication.getInstance()).load(item.filePath).centerCrop().into(mIvUpload);
                    }
                }
                // The position travels on the view tag, so a click reports the position from the
                // holder's most recent bind.
                mIvDelete.setTag(position);
                mIvDelete.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        int index = (int) view.getTag();
                        if (deleteListener != null) {
                            deleteListener.onDelete(index);
                        }
                    }
                });
            }
        }
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface DeleteListener {
        void onDelete(int position);
    }

    /**
     * Static, so it cannot read adapter state; the adapter supplies the count and callback on each
     * bind.
     */
    static class UploadPicEmptyViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_pic_size)
        TextView mTvSize;
        public UploadPicEmptyViewHolder(View view) {
            super(view);
        }
        public void setCount(int size){
        }
    }

    public void setOnClickListener(IndexCallback listener) {
        this.itemClickListener = listener;
    }

}
