/*
 * Shows a list of shop records as a horizontal row of cards, each with a follow button. The
 * constructor inflates the layout and connects a horizontal RecyclerView to the nested adapter.
 * setData then hands the list to the adapter, whose view holders fill each card and report clicks
 * by position. Clicks go through one static listener, so the last setListener call on any instance
 * receives the clicks of every instance.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling list of recommended items.
 */

public class HorizontalTabView extends FrameLayout {

    /**
     * Created in initView during construction, so it is already non-null whenever setData runs.
     */
    HorizontalTabAdapter adapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * After setData this is the same list object the adapter reads, not a copy.
     */
    List<ShopDetailBean> data = new ArrayList<>();
    private static HorizontalTabListener listener;

    public interface HorizontalTabListener {
        void onItemClick(int position);
        void onCollectClick(int position);
    }

    public HorizontalTabView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public  HorizontalTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is true, the returned view is this FrameLayout itself, and the
        // lookup below searches the newly inflated children.
        View view = inflater.inflate(R.layout.view_horizontal_recommend, this, true);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_horizontal);
        adapter = new HorizontalTabAdapter(getContext());
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //设置间距
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerView.setAdapter(adapter);
        // With no item animator, the full refresh in setItems redraws the cards without change
        // animations.
        recyclerView.setItemAnimator(null);
    }

    /**
     * Null is accepted here; getItemCount then reports zero and the row is empty.
     */
    public void setData(List<ShopDetailBean> list){
        data = list;
        if (adapter != null) {
            adapter.setItems(data);
        }
    }

    public void setListener(HorizontalTabListener l) {
        // The field is static, so this replaces the listener for every instance and outlives this
        // view.
        listener = l;
    }


    static class HorizontalTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ShopDetailBean> items;
        /**
         * The field is static because the static nested holder can only reach static members of
         * the adapter; each new adapter overwrites it with its application context.
         */
        private static Context context;

        public HorizontalTabAdapter(Context context) {
            HorizontalTabAdapter.context = context.getApplicationContext();
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HorizontalViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_recommend, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only ever creates HorizontalViewHolder, so this check always
            // passes; items is non-null here because getItemCount returned a positive count.
            if (holder instanceof HorizontalViewHolder) {
                ((HorizontalViewHolder) holder).bind(items.get(position), position);
            }
        }

        public void setItems(List<ShopDetailBean> beans) {
            this.items = beans;
            // Rebinds every visible card because no finer change events are sent.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        static class HorizontalViewHolder extends BaseViewHolder {
            @BindView(R.id.civ_recommend_logo)
            CircleImageView mIvRecommendLogo;
            @BindView(R.id.tv_store_info_name)
            TextView mTvStoreName;
            @BindView(R.id.tv_recoomend_time)
            TextView mTvTime;
            @BindView(R.id.btn_collect)
            LinearLayout mBtnCollect;
            @BindView(R.id.tv_collect)
            TextView mTvCollect;

            public HorizontalViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * Fills one card from bean and registers both click handlers again with the given
             * adapter position; a null bean leaves the reused card exactly as it was.
             */
            public void bind(ShopDetailBean bean, int position) {
                if (null != bean) {
                    String headUrl = "";
                    // headUrl stays empty unless the portrait exists and its file path is
                    // non-empty; the placeholder is set on the load in every case.
                    if (bean.getPortrait() != null && !TextUtils.isEmpty(bean.getPortrait().getFilePath())) {
                        headUrl = bean.getPortrait().getFilePath();
                    }
                    Glide.with(TApplication.getInstance()).load(headUrl).placeholder(com.brimebex.buyer.R.mipmap.img_store_s).dontAnimate().into(mIvRecommendLogo);
                    // An empty name leaves whatever text the reused view already shows.
                    if (!TextUtils.isEmpty(bean.getName())) {
                        mTvStoreName.setText(bean.getName());
                    }
                    // Null and zero both mean there is no year to show and leave the existing
                    // text; any other value is shown followed by a fixed suffix.
                    if (bean.getPracticeCertificateDate() != null && bean.getPracticeCertificateDate() != 0) {
                        mTvTime.setText(bean.getPracticeCertificateDate() + "年开始执业");
                    }
                    // A collect value of 1 selects the followed look: white button, no icon and
                    // red text. Any other value shows the red follow button with an add icon and
                    // white text.
                    if (bean.getCollect() == 1) {
                        mBtnCollect.setBackgroundResource(com.brimebex.buyer.R.drawable.bg_btn_follow_white);
                        mTvCollect.setText("已关注");
                        mTvCollect.setCompoundDrawables(null, null, null, null);
                        mTvCollect.setTextColor(context.getResources().getColor(com.brimebex.buyer.R.color.text_color_FF3333));
                    } else {
                        mBtnCollect.setBackgroundResource(com.brimebex.buyer.R.drawable.bg_btn_follow_red);
                        mTvCollect.setCompoundDrawablesWithIntrinsicBounds(com.brimebex.buyer.R.mipmap.ico_add, 0, 0, 0);
                        mTvCollect.setTextColor(context.getResources().getColor(com.brimebex.buyer.R.color.white));
                        mTvCollect.setText("关注");
                    }
                    // The position is stored in the tag at bind time and read back when the button
                    // is clicked, so a click reports the position from the last bind of this card.
                    mBtnCollect.setTag(position);
                    mBtnCollect.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            if (null != v.getTag()) {
                                int position = (int) v.getTag();
                                if (listener != null) {
                                    listener.onCollectClick(position);
                                }
                            }
                        }
                    });
                    itemView.setTag(position);
                    // The whole card reports item clicks the same way, through its own tag and the
                    // shared static listener.
                    itemView.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            int position = (int) v.getTag();
                            if (listener != null) {
                                listener.onItemClick(position);
                            }
                        }
                    });
                }
            }
        }
    }
}
