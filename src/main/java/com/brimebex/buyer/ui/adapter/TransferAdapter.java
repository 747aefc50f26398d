/*
 * Shows a list of transfer entries, one item_transfer row per TransferCotentBean. The framework's
 * create and bind callbacks forward to createItemViewHolder and bindItemViewHolder, and the holder
 * fills each row from its bean. The row at the last index is drawn differently from the rest: it
 * swaps in the ico_now image and hides its bottom line. Every other row gets the default image
 * back and shows the line, so recycled holders do not keep the last-row look.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.TransferCotentBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TransferAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TransferCotentBean> items = new ArrayList<>();

    /**
     * Replaces the whole list and redraws every row. A null list is accepted and gives zero rows.
     */
    public void setItems(List<TransferCotentBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public TransferAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransferViewHolder(LayoutInflater.from(context).inflate(R.layout.item_transfer, parent, false));

    }

    /**
     * Binds only TransferViewHolder instances. The position is passed on so the holder can compare
     * it with the last index.
     */
    public void bindItemViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof TransferViewHolder) {
            ((TransferViewHolder) holder).bindItem(items.get(position), position);
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class TransferViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_refund_pos)
        ImageView mivPos;
        @BindView(R.id.line_bottom)
        TextView mTvLineBottom;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        /**
         * The image that item_transfer puts into mivPos. It is kept so a recycled holder that once
         * showed ico_now can be reset.
         */
        private Drawable mDefaultPos;


        public TransferViewHolder(View view) {
            super(view);
            // mivPos is read straight after super(view), so the base constructor must already have
            // bound it.
            mDefaultPos = mivPos.getDrawable();
        }

        public void bindItem(TransferCotentBean type, int position) {

            if (type != null) {
                // Example: with 3 items, position 2 gets ico_now, and positions 0 and 1 get the
                // saved default image.
                if (position == items.size() - 1) {
                    mivPos.setImageResource(R.mipmap.ico_now);
                } else {
                    mivPos.setImageDrawable(mDefaultPos);
                }

                if (position == items.size() - 1) {
                    mTvLineBottom.setVisibility(View.GONE);
                } else {
                    mTvLineBottom.setVisibility(View.VISIBLE);
                }
                // An empty date or content leaves the text view's current text as it is.
                if (!TextUtils.isEmpty(type.date)) {
                    mTvTime.setText(type.date);
                }

                if (!TextUtils.isEmpty(type.content)) {
                    mTvContent.setText(type.content);
                }

            }
        }
    }
}
