/*
 * Shows one shop's detail page: the shop header and its service list in a RecyclerView, under a
 * search toolbar that fades from transparent to opaque as the list scrolls. initViews reads the
 * supplier code from the intent, wires up the list and a scroll listener, then asks
 * ShopDetailPresenter for the detail, the services and the service groups. The presenter answers
 * through the ShopDetailView callbacks, which store the results and push them to
 * ShopDetailAdapter. Two drop-down panels, service groups and qualifications, share one overlay
 * and the panelState field (0 none, 1 groups, 2 qualifications), and adapter and header callbacks
 * send item taps, collecting, consulting and load-more back to the presenter.
 */
package com.brimebex.buyer.ui.main.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.MoreGroupBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.ServiceGroupBean;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.ui.adapter.ShopDetailAdapter;
import com.brimebex.buyer.ui.listener.ActionCallback;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.search.ServiceSearchActivity;
import com.brimebex.buyer.ui.viewholder.ShopHeadViewHolder;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.util.DoubleClickUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ShopDetailActivity extends BaseActivity implements IndexCallback
        , ActionCallback, ShopDetailView, ShopHeadViewHolder .ShopHeadListener  {
    @BindView(R.id.rv_shop_detail)
    RecyclerView mRv;
    @BindView(R.id.iv_shop_head_back)
    ImageView mIvHeadBack;
    @BindView(R.id.iv_shop_head_share)
    ImageView mIvHeadShare;
    @BindView(R.id.ly_shop_head)
    LinearLayout mLlShopHead;
    @BindView(R.id.tv_search_head)
    TextView mTvSearchHead;
    @BindView(R.id.iv_shop_head)
    ImageView mIvSearchHead;
    @BindView(R.id.ly_shop_groups)
    LinearLayout mLyShopGroups;
    @BindView(R.id.str_group)
    ImageView mIvStrGroup;
    @BindView(R.id.block_view)
    View mBlockView;
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;

    @BindView(R.id.tv_service_group)
    TextView mTvServiceGroup;

    @BindView(R.id.fl_shop_search)
    FrameLayout mFlShopSearch;

    @BindView(R.id.ly_shop_qualifications)
    LinearLayout mLyQualification;

    @BindView(R.id.str_qual)
    ImageView mIvStrQual;

    @BindView(R.id.head_line)
    TextView mHeadLine;

    private LinearLayoutManager layoutManager;
    private ShopDetailAdapter adapter;
    private ShopDetailPresenter presenter;
    private ShopDetailBean shopDetail;
    private String supplierCode;

    /**
     * Holds every page of services received so far; showServices only appends, and refreshAdapter
     * hands the whole list to the adapter.
     */
    private List<ServiceBean> serviceList = new ArrayList<>();

    /**
     * Set by the scroll listener from the first child's height the first time it runs while still
     * zero; searchBarHeight is re-read from the toolbar on each scroll with a positive offset.
     */
    private int groupPanelHeight;
    private int searchBarHeight;
    private int firstItemHeight;
    private int panelState = 0;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so calls such as loadShopDetail need no cast, while the base
        // class receives the same instance.
        this.presenter = new ShopDetailPresenter(this);
        return this.presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }


    @Override
    protected void initViews() {
        // May be null if the launching intent lacks the extra; the loads below still receive it,
        // and only the visit log checks for an empty value.
        supplierCode = getIntent().getStringExtra("KEY_SUPPLIERCODE");
        setStatusBarLightMode(this, false);
        setTitle("店铺详情");

        layoutManager = new LinearLayoutManager(this);
        adapter = new ShopDetailAdapter(this);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        // mutate() gives this background its own state so the alpha changes do not alter other
        // views sharing the drawable; alpha 0 starts the toolbar fully transparent over the
        // header.
        mFlShopSearch.getBackground().mutate().setAlpha(0);

        int statusHeight;
        statusHeight = DensityUtils.getStatusBarHeight(this);

        // Adds the status bar height as top padding so the toolbar content starts below the status
        // bar.
        mFlShopSearch.setPadding(0, statusHeight, 0, 0);

        // Rebuilds an approximate total scroll offset on each scroll event, because the layout
        // manager only knows where the on-screen children are.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs once: while groupPanelHeight is still zero, the first child's height is
                // read and stored in both height fields.
                if (groupPanelHeight == 0) {
                    View firstItem = layoutManager.getChildAt(0);
                    groupPanelHeight = firstItem.getHeight();
                    firstItemHeight = groupPanelHeight;
                }
                // Prefers the first fully visible item; when none is fully visible, for example
                // one tall item filling the screen, it falls back to the first partly visible one.
                int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstPosition == RecyclerView.NO_POSITION) {
                    firstPosition = layoutManager.findFirstVisibleItemPosition();
                } else {
                    //当第一个可见的位置是3时，把移除屏幕的那条的高度加到childHeights中
                    if (firstPosition == 3 && layoutManager.findFirstVisibleItemPosition() == 2) {
                        View itemView = layoutManager.findViewByPosition(2);
                        childHeights.put(2, itemView.getHeight());
                    }
                }

                View childView = layoutManager.findViewByPosition(firstPosition);
                int scrollY;
                if (layoutManager.getChildCount() == 0 || childView == null) {
                    //没有可见条目时滑动距离为0
                    scrollY = 0;
                } else {
                    scrollY = -childView.getTop();
                    //滑动的总距离 = 之前各条目高度之和 + 第一个可见条目移出的部分
                    childHeights.put(firstPosition, childView.getHeight());
                    // Example: with heights 300 and 100 stored for positions 0 and 1 and item 2's
                    // top at 20, scrollY is -20 + 300 + 100 = 380; positions never recorded are
                    // skipped, so the sum can fall short of the real offset.
                    for (int i = 0; i < firstPosition; i++) {
                        if (childHeights.get(i) != null) {
                            scrollY += childHeights.get(i);
                        }
                    }
                }

                // Only a positive offset updates the look, and only after the shop detail has
                // loaded; the return to the top is handled in onScrollStateChanged.
                if (null != mFlShopSearch && shopDetail != null && scrollY > 0) {
                    searchBarHeight = mFlShopSearch.getHeight();
                    // Maps the offset onto 0-255 over one toolbar height: with a 150 px toolbar,
                    // scrollY 30 gives round(30 / 150 * 255) = 51, and any scrollY of 150 or more
                    // reaches 255 and takes the opaque branch.
                    int alpha = Math.round((float) scrollY / (float) searchBarHeight * 255);
                    // Partly transparent look: white icons and text, a dark translucent search
                    // box, no divider line and the status bar out of light mode.
                    if (alpha < 255) {
                        mFlShopSearch.getBackground().mutate().setAlpha(alpha);
                        mIvHeadBack.setImageResource(R.mipmap.ico_back_white);
                        mIvHeadShare.setImageResource(R.mipmap.ico_share_white);
                        mIvSearchHead.setImageResource(R.mipmap.ico_search_white);
                        mTvSearchHead.setTextColor(getResources().getColor(R.color.white));
                        mLlShopHead.setBackgroundResource(R.drawable.bg_shape_search_a40);
                        mHeadLine.setVisibility(View.GONE);
                        setStatusBarLightMode(ShopDetailActivity.this, false);
                    }
                    else {
                        // Fully opaque look: dark icons, grey hint text, the divider line shown
                        // and light status bar mode, which gives dark status icons.
                        mFlShopSearch.getBackground().mutate().setAlpha(255);
                        mIvHeadBack.setImageResource(R.mipmap.ico_back_bl);
                        mIvHeadShare.setImageResource(R.mipmap.ico_share);
                        mIvSearchHead.setImageResource(R.mipmap.ico_search);
                        mTvSearchHead.setTextColor(getResources().getColor(R.color.text_color_CCCCCC));
                        mLlShopHead.setBackgroundResource(R.drawable.bg_shape_search_black);
                        mHeadLine.setVisibility(View.VISIBLE);
                        setStatusBarLightMode(ShopDetailActivity.this, true);
                    }

                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only at the very top; since onScrolled skips a
                // scrollY of 0, this restores the transparent look when the list comes back to the
                // top.
                if (!recyclerView.canScrollVertically(-1)) {
                    mFlShopSearch.getBackground().mutate().setAlpha(0);
                    mIvHeadBack.setImageResource(R.mipmap.ico_back_white);
                    mIvHeadShare.setImageResource(R.mipmap.ico_share_white);
                    mIvSearchHead.setImageResource(R.mipmap.ico_search_white);
                    mTvSearchHead.setTextColor(getResources().getColor(R.color.white));
                    mLlShopHead.setBackgroundResource(R.drawable.bg_shape_search_a40);
                    mHeadLine.setVisibility(View.GONE);
                    setStatusBarLightMode(ShopDetailActivity.this, false);
                }
            }
        });


        // Three requests go out together and may answer in any order: showShopDetail closes the
        // loading dialog, and services that arrive first wait in serviceList until refreshAdapter
        // has a detail.
        if (presenter != null) {
            showLoadingDialog();
            presenter.loadShopDetail(supplierCode);
            presenter.loadServices(15);
            presenter.searchGroups(supplierCode, null);

            // Only the visit log is skipped for a missing code; the three loads above still run
            // with it.
            if (!TextUtils.isEmpty(supplierCode)) {
                presenter.logShopVisit(supplierCode);
            }
        }
    }

    /**
     * Panel buttons toggle: tapping the open panel's button closes it, and tapping the other
     * button swaps panels, because hidePanels clears both first.
     */
    @OnClick({R.id.iv_shop_head_back, R.id.iv_shop_head_share, R.id.ly_content,
            R.id.ly_service_type, R.id.ly_shop_head, R.id.ly_qualification
            , R.id.block_view})
    public void onViewClicked(View view) {
        // When isFastClick returns true for this id, the tap is dropped before any action.
        if (DoubleClickUtil.isFastClick(view.getId())){
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_shop_head_back://返回
                onBackPressed();
                break;
            // Consulting needs a login; the IM info comes back in showIMShopInfo, which opens the
            // chat, and the panels close whether or not checkLogin passes.
            case R.id.ly_content://立即咨询
                if (checkLogin()) {
                    presenter.loadIMShopInfo(supplierCode);
                    presenter.logShopShare(supplierCode);
                }
                hidePanels();
                panelState = 0;
                break;
            case R.id.ly_service_type://店铺分类
                if(panelState == 1) {
                    hidePanels();
                    panelState = 0;
                }
                else {
                    hidePanels();
                    mLyShopGroups.setVisibility(View.VISIBLE);
                    mIvStrGroup.setVisibility(View.VISIBLE);
                    mBlockView.setVisibility(View.VISIBLE);
                    panelState = 1;
                }
                break;
            case R.id.ly_qualification://店铺资质
                if(panelState == 2) {
                    hidePanels();
                    panelState = 0;
                }
                else {
                    hidePanels();
                    // hidePanels has just set a visible qualification panel to GONE, so this
                    // branch normally shows the panel and its arrow.
                    if (mLyQualification.getVisibility() == View.GONE) {
                        mLyQualification.setVisibility(View.VISIBLE);
                        mIvStrQual.setVisibility(View.VISIBLE);
                    } else {
                        mLyQualification.setVisibility(View.GONE);
                    }
                    // The overlay covers the page while a panel is open; tapping it reaches the
                    // block_view case, which closes everything.
                    mBlockView.setVisibility(View.VISIBLE);
                    panelState = 2;
                }
                break;
            case R.id.block_view://遮罩
                hidePanels();
                panelState = 0;
                break;
            case R.id.ly_shop_head:
                // Passes this shop's supplier code on to the search screen.
                bundle.putString("KEY_SUPPLIERCODE", supplierCode);
                openActivityWithExtras(ServiceSearchActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void showShopDetail(ShopDetailBean shopDetail) {
        dismissLoadingDialog();
        if (shopDetail != null) {
            this.shopDetail = shopDetail;
            refreshAdapter();
            fillQualificationPanel();
        }
    }

    @Override
    public void showServices(List<ServiceBean> services, boolean isHasNextPage) {
        if (services != null && services.size() > 0) {
            serviceList.addAll(services);
            adapter.setLoadMore(isHasNextPage);
            refreshAdapter();
        }
    }

    @Override
    public void showIMShopInfo(IMShopInfo info) {
        // Called after loadIMShopInfo returns; ChatNavigator opens the chat with the IM info and
        // this shop's code.
        ChatNavigator.openChat(this, info, supplierCode);
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    /**
     * Hides each visible panel together with its arrow and always hides the overlay; it leaves
     * panelState alone, so every caller resets that itself.
     */
    private void hidePanels() {
        if (mLyShopGroups.getVisibility() == View.VISIBLE) {
            mLyShopGroups.setVisibility(View.GONE);
            mIvStrGroup.setVisibility(View.GONE);
        }
        if (mLyQualification.getVisibility() == View.VISIBLE) {
            mLyQualification.setVisibility(View.GONE);
            mIvStrQual.setVisibility(View.GONE);
        }
        mBlockView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the panel from scratch, so repeated showGroups calls do not stack rows; each row
     * carries its ServiceGroupBean as its tag for the click handler.
     */
    private void fillGroupPanel(List<ServiceGroupBean> groups) {
        mLyShopGroups.removeAllViews();
        int length = groups.size();
        for (int i = 0; i < length; i++) {
            ServiceGroupBean bean = groups.get(i);

            View itemView = LayoutInflater.from(ShopDetailActivity.this).inflate(
                    R.layout.item_inculd_shop_group_view, mLyShopGroups, false);
            TextView tv = (TextView) itemView.findViewById(R.id.tv_group_name);
            tv.setText(bean.getName());
            tv.setTag(bean);
            tv.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    ServiceGroupBean bean = (ServiceGroupBean) view.getTag();
                    Bundle bundle = new Bundle();
                    // A groupId of -1 opens MoreGroupListActivity with only the supplier code; any
                    // other id opens GroupListActivity for that group.
                    if (bean.getGroupId().intValue() != -1) {
                        bundle.putSerializable("KEY_GROUP", bean);
                        bundle.putString("KEY_SUPPLIERCODE", supplierCode);
                        openActivityWithExtras(GroupListActivity.class, bundle);
                    } else {
                        bundle.putString("KEY_SUPPLIERCODE", supplierCode);
                        openActivityWithExtras(MoreGroupListActivity.class, bundle);
                    }
                    hidePanels();
                    panelState = 0;
                }
            });
            mLyShopGroups.addView(itemView);

            // Dividers go between rows only: three groups give three rows and two one-unit
            // dividers.
            if (i != length - 1) {
                TextView line = new TextView(ShopDetailActivity.this);
                line.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelOffset(
                                R.dimen.space_1)));
                line.setBackgroundColor(getResources().getColor(
                        R.color.bg_line_E6));
                mLyShopGroups.addView(line);
            }
        }
    }

    /**
     * Picks the qualification names by supplier type, "1" selecting the lawyer array and any other
     * value the company array; it needs shopDetail set, which showShopDetail does before calling
     * it.
     */
    private void fillQualificationPanel() {
        mLyQualification.removeAllViews();
        String quals[] = shopDetail.getSupplierType().equals("1") ?
                getResources().getStringArray(R.array.shop_laywer_qualifications)
                : getResources().getStringArray(R.array.shop_company_qualifications);
        int length = quals.length;
        for (int i = 0; i < length; i++) {
            String qual = quals[i];

            View itemView = LayoutInflater.from(ShopDetailActivity.this).
                    inflate(R.layout.item_inculd_shop_group_view,
                            mLyQualification, false);
            TextView tv = (TextView) itemView.findViewById(R.id.tv_group_name);
            tv.setText(qual);
            // The tag holds the row index, which QualificationActivity receives as KEY_INDEX
            // together with the supplier type and code.
            tv.setTag(i);
            tv.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    int index = (int) view.getTag();
                    hidePanels();
                    panelState = 0;
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_INDEX", index);
                    bundle.putString("KEY_QUALIFINCATION_TYPE", shopDetail.getSupplierType());
                    bundle.putString("KEY_SUPPLIER", shopDetail.getCode());
                    openActivityWithExtras(QualificationActivity.class, bundle);
                }
            });
            mLyQualification.addView(itemView);

            if (i != length - 1) {
                TextView line = new TextView(ShopDetailActivity.this);
                line.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelOffset(
                                R.dimen.space_1)));
                line.setBackgroundColor(getResources().getColor(
                        R.color.bg_line_E6));
                mLyQualification.addView(line);
            }
        }
    }

    @Override
    public String getSupplierCode() {
        return supplierCode;
    }

    /**
     * Passes the current detail with the serviceList field itself; nothing is pushed until a
     * detail has arrived.
     */
    private void refreshAdapter() {
        if (shopDetail != null && serviceList != null && adapter != null) {
            adapter.setData(shopDetail, serviceList);
        }
    }

    @Override
    public void showError(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void showLoading() {
        mRlErrorView.setVisibility(View.VISIBLE);
        mRv.setVisibility(View.GONE);
    }

    /**
     * Created with the activity, so it exists before the scroll listener first reads it; each
     * entry is overwritten whenever that position is measured again.
     */
    private Hashtable<Integer, Integer> childHeights = new Hashtable<Integer, Integer>();//按位置存放条目高度
    @Override
    public void showStatus(int status, int position) {
        if (status == 1) {
            MobclickAgent.onEvent(this, "event_keep_s");
        }

        shopDetail.setCollect(status);
        presenter.loadShopDetail(supplierCode);
        refreshAdapter();
    }

    @Override
    public void showGroups(MoreGroupBean serviceGroup) {
        if (serviceGroup.list != null && serviceGroup.list.size() > 0) {
            fillGroupPanel(serviceGroup.list);
        }
    }

    @Override
    public void onIndex(int index) {
        if (serviceList != null && serviceList.size() > 0) {
            String serviceID = serviceList.get(index - 3).getProductCode();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PRODUCTCODE", serviceID);
            openActivityWithExtras(ProductDetailActivityV2.class, bundle);
        }
    }

    @Override
    public void onAction() {
        if (presenter != null) {
            presenter.loadServices(15);
        }
    }

    @Override
    public void onCollectClick() {
        if (checkLogin()) {
            if (presenter != null && shopDetail != null) {
                    presenter.toggleStatus(supplierCode, shopDetail.getCollect(), 0);
            }
        }
    }

    // 店铺详情_咨询
    @Override
    public void onConsultClick() {
        // Same request pair as the ly_content click, but any open panel is left as it is.
        if (checkLogin()) {
            presenter.loadIMShopInfo(supplierCode);
            presenter.logShopShare(supplierCode);
        }
    }
}
