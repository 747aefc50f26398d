/*
 * Feeds the account page's RecyclerView from a MineBean and a list of member customers, and turns
 * taps on its rows into screen launches through the hosting activity. updateData stores the data
 * and redraws the list. getItemCount reports one row once a MineBean is set and none before, and
 * getItemViewType returns 0, so that row is built as the head holder. On every bind the head
 * holder fills in the avatar, nickname, counters and two order grids, and it sends clicks either
 * to activities or to the address and nickname callbacks that the owner registers.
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.OnceCallGuard;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.MemberCustomerBean;
import com.brimebex.buyer.model.MineBean;
import com.brimebex.buyer.model.MineOrderBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.SettingBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.distribution.myservice.MyserivceActivity;
import com.brimebex.buyer.ui.distribution.workorder.SubmitWorkOrderActivity;
import com.brimebex.buyer.ui.listener.ActionCallback;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.account.setting.SettingActivity;
import com.brimebex.buyer.ui.main.account.suppliercollection.SupplierCollectionActivity;
import com.brimebex.buyer.ui.main.account.trail.MyTrailActivity;
import com.brimebex.buyer.ui.main.collect.collection.CollectionMainActivity;
import com.brimebex.buyer.ui.main.invoice.MainInvoiceListActivity;
import com.brimebex.buyer.ui.main.order.AfterSalesActivity;
import com.brimebex.buyer.ui.main.order.OrderListActivity;
import com.brimebex.buyer.ui.main.productsetorder.ProductSetOrderListActivity;
import com.brimebex.buyer.widget.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor's context is cast to BaseActivity to open screens and to MainActivity for the
 * promotion-center tap, so it must be an activity of those types. Any other Context fails with
 * ClassCastException on the first such tap.
 */
public class MineAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until the first updateData; while it is null getItemCount returns 0, so no row is
     * created.
     */
    private MineBean mineBean;
    /**
     * Service rows read this list at adapter position minus one, so position 1 maps to index 0.
     */
    private List<ServiceBean> serviceList = new ArrayList<>();
    /**
     * Cleared and refilled in place by updateData, so the reference handed to the head holder on
     * each bind stays the same list object.
     */
    private List<MemberCustomerBean> memberCustomerList = new ArrayList<>();
    private ActionCallback loadMoreListener;
    private IndexCallback itemClickListener;
    protected OnceCallGuard guard;
    private boolean loading = false;
    /**
     * Read by the head holder on every bind to show or hide the submit-demand button and its
     * divider line.
     */
    private boolean submitDemandVisible = true;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder builds only BaseViewHolder subclasses.
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MineAdapter(Context context) {
        this.context = context;
        guard = new OnceCallGuard();
    }

    /**
     * settingBean and its memberCustomers list must both be non-null, because addAll reads the
     * list directly. notifyDataSetChanged then rebinds the head row with the new data.
     */
    public void updateData(MineBean mineBean, List<ServiceBean> serviceList, SettingBean settingBean) {
        this.mineBean = mineBean;
        // Clearing before addAll keeps a repeated update from adding the same customers twice.
        memberCustomerList.clear();
        memberCustomerList.addAll(settingBean.memberCustomers);
        notifyDataSetChanged();
    }

    public void setSubmitDemandVisible(boolean visible) {
        this.submitDemandVisible = visible;
        // Refreshing the list makes the head row rebind, so the visibility change shows at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, so createItemViewHolder builds the head holder for each
        // row.
        return 0;
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Types map as follows: 0 is the head, 1 and 4 are service rows on two different layouts,
        // 2 is the load-more row and 3 is the end row.
        switch (viewType) {
            // 个人中心
            case 0:
                holder = new MineHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_mine_head, parent, false));
                break;
            case 1:
                holder = new ServiceListViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_mine_service, parent, false), context);
                break;
            case 2:
                holder = new MoreViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_shop_more, parent, false));
                break;
            case 3:
                holder = new EndViewHolder2(LayoutInflater.from(context).inflate(R.layout.list_item_end, parent, false));
                break;
            case 4:
                // Same holder class as case 1 but inflated from the top-item layout, so
                // bindItemViewHolder treats both types alike.
                holder = new ServiceListViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_mine_service_top, parent, false), context);
                break;
        }
        return holder;
    }

    public void bindItemViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by view type, so types 1 and 4 share the
        // service branch and types 3 and other holders bind nothing.
        if (holder instanceof MineHeadViewHolder) {
            ((MineHeadViewHolder) holder).bindData(mineBean, memberCustomerList);
        } else if (holder instanceof ServiceListViewHolder) {
            // Position 0 is the head, so position p shows serviceList.get(p - 1). With three
            // services, position 1 uses the one-argument bindData and gets the top style, position
            // 3 equals the size and gets the bottom style, and position 2 gets the middle style.
            // With a single service, position 1 matches the first branch and gets the top style.
            if (position == 1) {
                ((ServiceListViewHolder) holder).bindData(serviceList.get(position - 1));
            } else if (position == serviceList.size()) {
                ((ServiceListViewHolder) holder).bindData(serviceList.get(position - 1), true);
            } else {
                ((ServiceListViewHolder) holder).bindData(serviceList.get(position - 1), false);
            }
            holder.setOnRecyclerViewItemClickListener(itemClickListener);
        } else if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).setLoadMoreListener(loadMoreListener);
        }
    }

    @Override
    public int getItemCount() {
        // Keeps the RecyclerView empty until the first updateData, so the head holder never binds
        // without data.
        if (mineBean == null) {
            return 0;
        }
        return 1;
    }

    public void setLoadMoreListener(ActionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnRecyclerViewItemClickListener(IndexCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Called directly when the address entry is tapped, so it must be set before that tap;
     * onViewClicked does not check it for null.
     */
    private AddressClickListener addressClickListener;

    public void setonAddressClickListener(AddressClickListener addressClickListener) {
        this.addressClickListener = addressClickListener;
    }


    /**
     * Called directly when the nickname is tapped, so it must be set before that tap.
     */
    private MineNameClickListener mineNameClickListener;

    public void setOnMineNameClickListener(MineNameClickListener mineNameClickListener) {
        this.mineNameClickListener = mineNameClickListener;
    }


    /**
     * The header row of the account page. It is an inner class because it reads the adapter's
     * context, submitDemandVisible and the two click callbacks.
     */
    public class MineHeadViewHolder extends BaseViewHolder {
        /**
         * Separate from the adapter's field of the same name. bindData sets it, and
         * initWorkbenchGrid then reads it for the badge counts.
         */
        private MineBean mineBean = null;

        private MineOrderAdapter orderAdapter;
        //工作台图标
        private int[] workbenchIcons = {R.mipmap.ico_pay, R.mipmap.ico_mine_service, R.mipmap.ico_com, R.mipmap.ico_eva, R.mipmap.ico_refund};
        /**
         * Paired by index with selfOrderTitles; the loop in initSelfOrderGrid runs over this
         * array's length, so the titles array must be at least as long.
         */
        private int[] selfOrderIcons = {R.mipmap.ico_selforder_nopay, R.mipmap.ico_selforder_haspay, R.mipmap.ico_selforder_close};
        //工作台标题
        private String[] workbenchTitles = {"待付款", "待服务", "待确认", "待评价", "退款/售后"};
        private String[] selfOrderTitles = {"待付款", "已付款", "已关闭"};
        //用户头像
        @BindView(R.id.civ_mine_user_logo)
        CircleImageView civMineUserLogo;
        //用户昵称
        @BindView(R.id.tv_mine_user_nickname)
        TextView tvMineUserNickname;
        //收藏
        @BindView(R.id.tv_mine_collect_count)
        TextView tvMineCollectCount;
        //足迹
        @BindView(R.id.tv_mine_visit_count)
        TextView tvMineVisitCount;
        //关注
        @BindView(R.id.tv_mine_attention_count)
        TextView tvMineAttentionCount;
        //工作台--我的订单
        @BindView(R.id.gv_workbench_myorder)
        GridView gvWorkbenchMyorder;
        //自营商品
        @BindView(R.id.mine_self_order_gv)
        GridView gvSelfOrder;
        //提交需求
        @BindView(R.id.mine_submit_demand_tv)
        FrameLayout btnMineSubmitDeamand;
        @BindView(R.id.mine_submit_demand_line)
        View mMineSubmitDemandLine;

        public MineHeadViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing when mineBean is null, which leaves whatever the recycled row last showed.
         * Otherwise both grids are rebuilt on every bind, before any text is set.
         */
        public void bindData(MineBean mineBean, List<MemberCustomerBean> memberCustomerList) {
            if (mineBean != null) {
                this.mineBean = mineBean;
                initWorkbenchGrid();
                initSelfOrderGrid();
                // getMemberInfo must be non-null. A missing portrait or an empty path falls back
                // to the default head image, which also resets a recycled row.
                if (this.mineBean.getMemberInfo().getPortrait() != null && !TextUtils.isEmpty(this.mineBean.getMemberInfo().getPortrait().getFilePath())) {
                    ImageLoader2.loadCenterCrop(TApplication.getInstance(), this.mineBean.getMemberInfo().getPortrait().getFilePath(), civMineUserLogo);
                } else {
                    civMineUserLogo.setImageResource(R.mipmap.ico_head_lawyer_no);
                }
                //判断customer列表是否为空
                if (memberCustomerList != null && memberCustomerList.size() > 0) {
                    for (MemberCustomerBean memberCustomerBean : memberCustomerList) {
                        if (memberCustomerBean.isDefault == 1) {
                            tvMineUserNickname.setText(memberCustomerBean.customerName);
                        }
                    }
                } else {
                    tvMineUserNickname.setText(this.mineBean.getMemberInfo().getNickname());
                }

                // getCollectBadges must be non-null. Concatenating with "" makes each count a
                // String, so setText shows it as text rather than treating a number as a resource
                // id.
                tvMineAttentionCount.setText("" + this.mineBean.getCollectBadges().getSupplierCollectCount());
                tvMineCollectCount.setText("" + this.mineBean.getCollectBadges().getProductCollectCount());
                tvMineVisitCount.setText("" + this.mineBean.getCollectBadges().getViewCount());
                // Both views follow the adapter flag together, so the button is never shown
                // without its divider or hidden with the divider left visible.
                if (submitDemandVisible) {
                    btnMineSubmitDeamand.setVisibility(View.VISIBLE);
                    mMineSubmitDemandLine.setVisibility(View.VISIBLE);
                } else {
                    btnMineSubmitDeamand.setVisibility(View.GONE);
                    mMineSubmitDemandLine.setVisibility(View.GONE);
                }
            }
        }

        /**
         * 自营订单
         */
        private void initSelfOrderGrid() {
            // The list is filled after it is handed to the grid's adapter, and the
            // notifyDataSetChanged call below makes the grid show the three entries.
            List<MineOrderBean> list = new ArrayList<MineOrderBean>();
            MineOrderAdapter orderAdapter = new MineOrderAdapter(context, list);
            gvSelfOrder.setAdapter(orderAdapter);
            for (int i = 0; i < selfOrderIcons.length; i++) {
                MineOrderBean item = new MineOrderBean();
                item.setMsgcount(0);
                item.setName(selfOrderTitles[i]);
                item.setPic(selfOrderIcons[i]);
                list.add(item);
            }
            orderAdapter.notifyDataSetChanged();
            gvSelfOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    // Grid slots 0, 1 and 2 open the self-order list with KEY_INDEX 1, 2 and 3
                    // (the slot plus one); any other slot opens it with an empty bundle.
                    switch (position) {
                        case 0:
                            bundle.putInt("KEY_INDEX", 1);
                            break;
                        case 1:
                            bundle.putInt("KEY_INDEX", 2);
                            break;
                        case 2:
                            bundle.putInt("KEY_INDEX", 3);
                            break;
                    }
                    ((BaseActivity) context).openActivityWithExtras(ProductSetOrderListActivity.class, bundle);
                }
            });
        }


        private void initWorkbenchGrid() {
            List<MineOrderBean> list = new ArrayList<MineOrderBean>();
            // A new adapter and list are made on every bind, replacing the grid's previous
            // adapter, so stale badge counts never linger.
            orderAdapter = new MineOrderAdapter(context, list);
            gvWorkbenchMyorder.setAdapter(orderAdapter);
            // bindData sets mineBean to a non-null value before calling here, so on that path the
            // badge branch runs; the zero-count branch covers a call made before any data arrives.
            if (mineBean == null) {
                for (int i = 0; i < workbenchIcons.length; i++) {
                    MineOrderBean item = new MineOrderBean();
                    item.setMsgcount(0);
                    item.setName(workbenchTitles[i]);
                    item.setPic(workbenchIcons[i]);
                    list.add(item);
                }
            } else {
                for (int i = 0; i < workbenchIcons.length; i++) {
                    MineOrderBean item = new MineOrderBean();
                    item.setName(workbenchTitles[i]);
                    item.setPic(workbenchIcons[i]);
                    // Badge counts come from getOrderBadges slot by slot, in the same order as the
                    // titles: unpaid, undelivered, unconfirmed and unevaluated. Slot 4 always
                    // shows 0.
                    switch (i) {
                        case 0:
                            item.setMsgcount(mineBean.getOrderBadges().getUnpayedCount());
                            break;
                        case 1:
                            item.setMsgcount(mineBean.getOrderBadges().getUndeliveredCount());
                            break;
                        case 2:
                            item.setMsgcount(mineBean.getOrderBadges().getUnconfirmCount());
                            break;
                        case 3:
                            item.setMsgcount(mineBean.getOrderBadges().getUnevaluateCount());
                            break;
                        case 4:
                            item.setMsgcount(0);
                            break;
                    }
                    list.add(item);
                }
            }
            // This replaces the click listener that the binding attached to the avatar at
            // construction. An avatar tap therefore opens settings instead of reaching
            // onViewClicked, and the listener is set again on every bind.
            civMineUserLogo.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    ((BaseActivity) context).openActivity(SettingActivity.class);
                }
            });
            orderAdapter.notifyDataSetChanged();
            //工作台--我的订单
            gvWorkbenchMyorder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Bundle bundle = new Bundle();
                    // Slots 0 to 3 open the order list with KEY_INDEX set to the slot plus one, so
                    // slot 2 passes 3. Slot 4 opens the after-sales screen with no extras.
                    switch (i) {
                        case 0:
                            bundle.putInt("KEY_INDEX", 1);
                            ((BaseActivity) context).openActivityWithExtras(OrderListActivity.class, bundle);
                            break;
                        case 1:
                            bundle.putInt("KEY_INDEX", 2);
                            ((BaseActivity) context).openActivityWithExtras(OrderListActivity.class, bundle);
                            break;
                        case 2:
                            bundle.putInt("KEY_INDEX", 3);
                            ((BaseActivity) context).openActivityWithExtras(OrderListActivity.class, bundle);
                            break;
                        case 3:
                            bundle.putInt("KEY_INDEX", 4);
                            ((BaseActivity) context).openActivityWithExtras(OrderListActivity.class, bundle);
                            break;
                        case 4:
                            ((BaseActivity) context).openActivity(AfterSalesActivity.class);
                            break;
                    }
                }
            });
        }

        /**
         * Receives taps on these ids through the binding class. The submit-demand, nickname,
         * address and promotion ids each have a case below; the avatar id has none, so a tap
         * routed here from it does nothing.
         */
        @OnClick({R.id.lly_workbench_check_order, R.id.ly_mine_collect, R.id.ly_mine_visit,
                R.id.ly_mine_attention, R.id.mine_self_order_more_tv, R.id.mine_my_service_tv,
                R.id.fl_invoice, R.id.fl_address, R.id.fl_mine_promotion_center, R.id.tv_mine_user_nickname, R.id.mine_submit_demand_tv,
                R.id.civ_mine_user_logo})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.lly_workbench_check_order://检查订单
                    ((BaseActivity) context).openActivity(OrderListActivity.class);
                    break;
                case R.id.ly_mine_collect://跳转到商品收藏界面
                    ((BaseActivity) context).openActivity(CollectionMainActivity.class);
                    break;
                case R.id.ly_mine_visit://我的足迹
                    ((BaseActivity) context).openActivity(MyTrailActivity.class);
                    break;
                case R.id.ly_mine_attention://我关注的供应商
                    ((BaseActivity) context).openActivity(SupplierCollectionActivity.class);
                    break;
                case R.id.mine_self_order_more_tv://自营商品更多订单
                    ((BaseActivity) context).openActivity(ProductSetOrderListActivity.class);
                    break;
                case R.id.mine_my_service_tv://我的服务
                    ((BaseActivity) context).openActivity(MyserivceActivity.class);
                    break;
                case R.id.fl_invoice://发票
                    ((BaseActivity) context).openActivity(MainInvoiceListActivity.class);
                    break;
                case R.id.fl_mine_promotion_center:
                    ((MainActivity) context).reloadData();
                    break;
                case R.id.fl_address://地址
                    // Hands the tap to the owner's callback, which throws NullPointerException if
                    // setonAddressClickListener was never called.
                    addressClickListener.onAddressClick();
                    break;
                case R.id.tv_mine_user_nickname:
                    // Throws NullPointerException if setOnMineNameClickListener was never called.
                    mineNameClickListener.onMineNameClick();
                    break;
                case R.id.mine_submit_demand_tv://提交需求
                    ((BaseActivity) context).openActivity(SubmitWorkOrderActivity.class);
                    break;
            }
        }
    }

    /**
     * A service entry row used for view types 1 and 4. Both bindData forms show the lawyer block
     * and hide the shop block.
     */
    public class ServiceListViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_service_logo)
        ImageView mIvServiceLogo;
        @BindView(R.id.tv_service_name)
        TextView mTvServiceName;
        @BindView(R.id.tv_service_region)
        TextView mTvServiceRegion;
        @BindView(R.id.tv_service_price)
        TextView mTvServicePrice;
        @BindView(R.id.rl_lawyer)
        RelativeLayout rlLawyer;
        @BindView(R.id.rl_shop)
        RelativeLayout rlShop;
        @BindView(R.id.tv_lawyer_name)
        TextView tvLawyerName;
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_bottom_line)
        TextView tvBottomLine;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        /**
         * Holds its own reference to the context for the resource lookups in bindData.
         */
        private Context context;

        public ServiceListViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * The one-argument form styles the row as the first of its group, with a top-rounded
         * background and a visible bottom divider.
         */
        public void bindData(ServiceBean serviceBean) {
            if (serviceBean != null) {
                if (serviceBean.getCover() != null && !TextUtils.isEmpty(serviceBean.getCover().getFilePath())) {
                    Glide.with(TApplication.getInstance()).load(serviceBean.getCover().getFilePath())
                            .placeholder(R.mipmap.img_service_photo_no).centerCrop().into(mIvServiceLogo);
                } else {
                    mIvServiceLogo.setImageResource(R.mipmap.img_service_photo_no);
                }
                // Title, city and price are written only when present, so for any empty field a
                // recycled row keeps the previous entry's text.
                if (!TextUtils.isEmpty(serviceBean.getTitle())) {
                    mTvServiceName.setText(serviceBean.getTitle());
                }
                if (!TextUtils.isEmpty(serviceBean.city)) {
                    mTvServiceRegion.setText(serviceBean.city);
                }
                // interview == 1 shows the fixed negotiable label instead of a price. Otherwise a
                // non-null price becomes "¥ " plus the value, and that string is passed to
                // TextHelper.createSizedText along with the "¥" marker and the textSize_12
                // dimension.
                if (serviceBean.interview==1) {
                    mTvServicePrice.setText("面议");
                } else if (serviceBean.getPrice() != null) {
                    String value = serviceBean.getPrice();
                    mTvServicePrice.
                            setText(TextHelper.createSizedText("¥ " + value, "¥", context.getResources().getDimensionPixelOffset(R.dimen.textSize_12)));
                }
                rlShop.setVisibility(View.GONE);
                rlLawyer.setVisibility(View.VISIBLE);
                // supplierInfo must be non-null for every service entry, because it is read
                // without a check.
                if (!TextUtils.isEmpty(serviceBean.supplierInfo.name)) {
                    tvLawyerName.setText(serviceBean.supplierInfo.name);
                }
                // An empty practice year, or one equal to "0", hides the year label; a value of
                // "5" shows as "5年".
                if (!TextUtils.isEmpty(serviceBean.supplierInfo.practiceYear) && !serviceBean.supplierInfo.practiceYear.equals("0")) {
                    tvYear.setText(serviceBean.supplierInfo.practiceYear + "年");
                    tvYear.setVisibility(View.VISIBLE);
                } else {
                    tvYear.setVisibility(View.GONE);
                }
                //设置区分
                itemView.setBackgroundResource(R.drawable.shape_home_white_8dp_top);
                tvBottomLine.setVisibility(View.VISIBLE);
            }
        }

        /**
         * isLast picks the bottom-rounded background and hides the divider; false gives a plain
         * white background with the divider, for rows in the middle of the group.
         */
        public void bindData(ServiceBean serviceBean, boolean isLast) {
            if (serviceBean != null) {
                if (serviceBean.getCover() != null && !TextUtils.isEmpty(serviceBean.getCover().getFilePath())) {
                    Glide.with(TApplication.getInstance()).load(serviceBean.getCover().getFilePath())
                            .placeholder(R.mipmap.img_service_photo_no).centerCrop().into(mIvServiceLogo);
                } else {
                    mIvServiceLogo.setImageResource(R.mipmap.img_service_photo_no);
                }
                if (!TextUtils.isEmpty(serviceBean.getTitle())) {
                    mTvServiceName.setText(serviceBean.getTitle());
                }
                if (!TextUtils.isEmpty(serviceBean.city)) {
                    mTvServiceRegion.setText(serviceBean.city);
                }
                if (serviceBean.interview==1) {
                    mTvServicePrice.setText("面议");
                } else if (serviceBean.getPrice() != null) {
                    String value = serviceBean.getPrice();
                    mTvServicePrice.
                            setText(TextHelper.createSizedText("¥ " + value, "¥", context.getResources().getDimensionPixelOffset(R.dimen.textSize_12)));
                }
                rlShop.setVisibility(View.GONE);
                rlLawyer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(serviceBean.supplierInfo.name)) {
                    tvLawyerName.setText(serviceBean.supplierInfo.name);
                }
                if (!TextUtils.isEmpty(serviceBean.supplierInfo.practiceYear) && !serviceBean.supplierInfo.practiceYear.equals("0")) {
                    tvYear.setVisibility(View.VISIBLE);
                    tvYear.setText(serviceBean.supplierInfo.practiceYear + "年");
                } else {
                    tvYear.setVisibility(View.GONE);
                }
                // Both the background and the divider are set on every bind, so a recycled row
                // never keeps the previous position's style.
                if (isLast) {
                    itemView.setBackgroundResource(R.drawable.shape_home_white_8dp_bottom);
                    tvBottomLine.setVisibility(View.GONE);
                } else {
                    itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    tvBottomLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The load-more row: a click runs BaseViewHolder's own click handling first and then the
     * registered ActionCallback, if one is set.
     */
    static class MoreViewHolder extends BaseViewHolder {
        ActionCallback loadMoreListener;

        public MoreViewHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            if (loadMoreListener != null)
                loadMoreListener.onAction();
        }

        public void setLoadMoreListener(ActionCallback loadMoreListener) {
            this.loadMoreListener = loadMoreListener;
        }
    }

    /**
     * The end-of-list row; it has no data to bind.
     */
    static class EndViewHolder2 extends BaseViewHolder {

        public EndViewHolder2(View itemView) {
            super(itemView);
        }
    }

    // 我的信息,地址回掉
    public interface AddressClickListener {
        /**
         * Implemented by the page that owns the adapter and called when the address entry is
         * tapped.
         */
        void onAddressClick();
    }

    // 昵称点击回掉
    public interface MineNameClickListener {
        /**
         * Implemented by the page that owns the adapter and called when the nickname text is
         * tapped.
         */
        void onMineNameClick();
    }
}
