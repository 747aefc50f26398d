/*
 * Drives the product detail screen's list. The three setters store the product detail with its
 * evaluations, the recommended shops and the recommended services, and each calls
 * notifyDataSetChanged so the whole list rebinds; no rows appear until a detail is set.
 * getItemViewType maps a position to a row type, createHolder inflates the matching holder, and
 * bindHolder picks the data by holder class. The detail feeds the head and store rows, the
 * evaluation feeds its own row, and entries of the service list feed the service rows. Evaluation
 * and show-all clicks go out through evaluationListener, which is read at click time.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.EvaluationBean;
import com.brimebex.buyer.model.EvaluationDescBean;
import com.brimebex.buyer.model.EvaluationVoBean;
import com.brimebex.buyer.model.ProductDetailBean;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.SupplierRatingBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;
import com.brimebex.buyer.ui.viewholder.ProductHeadViewHolder;
import com.brimebex.buyer.widget.view.CircleImageView;
import com.brimebex.buyer.widget.view.HorizontalTabView;

import java.util.List;

/**
 * Row layout: 0 is the head, 1 the evaluation, 2 the store. When services exist, the first service
 * is a top row at 3, the remaining services follow from 4 onward, and a closing end row comes
 * last. With no services, row 3 is the end row.
 */
public class ProductDetailAdapter extends RecyclerView.Adapter {
    /**
     * Null until setDetailAndEvaluation. While it is null the list has no rows, so binding never
     * reads it as null.
     */
    private ProductDetailBean detail;
    private EvaluationBean evaluation;
    /**
     * Its size drives the row count and the position of the end row; index 0 goes to the top row
     * and index k (k ≥ 1) to position k + 3.
     */
    private List<ServiceBean> serviceList;
    private List<ShopDetailBean> recommendList;
    /**
     * Used to inflate every row and passed to each holder. bindHolder casts it to
     * ProductDetailActivityV2, so it must be that activity.
     */
    private Context context;

    /**
     * The context is kept for inflation and for the casts to activity types made during binding
     * and clicks.
     */
    public ProductDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets both together because the head, evaluation and store rows all depend on them; a null
     * detail empties the list.
     */
    public void setDetailAndEvaluation(ProductDetailBean detail, EvaluationBean evaluation) {
        this.detail = detail;
        this.evaluation = evaluation;
        notifyDataSetChanged();
    }

    /**
     * Stored for the recommend list holder; the row count does not depend on it.
     */
    public void setRecommendList(List<ShopDetailBean> list) {
        this.recommendList = list;
        notifyDataSetChanged();
    }

    /**
     * Changes the row count: with n entries the list grows from 4 to 4 + n rows.
     */
    public void setServiceList(List<ServiceBean> serviceList) {
        this.serviceList = serviceList;
        notifyDataSetChanged();
    }

    /**
     * Inflates with attachToRoot false so the parent's layout params apply while RecyclerView
     * itself adds the row. Every holder except EndViewHolder also gets the adapter's context.
     */
    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type without a case.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0://商品详情
                holder = new ProductHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_product_detail,
                        parent, false), context);
                break;
            case 1://商品评价
                holder = new EvaluationViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_prdouct_evaluation,
                        parent, false), context);
                break;
            case 2://店铺信息
                holder = new StoreInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_product_storeinfo,
                        parent, false), context);
                break;
            case 3://推荐
                holder = new RecommendListViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_product_recommend,
                        parent, false), context);
                break;
            case 4://推荐商品
                holder = new RecommendServiceListViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_recommend_service,
                        parent, false), context);
                break;
            case 5://推荐商品
                holder = new RecommendTopViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_recommend_service_top,
                        parent, false), context);
                break;
            case 6://空白处理
                holder = new EndViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_product_end,
                        parent, false));
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than the view type, so each holder receives only the
     * data it shows. Service rows map position to list index: position 3 is index 0 on the top
     * row, and position p ≥ 4 is index p − 3 (with three services, positions 4 and 5 show indices
     * 1 and 2).
     */
    public void bindHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ProductHeadViewHolder) {
            ProductHeadViewHolder head = (ProductHeadViewHolder) holder;
            head.bindProduct(detail);
            // The activity is both the head's listener and, below, the store row's chat listener,
            // so these casts require that context.
            head.setListener((ProductDetailActivityV2) context);

        } else if (holder instanceof EvaluationViewHolder) {
            ((EvaluationViewHolder) holder).bindEvaluation(evaluation);
        } else if (holder instanceof StoreInfoViewHolder) {
            StoreInfoViewHolder store = (StoreInfoViewHolder) holder;
            // detail is non-null here because rows exist only after it is set. The supplier info
            // and rating may still be null, and bindStoreInfo then leaves the row unchanged.
            store.bindStoreInfo(detail.getSupplierInfoBean(), detail.getSupplierRating());
            store.setImListener((ProductDetailActivityV2) context);
        } else if (holder instanceof RecommendListViewHolder) {
            ((RecommendListViewHolder) holder).bindRecommendList(recommendList);
        } else if (holder instanceof RecommendServiceListViewHolder) {
            ((RecommendServiceListViewHolder) holder).bindService(serviceList.get(position - 3));
        } else if (holder instanceof RecommendTopViewHolder) {
            ((RecommendTopViewHolder) holder).bindService(serviceList.get(0));
        }
    }

    /**
     * Four fixed rows (head, evaluation, store, end) plus one per service. No detail gives 0 rows,
     * a detail with 3 services gives 7, and a detail with an empty or null list gives 4.
     */
    @Override
    public int getItemCount() {
        if (detail == null) {
            return 0;
        } else {
            if (serviceList != null && serviceList.size() > 0){
                return 4 + serviceList.size();
            }else {
                return 4;
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates so that createHolder can return the narrower BaseViewHolder type.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder creates BaseViewHolder subclasses only.
        bindHolder((BaseViewHolder) holder, position);
    }

    /**
     * Positions 0 to 2 are fixed. Position 3 is the top service row when services exist and the
     * end row otherwise. Past 3 the service list is non-empty, because the row count guarantees
     * it; the last position n + 3 is the end row and the rest are type 4. With n = 2, position 3
     * gives 5, position 4 gives 4 and position 5 gives 6.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else if (position == 3) {
            if (serviceList != null && serviceList.size() > 0){
                return 5;
            }else {
                return 6;
            }

        } else if (position == serviceList.size() + 3) {
            return 6;
        }else{
            return 4;
        }
    }

    /**
     * Shows the recommended shops in a horizontal tab view with a show-all link. As an inner class
     * it reads the adapter's tabListener and evaluationListener.
     */
    public class RecommendListViewHolder extends BaseViewHolder {

        private Context context;
        @BindView(R.id.ht_content)
        HorizontalTabView mHzTabContent;
        @BindView(R.id.tv_recommend_all)
        TextView mTvRecommendAll;

        public RecommendListViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * A null or empty list leaves the row as it was. tabListener is applied only if it was set
         * before binding, and the show-all click reaches evaluationListener.onRecommendAllClick
         * when a listener is set at click time.
         */
        public void bindRecommendList(List<ShopDetailBean> recommendList) {
            if (recommendList != null && recommendList.size() > 0) {
                if(tabListener != null) {
                    mHzTabContent.setListener(tabListener);
                }
                mHzTabContent.setData(recommendList);
                mTvRecommendAll.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        if(evaluationListener!=null){
                            evaluationListener.onRecommendAllClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * Row for each service after the first. Every visible field is reset on each bind, either to
     * the bean's value or to an empty or placeholder value, so a recycled row keeps nothing from
     * its previous service.
     */
    public  class RecommendServiceListViewHolder extends BaseViewHolder{

        private Context context;
        @BindView(R.id.iv_service_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_service_name)
        TextView tvServiceName;
        @BindView(R.id.tv_service_region)
        TextView tvServiceRegion;
        @BindView(R.id.tv_service_price)
        TextView tvServicePrice;
        @BindView(R.id.rl_lawyer)
        RelativeLayout rlLawyer;
        @BindView(R.id.rl_shop)
        RelativeLayout rlShop;
        @BindView(R.id.tv_lawyer_name)
        TextView tvLawyerName;
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;

        public RecommendServiceListViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * A null bean leaves the row unchanged.
         */
        public void bindService(ServiceBean bean){
            if (bean != null) {
                // Glide loads through the application instance, so the request is not tied to the
                // activity's lifecycle. Without a cover path, the placeholder image is set
                // directly.
                if (bean.getCover() != null && !TextUtils.isEmpty(bean.getCover().getFilePath())) {
                    Glide.with(TApplication.getInstance())
                            .load(bean.getCover().getFilePath())
                            .placeholder(R.mipmap.img_service_photo_no)
                            .centerCrop()
                            .into(ivLogo);
                } else {
                    ivLogo.setImageResource(R.mipmap.img_service_photo_no);
                }
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    tvServiceName.setText(bean.getTitle());
                } else {
                    tvServiceName.setText("");
                }
                if (!TextUtils.isEmpty(bean.city)) {
                    tvServiceRegion.setText(bean.city);
                } else {
                    tvServiceRegion.setText("-");
                }
                // interview == 1 replaces the price with the fixed 面议 label regardless of
                // getPrice.
                if (bean.interview == 1) {
                    tvServicePrice.setText("面议");
                } else {
                    if (bean.getPrice() != null) {
                        String price = bean.getPrice();
                        // A price of 99 yields the text ¥ 99; createSizedText receives that text,
                        // the ¥ sign and the textSize_12 dimension in pixels.
                        tvServicePrice.setText(TextHelper.createSizedText("¥ " + price, "¥", context.getResources().getDimensionPixelOffset(R.dimen.textSize_12)));
                    } else {
                        tvServicePrice.setText("");
                    }
                }

                // The shop layout is always hidden and the lawyer layout shown, so tvShopName is
                // never filled here.
                rlShop.setVisibility(View.GONE);
                rlLawyer.setVisibility(View.VISIBLE);
                // supplierInfo is dereferenced without a check, so each bound service needs one.
                if (!TextUtils.isEmpty(bean.supplierInfo.name)) {
                    tvLawyerName.setText(bean.supplierInfo.name);
                } else {
                    tvLawyerName.setText("");
                }
                // A practice year of 5 shows as 5年; an empty value or "0" hides the year view
                // entirely.
                if (!TextUtils.isEmpty(bean.supplierInfo.practiceYear) && !bean.supplierInfo.practiceYear.equals("0")) {
                    tvYear.setVisibility(View.VISIBLE);
                    tvYear.setText(bean.supplierInfo.practiceYear + "年");
                } else {
                    tvYear.setVisibility(View.GONE);
                }

                // The bean is stored as the row's tag and read back on click, so the handler opens
                // the service currently bound to this recycled row.
                itemView.setTag(bean);
                itemView.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        ServiceBean tag = (ServiceBean)v.getTag();
                        Bundle bundle = new Bundle();
                        // Opens the product detail for the clicked service by its product code;
                        // context must be a BaseActivity for this cast to succeed.
                        bundle.putString("KEY_PRODUCTCODE", tag.getProductCode());
                        ((BaseActivity)context).openActivityWithExtras(ProductDetailActivityV2.class, bundle);
                    }
                });
            }
        }

    }


    /**
     * Row for the first service, at position 3. Unlike the later rows, it leaves the name, price
     * and lawyer name untouched when the bean has none, so the previous text stays.
     */
    public  class RecommendTopViewHolder extends BaseViewHolder{

        private Context context;
        @BindView(R.id.iv_service_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_service_name)
        TextView tvServiceName;
        @BindView(R.id.tv_service_region)
        TextView tvServiceRegion;
        @BindView(R.id.tv_service_price)
        TextView tvServicePrice;
        @BindView(R.id.rl_lawyer)
        RelativeLayout rlLawyer;
        @BindView(R.id.rl_shop)
        RelativeLayout rlShop;
        @BindView(R.id.tv_lawyer_name)
        TextView tvLawyerName;
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;

        public RecommendTopViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * Follows the same binding steps as RecommendServiceListViewHolder.bindService, including
         * the tag-based click that opens the product detail by product code.
         */
        public void bindService(ServiceBean bean){
            if (bean != null) {
                if (bean.getCover() != null && !TextUtils.isEmpty(bean.getCover().getFilePath())) {
                    Glide.with(TApplication.getInstance())
                            .load(bean.getCover().getFilePath())
                            .placeholder(R.mipmap.img_service_photo_no)
                            .centerCrop()
                            .into(ivLogo);
                } else {
                    ivLogo.setImageResource(R.mipmap.img_service_photo_no);
                }
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    tvServiceName.setText(bean.getTitle());
                }
                if (!TextUtils.isEmpty(bean.city)) {
                    tvServiceRegion.setText(bean.city);
                } else {
                    tvServiceRegion.setText("-");
                }
                if (bean.interview == 1) {
                    tvServicePrice.setText("面议");
                } else {
                    if (bean.getPrice() != null) {
                        String price = bean.getPrice();
                        tvServicePrice.setText(TextHelper.createSizedText("¥ " + price, "¥", context.getResources().getDimensionPixelOffset(R.dimen.textSize_12)));
                    }
                }

                rlShop.setVisibility(View.GONE);
                rlLawyer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.supplierInfo.name)) {
                    tvLawyerName.setText(bean.supplierInfo.name);
                }
                if (!TextUtils.isEmpty(bean.supplierInfo.practiceYear) && !bean.supplierInfo.practiceYear.equals("0")) {
                    tvYear.setVisibility(View.VISIBLE);
                    tvYear.setText(bean.supplierInfo.practiceYear + "年");
                } else {
                    tvYear.setVisibility(View.GONE);
                }

                itemView.setTag(bean);
                itemView.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        ServiceBean tag = (ServiceBean)v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_PRODUCTCODE", tag.getProductCode());
                        ((BaseActivity)context).openActivityWithExtras(ProductDetailActivityV2.class, bundle);
                    }
                });
            }
        }

    }


    /**
     * Shows the comment count and a list of evaluation entries, or an empty-state layout when
     * there are none. It is non-static so it can reach the adapter's context and
     * evaluationListener.
     */
    public  class EvaluationViewHolder extends BaseViewHolder {
        private Context context;

        @BindView(R.id.tv_comments_count)
        TextView mTvCommentCount;
        @BindView(R.id.tv_comment_all)
        TextView mTvCommentAll;
        @BindView(R.id.ly_evaluation_content)
        LinearLayout mLyContent;
        @BindView(R.id.ly_evaluation_empty)
        LinearLayout mLyEmptyContent;

        public EvaluationViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * A null evaluation changes nothing. A null evaluation list wrapper sets the count but
         * applies no entries and no click handlers.
         */
        public void bindEvaluation(EvaluationBean evaluation) {
            if (evaluation != null) {
                // A count of 12 reads 服务评价(12).
                mTvCommentCount.setText("服务评价(" + evaluation.getAllCommentsCount() + ")");
                EvaluationVoBean evaluationVo = evaluation.getEvaluationVoList();
                if (evaluationVo != null) {
                    List<EvaluationDescBean> evaluationList = evaluationVo.getList();
                    if (evaluationList != null && evaluationList.size() > 0) {
                        mLyContent.setVisibility(View.VISIBLE);
                        mLyEmptyContent.setVisibility(View.GONE);
                        // Clearing first keeps a rebind from stacking a second copy of the
                        // entries.
                        mLyContent.removeAllViews();
                        for (int i = 0; i < evaluationList.size(); i++) {
                            // Each entry inflates its own view with mLyContent's layout params
                            // without attaching it, and is added only after it is filled.
                            View convertView = LayoutInflater.from(ProductDetailAdapter.this.context).inflate(R.layout.incould_view_product_evaluation, mLyContent, false);
                            TextView lineView = (TextView) convertView.findViewById(R.id.line);
                            ImageView ivPortrait = (ImageView) convertView.findViewById(R.id.civ_avater);
                            TextView tvName = (TextView) convertView.findViewById(R.id.tv_comment_name);
                            TextView tvDate = (TextView) convertView.findViewById(R.id.tv_comment_time);
                            TextView tvValue = (TextView) convertView.findViewById(R.id.tv_comment_value);
                            EvaluationDescBean evaluationDescBean = evaluationList.get(i);
                            // A null entry still adds its inflated view, unfilled.
                            if (evaluationDescBean != null) {
                                String portrait = "";
                                if (evaluationDescBean.getPortrait() != null && !TextUtils.isEmpty(evaluationDescBean.getPortrait().getFilePath())) {
                                    portrait = evaluationDescBean.getPortrait().getFilePath();
                                }
                                // A memberId of -1 shows the hidden-customer icon instead of a
                                // portrait. Otherwise the portrait path, which may be empty, is
                                // loaded with a placeholder shown meanwhile.
                                if (evaluationDescBean.getMemberId()==-1){
                                    Glide.with(context).load(R.mipmap.ico_customer_hide).into(ivPortrait);
                                }else{
                                    Glide.with(context).load(portrait).placeholder(R.mipmap.ico_head_lawyer_no).dontAnimate().into(ivPortrait);
                                }
                                if (!TextUtils.isEmpty(evaluationDescBean.getUserNickname())) {
                                    tvName.setText(evaluationDescBean.getUserNickname());
                                }
                                if (!TextUtils.isEmpty(evaluationDescBean.getEvaluateDate())) {
                                    tvDate.setText(evaluationDescBean.getEvaluateDate());
                                }
                                if (!TextUtils.isEmpty(evaluationDescBean.getDescription())) {
                                    tvValue.setText(evaluationDescBean.getDescription());
                                }
                                // The divider line is hidden on the first entry, so only the
                                // entries after the first are separated.
                                if (i == 0) {
                                    lineView.setVisibility(View.GONE);
                                } else {
                                    lineView.setVisibility(View.VISIBLE);
                                }
                            }
                            mLyContent.addView(convertView);
                        }

                    } else {
                        mLyContent.setVisibility(View.GONE);
                        mLyEmptyContent.setVisibility(View.VISIBLE);
                    }
                    // Both the whole row and the show-all text report onEvaluationClick. The
                    // listener is looked up at click time, so it may be set after binding.
                    itemView.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            if(evaluationListener!=null){
                                evaluationListener.onEvaluationClick();
                            }
                        }
                    });

                    mTvCommentAll.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            if(evaluationListener!=null){
                                evaluationListener.onEvaluationClick();
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * Static, so it reaches no adapter state; chat clicks come through imListener instead.
     */
    public static class StoreInfoViewHolder extends BaseViewHolder {
        private Context context;
        @BindView(R.id.civ_store_info_logo)
        CircleImageView mCivStoreLogo;
        @BindView(R.id.tv_store_info_name)
        TextView mTvStoreName;
        @BindView(R.id.tv_store_majorgrade)
        TextView mTvStoreMajorGrade;
        @BindView(R.id.tv_store_efficiencygrade)
        TextView mTvStoreEfficiencyGrade;
        @BindView(R.id.tv_store_servicegrade)
        TextView mTvStoreServiceGrade;
        @BindView(R.id.btn_store)
        TextView mBtnStore;
        @BindView(R.id.btn_im)
        TextView mBtnIm;
        @BindView(R.id.tv_collect_count)
        TextView mTvCollectCount;
        /**
         * Set by bindHolder after each bind. The chat click calls it without a null check, so it
         * must be set before a click.
         */
        private ImClickListener imListener;

        public StoreInfoViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * Needs both info and rating to be non-null, otherwise the row is left unchanged. Empty
         * fields also keep the previous text. supplierInfo is final so that the store button's
         * listener can capture it.
         */
        public void bindStoreInfo(final ShopDetailBean supplierInfo, SupplierRatingBean supplierRating) {
            if (supplierInfo != null && supplierRating != null) {
                if (supplierInfo.getPortrait() != null && !TextUtils.isEmpty(supplierInfo.getPortrait().getFilePath())) {
                    Glide.with(TApplication.getInstance())
                            .load(supplierInfo.getPortrait().getFilePath())
                            .placeholder(R.mipmap.img_store_s)
                            .dontAnimate()
                            .centerCrop()
                            .into(mCivStoreLogo);
                }
                if (!TextUtils.isEmpty(supplierInfo.getName())) {
                    mTvStoreName.setText(supplierInfo.getName());
                }


                // Counts above 10000 are shown in units of 万. An exact multiple shows as a whole
                // number (20000 gives 2万人关注). Any other count shows the float quotient cut after
                // its first decimal digit (12345 gives 1.2345, shown as 1.2万人关注). 10000 itself is not
                // above the limit and shows as 10000人关注.
                int collectNum = supplierInfo.collectNum;
                if (collectNum > 10000) {
                    if (collectNum % 10000 == 0) {
                        mTvCollectCount.setText((collectNum / 10000) + "万人关注");
                    } else {
                        String str = (collectNum / 10000f) + "";
                        String substring = str.substring(0, str.indexOf('.') + 2);
                        mTvCollectCount.setText(substring + "万人关注");
                    }
                } else {
                    mTvCollectCount.setText(supplierInfo.collectNum + "人关注");
                }

                if (!TextUtils.isEmpty(supplierRating.getMajorGrade())) {
                    mTvStoreMajorGrade.setText(supplierRating.getMajorGrade());
                }
                if (!TextUtils.isEmpty(supplierRating.getEfficiencyGrade())) {
                    mTvStoreEfficiencyGrade.setText(supplierRating.getEfficiencyGrade());
                }
                if (!TextUtils.isEmpty(supplierRating.getServiceGrade())) {
                    mTvStoreServiceGrade.setText(supplierRating.getServiceGrade());
                }

                // Opens the shop page for this supplier's code with a right-to-left slide; context
                // must be an AppCompatActivity for the transition call.
                mBtnStore.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        String code = supplierInfo.getCode();
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_SUPPLIERCODE", code);
                        Intent intent = new Intent(context, ShopDetailActivityV2.class);
                        if (bundle != null) {
                            intent.putExtras(bundle);
                        }
                        context.startActivity(intent);
                        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    }
                });

                mBtnIm.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        imListener.onImClick();
                    }
                });
            }
        }

        /**
         * Implemented by whatever handles the chat button; bindHolder passes the product detail
         * activity.
         */
        public interface ImClickListener {
            void onImClick();
        }

        public void setImListener(ImClickListener listener) {
            this.imListener = listener;
        }
    }

    IndexCallback listener;

    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }

    /**
     * Must be set before the recommend row binds, since it is handed to the tab view only at bind
     * time.
     */
    HorizontalTabView.HorizontalTabListener tabListener;

    public void setTabListener(HorizontalTabView.HorizontalTabListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Receives the evaluation and show-all clicks; while it is null, those clicks do nothing.
     */
    DetailActionListener evaluationListener;

    public void setEvaluationListener(DetailActionListener listener) {
        this.evaluationListener = listener;
    }

    /**
     * Callbacks for the evaluation row (row tap and show-all text) and for the recommend row's
     * show-all text.
     */
    public interface DetailActionListener {
        void onEvaluationClick();
        void onRecommendAllClick();
    }
}
