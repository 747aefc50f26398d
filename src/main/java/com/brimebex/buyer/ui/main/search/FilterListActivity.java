/*
 * Shows one paged list picked by the integer KEY_TYPE extra: 1 lists products for a category, 0
 * lists shops for a skill, 2 lists services for a category, and a KEY_ROOTID category also loads
 * services for that root whatever the type. initViews reads the extras, asks SearchResultPresenter
 * for the first page and wires swipe refresh and load-more back into this activity. The presenter
 * answers through the show* methods, which append each page to a list held here for that type and
 * hand the list to the matching adapter. Item taps open a detail screen, and picking a shop opens
 * chat, going through login first when no auth token is stored.
 */
package com.brimebex.buyer.ui.main.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.AllSkillBean;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.ShopListBean;
import com.brimebex.buyer.ui.adapter.FilterAdapter;
import com.brimebex.buyer.ui.adapter.FindLawyerCategoryDetailAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity serves as the listener for all three adapters, so onLoadMore, onIndex and onRefresh
 * branch on listType to decide which list and which presenter call they mean.
 */
public class FilterListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, FilterAdapter.OnLoadMoreListener,
        FindLawyerCategoryDetailAdapter.LawyerListViewHolder.OnLawyerClickListener,
        FindLawyerCategoryDetailAdapter.LawyerLoadMoreListener, IndexCallback, SearchResultView {

    @BindView(R.id.rv_filter)
    RecyclerView mRv;
    @BindView(R.id.sw_order_list)
    VpSwipeRefreshLayout mVp;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Services and products share the FilterAdapter class but keep separate instances and lists,
     * and only the adapter matching listType is attached to mRv.
     */
    private FilterAdapter serviceAdapter;
    private FilterAdapter productAdapter;
    private FindLawyerCategoryDetailAdapter lawyerAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * Holds the supplier code picked while logged out, so onActivityResult can open that chat once
     * login returns.
     */
    private String pendingKeyword;
    /**
     * Matched in onActivityResult to tell the login result apart from other results.
     */
    private int loginRequestCode = 1003;

    private HomeCategoryBean rootCategory;
    /**
     * Each id list gets at most one id in initViews and is passed unchanged to every later load,
     * refresh and load-more for its type.
     */
    private List<Integer> rootCategoryIds = new ArrayList<>();
    private HomeCategoryBean category;
    private AllSkillBean skill;
    private List<Integer> categoryIds = new ArrayList<>();
    private List<Integer> skillIds = new ArrayList<>();
    private List<ServiceBean> services = new ArrayList<>();
    private List<ShopListBean> shops = new ArrayList<>();
    private List<ProductListBean> products = new ArrayList<>();
    private SearchResultPresenter presenter;
    /**
     * Read from KEY_OLDAPI and handed through to every loadServices call without being read here.
     */
    private boolean oldApi = false;
    /**
     * -1 when KEY_TYPE is absent: the service adapter is shown, but refresh, load-more and item
     * taps do nothing.
     */
    private int listType = -1;


    @Override
    protected BasePresenter createPresenter() {
        // newPresenter assigns the field as it returns, so the presenter given to the base class
        // and the one this activity calls are the same object.
        return newPresenter();
    }

    protected SearchResultPresenter newPresenter() {
        return presenter = new SearchResultPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_list;
    }

    @Override
    protected void initViews() {
        setTitle("推荐服务");
        setLightStatusBar(true);

        listType = getIntent().getIntExtra("KEY_TYPE", -1);

        rootCategory = (HomeCategoryBean) getIntent().getSerializableExtra("KEY_ROOTID");
        category = (HomeCategoryBean) getIntent().getSerializableExtra("KEY_CATEGORY");
        skill = (AllSkillBean) getIntent().getSerializableExtra("KEY_SKILL");
        oldApi = getIntent().getBooleanExtra("KEY_OLDAPI", false);
        // Runs before and apart from the listType branch, so a root category together with type 2
        // starts two service loads.
        if (rootCategory != null) {
            setTitle(rootCategory.getName());
            rootCategoryIds.add(rootCategory.getCategoryId());
            if (presenter != null) {
                presenter.loadServices(rootCategoryIds, null, oldApi);
            }
        }
        // The title set by the branch that runs last wins: a typed category or skill name replaces
        // the root category name.
        if (listType == 1) {
            if (category != null) {
                setTitle(category.getName());
                categoryIds.add(category.getCategoryId());
                if (presenter != null) {
                    presenter.loadProducts(categoryIds);
                }
            }
        } else if (listType == 0) {
            if (skill != null) {
                setTitle(skill.getName());
                skillIds.add(Integer.valueOf(skill.getSkillId()));
                if (presenter != null) {
                    presenter.loadShops(skillIds);
                }
            }
        } else if (listType == 2) {
            if (category != null) {
                setTitle(category.getName());
                categoryIds.add(category.getCategoryId());
                if (presenter != null) {
                    presenter.loadServices(null, categoryIds, oldApi);
                }
            }
        }

        layoutManager = new LinearLayoutManager(this);
        serviceAdapter = new FilterAdapter(this);
        productAdapter = new FilterAdapter(this);
        lawyerAdapter = new FindLawyerCategoryDetailAdapter(this);

        mVp.setOnRefreshListener(this);
        mVp.setColorSchemeResources(
                android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);

        // Types -1 and 2 both fall to the service adapter; only 1 and 0 get their own.
        if (listType == 1) {
            mRv.setAdapter(productAdapter);
        } else if (listType == 0) {
            mRv.setAdapter(lawyerAdapter);
        } else {
            mRv.setAdapter(serviceAdapter);
        }
        mRv.setLayoutManager(layoutManager);

        // All three adapters get the listeners, but only the one attached to mRv can ask for more.
        serviceAdapter.setLoadMoreListener(this);
        productAdapter.setLoadMoreListener(this);
        lawyerAdapter.setLoadMoreListener(this);
        lawyerAdapter.setLawyerClickListener(this);

        initEmptyView();
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noservice);
        // Type 0 lists shops, so it gets the no-lawyer text; all other types share the no-service
        // text.
        if (listType == 1) {
            mTvEmpty.setText("暂无服务");
        } else if (listType == 0) {
            mTvEmpty.setText("暂无律师");
        } else {
            mTvEmpty.setText("暂无服务");
        }
    }

    /**
     * An active refresh marks this response as page one, so the accumulated items are cleared
     * before appending. Otherwise the page is appended. An empty or null page hides the list and
     * shows the empty view only when no earlier pages are held.
     */
    @Override
    public void showServices(List<ServiceBean> list, boolean end) {
        if (mVp.isRefreshing()) {
            mVp.setRefreshing(false);
            services.clear();
        }
        // A later empty page does not touch the adapter: with 20 services held, an empty reply
        // keeps the list visible and the has-more flag as the previous page set it.
        if (list != null && list.size() > 0) {
            services.addAll(list);
            serviceAdapter.setHasMore(end);
            if (serviceAdapter != null) {
                serviceAdapter.setItems(services);
            }
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (services.isEmpty()) {
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showShops(List<ShopListBean> list, boolean end) {
        // Same page handling as showServices, applied to shops and the lawyer adapter.
        if (mVp.isRefreshing()) {
            mVp.setRefreshing(false);
            shops.clear();
        }
        if (list != null && list.size() > 0) {
            shops.addAll(list);
            lawyerAdapter.setHasMore(end);
            lawyerAdapter.setShops(shops);
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (shops.isEmpty()) {
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProducts(List<ProductListBean> list, boolean end) {
        // Same page handling as showServices, applied to products and the product adapter.
        if (mVp.isRefreshing()) {
            mVp.setRefreshing(false);
            products.clear();
        }
        if (list != null && list.size() > 0) {
            products.addAll(list);
            productAdapter.setHasMore(end);
            productAdapter.setItems(products);
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (products.isEmpty()) {
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showShopInfo(IMShopInfo shopInfo, String supplierCode) {
        ChatNavigator.openChat(this, shopInfo, supplierCode);
    }

    @Override
    public void onIndex(int position) {
        if (listType == 1) {
            if (products.size() > 0 && position != -1) {
                String productCode = products.get(position).productCode;
                Bundle bundle = new Bundle();
                bundle.putString("KEY_PRODUCTCODE", productCode);
                openActivityWithExtras(ProductDetailActivityV2.class, bundle);
            }
        } else if (listType == 0) {
            if (shops != null && shops.size() > 0) {
                String supplierCode = shops.get(position).supplierCode;
                Bundle bundle = new Bundle();
                bundle.putString("KEY_SUPPLIERCODE", supplierCode);
                openActivityWithExtras(ShopDetailActivityV2.class, bundle);
            }
        } else if (listType == 2) {
            if (services.size() > 0 && position != -1) {
                String productCode = services.get(position).getProductCode();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_PRODUCTCODE", productCode);
                openActivityWithExtras(ProductDetailActivityV2.class, bundle);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            if (listType == 1) {
                presenter.loadProducts(categoryIds);
            } else if (listType == 0) {
                presenter.loadShops(skillIds);
            } else if (listType == 2) {
                presenter.loadServices(null, categoryIds, oldApi);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Page one is requested while the spinner is still showing, and the show* method sees
        // isRefreshing and drops the held items before adding this page.
        presenter.pageNum = 1;
        if (listType == 0) {
            presenter.loadShops(skillIds);
        } else if (listType == 1) {
            presenter.loadProducts(categoryIds);
        } else if (listType == 2) {
            presenter.loadServices(null, categoryIds, oldApi);
        } else {
            // No typed load exists for this listType, so the spinner is stopped here; nothing else
            // would stop it.
            mVp.setRefreshing(false);
        }
    }

    @Override
    public void showError(String error) {
        if (mVp.isRefreshing()) {
            mVp.setRefreshing(false);
        }
        super.showError(error);
    }

    @Override
    public void onLawyerSelected(String supplierCode) {
        if (AppPrefs.getXAuthToken().equals("")) {
            // Not logged in: remember the selection and retry after login
            openActivityForResult(LoginSmsActivity.class, loginRequestCode);
            pendingKeyword = supplierCode;
        } else {
            if (presenter != null) {
                presenter.loadShopInfo(supplierCode);
                presenter.logEvent(supplierCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this activity's own login request resumes the held
        // selection; a cancelled login leaves it unused.
        if (requestCode == loginRequestCode && resultCode == RESULT_OK) {

            presenter.loadShopInfo(pendingKeyword);
            presenter.logEvent(pendingKeyword);
        }
    }

    @Override
    public void showLoading() {

    }
}
