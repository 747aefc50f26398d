package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.DateUtils;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.IMConversationBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.hx.MessageDigestFormatter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.widget.view.transform.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * @描述 消息列表 适配器
 */
public class MessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<IMConversationBean> conversations = new ArrayList<>();

    private IndexCallback itemClickListener;

    private StringBuilder builder;

    private Formatter formatter;

    public MessageAdapter(Context context) {
        this.context = context;
        builder = new StringBuilder();
        formatter = new Formatter(builder, Locale.getDefault());
    }

    /**
     * Keeps the list by reference and redraws everything. Null is allowed and shows no rows.
     */
    public void setConversations(List<IMConversationBean> conversations) {
        this.conversations = conversations;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = new MessageViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.list_item_message, parent, false), context);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof MessageViewHolder) {
            ((MessageViewHolder) holder).bind(conversations.get(position));
            // The listener is set on every bind, so a change made with
            // setmOnRecyclerViewItemClickListener reaches rebound rows without recreating holders.
            holder.setOnRecyclerViewItemClickListener(itemClickListener);
        }
    }


    @Override
    public int getItemCount() {
        return conversations == null ? 0 : conversations.size();
    }

    public void setmOnRecyclerViewItemClickListener(IndexCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Row for one chat conversation: unread badge, last-message digest, time, peer name and
     * avatar.
     */
    static class MessageViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avater)
        ImageView mIvAvater;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.fl_number)
        FrameLayout mFlNumber;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        private Context context;

        public MessageViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bind(IMConversationBean bean) {
            if (bean != null) {
                int no_read = bean.conversation.getUnreadMsgCount();
                // Zero unread hides the badge. Any other count is shown as its number, e.g. 3
                // shows "3".
                if (no_read == 0) {
                    mFlNumber.setVisibility(View.GONE);
                } else {
                    mFlNumber.setVisibility(View.VISIBLE);
                    // Concatenating with "" makes a String, so setText(CharSequence) is used. The
                    // int overload would treat the count as a resource id.
                    tvNumber.setText("" + no_read);
                }
                // The digest goes through the smiley converter, so emoji codes show as images. The
                // result is a Spannable and is set with BufferType.SPANNABLE.
                Spannable span = EaseSmileUtils.getSmiledText(context, new MessageDigestFormatter<>().getMessageDigest(bean.conversation.getLastMessage()).toString());
                tvContent.setText(span, TextView.BufferType.SPANNABLE);
                tvTime.setText(DateUtils.formatTimestamp(bean.conversation.getLastMessage().getMsgTime()));
                if (bean.imTargetBean != null && bean.imTargetBean.targetNickName != null && !TextUtils.isEmpty(bean.imTargetBean.targetNickName)) {
                    tvName.setText(bean.imTargetBean.targetNickName);
                }

                if (bean.imTargetBean != null && bean.imTargetBean.targetPortrait != null && !TextUtils.isEmpty(bean.imTargetBean.targetPortrait.getFilePath())) {
                    // Loads with the application context, so the request is not tied to the
                    // hosting screen's lifecycle. CenterCrop runs before the corner rounding, so
                    // the corners are cut from the cropped image.
                    Glide.with(TApplication.getInstance())
                            .load(bean.imTargetBean.targetPortrait.getFilePath())
                            .transform(new CenterCrop(context), new RoundedCornersTransformation(context, 8))
                            .dontAnimate()
                            .placeholder(R.mipmap.ico_im_head_normal)
                            .into(mIvAvater);
                } else {
                    // Without a portrait path the default head image is set, so a recycled row
                    // does not keep another conversation's avatar.
                    mIvAvater.setImageResource(R.mipmap.ico_im_head_normal);
                }
            }
        }
    }
}
