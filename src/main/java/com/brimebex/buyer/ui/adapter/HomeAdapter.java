/*
 * Feeds a fixed four-row home list to a RecyclerView. Position 0 is a row of category shortcuts
 * plus a more entry, 1 is four image shortcuts, 2 is a FieldViewHolder given the recommend list,
 * and 3 is a column of service cards built from the services list. getItemViewType maps position
 * to type, createHolder inflates the matching layout and holder, and bindHolder picks what to bind
 * by the holder's class. Shortcut clicks pass a named category to the HomeListener through the
 * shared clickFilter, while service cards open ProductDetailActivityV2 through the context, which
 * must be a BaseActivity.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.model.HomeRecommend;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.viewholder.FieldViewHolder;
import com.brimebex.buyer.util.OnceCallGuard;
import com.brimebex.buyer.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表加载适配器
 */

public class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Both lists start empty, so a bind before updateData runs on empty lists rather than null;
     * updateData replaces them with the caller's own list objects.
     */
    private List<HomeRecommend> recommends = new ArrayList<>();
    private List<ServiceBean> services = new ArrayList<>();

    private Context context;

    /**
     * Set through setListener. The shortcut handlers and the service more label call it without a
     * null check, so it must be set before the user can tap.
     */
    private HomeListener listener;

    /**
     * Shared by both shortcut rows, which pass the clicked view's id as the key.
     */
    protected OnceCallGuard clickFilter;

    /**
     * The cast holds because every holder createHolder builds is a BaseViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HomeAdapter(Context context) {
        this.context = context;
        clickFilter = new OnceCallGuard();
    }

    /**
     * notifyDataSetChanged rebinds all four rows, including the two whose content does not depend
     * on these lists.
     */
    public void updateData(List<HomeRecommend> recommends, List<ServiceBean> services) {
        this.recommends = recommends;
        this.services = services;
        notifyDataSetChanged();
    }


    public
    @NonNull
    BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new HomeTopViewHolder(LayoutInflater.from(context).inflate(R.layout.list_home_top, parent, false));
                break;
            case 1:
                holder = new HotViewHolder(LayoutInflater.from(context).inflate(R.layout.list_home_hot, parent, false));
                break;
            case 2:
                holder = new FieldViewHolder(LayoutInflater.from(context).inflate(R.layout.list_home_field, parent, false), context);
                break;
            case 3:
                // The service holder gets the adapter context, which it uses to inflate cards,
                // read a dimension and open the product page.
                holder = new RecommendServiceListViewHolder(LayoutInflater.from(context).inflate(R.layout.list_home_service, parent, false), context);
                break;
        }
        return holder;
    }

    /**
     * Holders are matched by class, not by position, so which row's data is bound follows from the
     * holder type alone.
     */
    public void bindHolder(@NonNull BaseViewHolder holde, int position) {
        if (holde instanceof HomeTopViewHolder) {
            HomeTopViewHolder viewHolder = (HomeTopViewHolder) holde;
            viewHolder.bindTop();
        } else if (holde instanceof HotViewHolder) {
            // static content, nothing to bind
        } else if (holde instanceof FieldViewHolder) {
            FieldViewHolder viewHolder = (FieldViewHolder) holde;
            viewHolder.bindRecommends(recommends);
        } else if (holde instanceof RecommendServiceListViewHolder) {
            RecommendServiceListViewHolder viewHolder = (RecommendServiceListViewHolder) holde;
            viewHolder.bindServices(this.services);
        }
    }

    public void setListener(HomeListener listener) {
        this.listener = listener;
    }


    public interface HomeListener {
        void onCategoryClicked(HomeCategoryBean model);
        void onHomeMoreClicked();
        void onServiceMoreClicked();
    }

    /**
     * The count is always four, however many recommends or services are loaded, so empty lists
     * still produce all four rows.
     */
    @Override
    public int getItemCount() {
        return 4;
    }

    /**
     * Positions 0, 1 and 2 each get their own type, and every position from 3 up gets type 3; with
     * four items, position 3 is the service list.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    public class HomeTopViewHolder extends BaseViewHolder {

        @OnClick({R.id.ly_law, R.id.ly_company, R.id.ly_lab, R.id.ly_eco, R.id.ly_more})
        public void onViewClicked(View view) {
            // The click is dropped whenever clickFilter.isRapidRepeat reports true for this view id.
            if (clickFilter.isRapidRepeat(view.getId())) return;

            // Each category view fills this bean with a fixed display name and category id before
            // handing it to onCategoryClicked. A tap on ly_company, for example, sends id 111. The
            // more entry calls onHomeMoreClicked and does not pass the bean.
            HomeCategoryBean bean = new HomeCategoryBean();
            switch (view.getId()) {
                case R.id.ly_law:
                    bean.setName("诉讼类");
                    bean.setCategoryId(56);
                    listener.onCategoryClicked(bean);
                    break;
                case R.id.ly_company:
                    bean.setName("企业类");
                    bean.setCategoryId(111);
                    listener.onCategoryClicked(bean);
                    break;
                case R.id.ly_lab:
                    bean.setName("劳动类");
                    bean.setCategoryId(22);
                    listener.onCategoryClicked(bean);
                    break;
                case R.id.ly_eco:
                    bean.setName("经济类");
                    bean.setCategoryId(101);
                    listener.onCategoryClicked(bean);
                    break;
                case R.id.ly_more:
                    listener.onHomeMoreClicked();
                    break;
            }
        }

        public HomeTopViewHolder(View itemView) {
            super(itemView);
        }

        public void bindTop() {
        }
    }

    /**
     * Row of four image shortcuts. Its only behaviour is the click handler below, and bindHolder
     * binds nothing for it.
     */
    public class HotViewHolder extends BaseViewHolder {
        @OnClick({R.id.iv_first, R.id.iv_second, R.id.iv_third, R.id.iv_fourth})
        public void onViewClicked(View view) {
            if (clickFilter.isRapidRepeat(view.getId())) return;

            HomeCategoryBean bean = new HomeCategoryBean();
            // Each image maps to one fixed name and category id; iv_third, for example, sends 124.
            // An id outside these four does nothing.
            switch (view.getId()) {
                case R.id.iv_first:
                    bean.setName("法律文书");
                    bean.setCategoryId(39);
                    listener.onCategoryClicked(bean);
                    break;
                case R.id.iv_second:
                    bean.setName("婚姻家事");
                    bean.setCategoryId(1);
                    listener.onCategoryClicked(bean);
                    break;
                case R.id.iv_third:
                    bean.setName("知识产权");
                    bean.setCategoryId(124);
                    listener.onCategoryClicked(bean);
                    break;
                case R.id.iv_fourth:
                    bean.setName("债权债务");
                    bean.setCategoryId(86);
                    listener.onCategoryClicked(bean);
                    break;
            }
        }


        public HotViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Service list row. The container and the more label come from the view binding, and
     * bindServices rebuilds the cards inside the container on each bind.
     */
    public class RecommendServiceListViewHolder extends BaseViewHolder {
        @BindView(R.id.ll_recommend)
        LinearLayout mFlRecommendService;
        @BindView(R.id.tv_more)
        TextView mTvMore;
        /**
         * The adapter's context. It inflates each card and, cast to BaseActivity, opens the
         * product page.
         */
        private Context context;


        public RecommendServiceListViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindServices(List<ServiceBean> services) {
            // The more label's listener is set again on every bind, replacing the previous one.
            mTvMore.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    listener.onServiceMoreClicked();
                }
            });
            // A null or empty services list skips the rebuild, so the container keeps whatever
            // children it already had.
            if (services != null && services.size() > 0) {
                // Clearing first keeps a rebind from appending a second copy of every card.
                mFlRecommendService.removeAllViews();
                for (int i = 0; i < services.size(); i++) {
                    ServiceBean service = services.get(i);

                    // Each card is inflated fresh, using the container for layout parameters but
                    // not attached, so it starts from the layout's defaults and is added at the
                    // end of the loop.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_inculd_recommend_service, mFlRecommendService, false);
                    ImageView ivLogo = view.findViewById(R.id.iv_service_logo);
                    TextView tvServiceName = view.findViewById(R.id.tv_service_name);
                    TextView tvServiceRegion = view.findViewById(R.id.tv_service_region);
                    TextView tvServicePrice = view.findViewById(R.id.tv_service_price);
                    RelativeLayout rlLawyer = view.findViewById(R.id.rl_lawyer);
                    RelativeLayout rlShop = view.findViewById(R.id.rl_shop);
                    TextView tvLawyerName = view.findViewById(R.id.tv_lawyer_name);
                    TextView tvYear = view.findViewById(R.id.tv_year);
                    TextView tvShopName = view.findViewById(R.id.tv_shop_name);

                    // A cover with a non-empty file path is loaded through Glide with the
                    // application instance, showing the placeholder until it arrives. Otherwise
                    // the placeholder image is set directly.
                    if (service.getCover() != null && !TextUtils.isEmpty(service.getCover().getFilePath())) {
                        Glide.with(TApplication.getInstance())
                                .load(service.getCover().getFilePath())
                                .placeholder(R.mipmap.img_service_photo_no)
                                .centerCrop()
                                .into(ivLogo);
                    } else {
                        ivLogo.setImageResource(R.mipmap.img_service_photo_no);
                    }
                    if (!TextUtils.isEmpty(service.getTitle())) {
                        tvServiceName.setText(service.getTitle());
                    }
                    if (!TextUtils.isEmpty(service.city)) {
                        tvServiceRegion.setText(service.city);
                    } else {
                        tvServiceRegion.setText("-");
                    }
                    // When interview is 1, a fixed text replaces the price. Otherwise a null price
                    // leaves the field as inflated.
                    if (service.interview == 1) {
                        tvServicePrice.setText("面议");
                    } else {
                        if (service.getPrice() != null) {
                            String price = service.getPrice();
                            // The price is prefixed with the ¥ sign, so "199" becomes "¥199". It
                            // is passed to TextHelper.applySizeSpans with that symbol and the
                            // textSize_12 dimension in pixels.
                            String[] symbols = {"\u00a5"};
                            tvServicePrice.setText(TextHelper.applySizeSpans("\u00a5" + price,
                                    symbols, context.getResources().getDimensionPixelOffset(R.dimen.textSize_12)));
                        }
                    }
                    // Both supplier panels start hidden. The branch below shows only the lawyer
                    // panel, and the shop panel stays hidden on every card.
                    rlLawyer.setVisibility(View.GONE);
                    rlShop.setVisibility(View.GONE);

                    // supplierInfo is read without a null check, so every service needs one. Type
                    // 1 shows the name and the practice year followed by a suffix. Any other type
                    // shows only the name and hides the year line.
                    if (service.supplierInfo.type == 1) {
                        rlLawyer.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(service.supplierInfo.name)) {
                            tvLawyerName.setText(service.supplierInfo.name);
                        }
                        if (!TextUtils.isEmpty(service.supplierInfo.practiceYear)) {
                            tvYear.setText(service.supplierInfo.practiceYear + "年");
                        }
                    } else {
                        rlLawyer.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(service.supplierInfo.name)) {
                            tvLawyerName.setText(service.supplierInfo.name);
                        }
                        tvYear.setVisibility(View.GONE);
                    }
                    // The service is stored on the card so the click handler reads it back from
                    // the clicked view rather than from the loop.
                    view.setTag(service);
                    view.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            // The tagged service's product code is passed under KEY_PRODUCTCODE.
                            // If the context is not a BaseActivity, the cast below throws.
                            ServiceBean s = (ServiceBean) v.getTag();
                            String productCode = s.getProductCode();
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_PRODUCTCODE", productCode);
                            ((BaseActivity) context).openActivityWithExtras(ProductDetailActivityV2.class, bundle);
                        }
                    });
                    mFlRecommendService.addView(view);


                }

            }
        }

    }

}
