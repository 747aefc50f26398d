/*
 * Shows a product's service evaluations in a pull-to-refresh, load-more list, with a collect
 * toggle, shop and customer-chat links, and a buy or contact-seller button. initViews reads the
 * ProductDetailBean and the interview flag from the intent, wires up the list and asks
 * ProductEvaluationPresenter for the first page. The presenter answers through the
 * ProductEvaluationView callbacks. showEvaluations appends pages, showCount updates the collect
 * icon, showDescription opens order confirmation and showShopInfo opens a chat. evaluations
 * accumulates every non-empty page shown since the last refresh.
 */
package com.brimebex.buyer.ui.main.product;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.EvaluationBean;
import com.brimebex.buyer.model.EvaluationDescBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ProductDetailBean;
import com.brimebex.buyer.ui.adapter.EvaluationListAdapter;
import com.brimebex.buyer.ui.main.order.OrderConfirmActivity;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , EvaluationListAdapter.OnLoadMoreListener, ProductEvaluationView {

    @BindView(R.id.sw_evaluation_list)
    VpSwipeRefreshLayout mSf;
    @BindView(R.id.rv_evaluation)
    RecyclerView mRv;

    @BindView(R.id.iv_evaluation_collect)
    ImageView mIvEvaluation;
    @BindView(R.id.btn_evaluation_buy)
    AppCompatButton mBtnProductBuy;

    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private LinearLayoutManager layoutManager;
    private EvaluationListAdapter adapter;
    /**
     * Holds every page received since the last refresh and is handed whole to the adapter; it is
     * cleared only in showEvaluations while the refresh spinner is active.
     */
    private List<EvaluationDescBean> evaluations;
    private ProductDetailBean productDetail;
    // true 联系卖家, false 立即购买
    private boolean interview;

    private ProductEvaluationPresenter presenter;

    {
        evaluations = new ArrayList<>();
        interview = false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Builds the presenter and stores it before returning it, so createPresenter's result and the
     * presenter field are one object.
     */
    protected ProductEvaluationPresenter newPresenter() {
        return presenter = new ProductEvaluationPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("服务评价");
        setLightStatusBar(true);
        // Without a product the method returns here, so listeners, adapter, first load and empty
        // view are never set up; showEvaluations then finds adapter null and does nothing.
        productDetail = (ProductDetailBean) getIntent().getSerializableExtra("KEY_PRODUCT");
        if (productDetail == null) {
            return;
        }

        interview = getIntent().getBooleanExtra("KEY_INTERVIEW", false);
        // The flag picks the button label and, in onViewClicked, whether the button opens a seller
        // chat or starts a purchase.
        if (interview) {
            mBtnProductBuy.setText("联系卖家");
            interview = true;
        } else {
            mBtnProductBuy.setText("立即购买");
            interview = false;
        }

        updateCollectIcon();
        mSf.setOnRefreshListener(this);
        mSf.setColorSchemeResources(R.color.text_color_c99a8f, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        layoutManager = new LinearLayoutManager(this);
        adapter = new EvaluationListAdapter(this);
        adapter.setLoadMoreListener(this);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        // The first page is requested with the same argument, 15, that load-more and refresh pass.
        if (presenter != null) {
            presenter.loadEvaluations(15);
        }

        initEmptyView();
    }

    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noeva);
        mTvEmpty.setText("暂无服务评价");
    }

    @OnClick({R.id.ll_evaluation_collect, R.id.ll_evaluation_store,
            R.id.ll_evaluation_customer, R.id.btn_evaluation_buy})
    public void onViewClicked(View view) {
        // Taps that DoubleClickUtil reports as too fast for this view id are dropped before any
        // action runs.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_evaluation_collect:
                if (presenter != null && checkLogin()) {
                    // Sends the current collect value; the icon changes only when showCount is
                    // later called.
                    presenter.toggleStatus(productDetail.getProductInfo().getProductCode(), productDetail.getCollect());
                }
                break;
            case R.id.ll_evaluation_customer:
                if (checkLogin() && productDetail.getSupplierInfoBean() != null) {
                    // The shop info reply arrives in showShopInfo, which opens the chat; the
                    // browse record is sent for the same product code.
                    presenter.loadShopInfo(productDetail.getSupplierInfoBean().getCode(),productDetail.getProductInfo().getProductCode());
                    presenter.recordBrowse(productDetail.getProductInfo().getProductCode());
                }
                break;
            case R.id.ll_evaluation_store:
                // Opening the shop needs no login, only a supplier code.
                if (productDetail == null || productDetail.getSupplierInfoBean() == null) {
                    return;
                }
                String code = productDetail.getSupplierInfoBean().getCode();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_SUPPLIERCODE", code);
                openActivityWithExtras(ShopDetailActivityV2.class, bundle);
                break;
            case R.id.btn_evaluation_buy:
                if (!checkLogin()) {
                    return;
                }
                if (presenter == null) {
                    return;
                }
                if (interview) {
                    if (productDetail.getSupplierInfoBean() == null) {
                        return;
                    }
                    presenter.loadShopInfo(productDetail.getSupplierInfoBean().getCode(),productDetail.getProductInfo().getProductCode());
                } else {
                    // The non-cancelable loading dialog stays until showDescription or showError
                    // dismisses it.
                    presenter.loadDescription(productDetail.getProductInfo().getProductCode());
                    showNonCancelableLoading();
                }
                break;
            default:
                break;
        }
    }


    private void updateCollectIcon() {
        // A collect value of 0 shows the off icon; any other value, such as 1, shows the collected
        // icon.
        mIvEvaluation.setImageResource(productDetail.getCollect() == 0 ?
                R.mipmap.ico_collect_off : R.mipmap.ico_collect);
    }

    @Override
    public String getProductCode() {
        return productDetail.getProductInfo().getProductCode();
    }


    @Override
    public void showEvaluations(EvaluationBean evaluation, boolean hasMore) {
        // A pending refresh means this response starts the list again, so older pages are dropped
        // before appending; a load-more response keeps them.
        if (mSf.isRefreshing()) {
            mSf.setRefreshing(false);
            evaluations.clear();
        }
        if (adapter == null) {
            return;
        }
        List<EvaluationDescBean> evas = evaluation.getEvaluationVoList().getList();
        // A null or empty page shows the empty view only when no earlier page is held; otherwise
        // the list stays and its footer takes the new has-more flag.
        if (evas == null || evas.size() <= 0) {
            if (evaluations.isEmpty()) {
                mRlEmpty.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            } else {
                adapter.setHasMore(hasMore);
                adapter.notifyDataSetChanged();
            }
        } else {
            evaluations.addAll(evas);
            adapter.setHasMore(hasMore);
            // The adapter always gets the whole accumulated list; for example, pages of 15 and
            // then 15 items leave it holding 30.
            adapter.setEvaluations(evaluations);
            mRlEmpty.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCount(int count) {
        // The count becomes the product's collect value before the icon is redrawn from it.
        productDetail.setCollect(count);
        updateCollectIcon();
    }

    @Override
    public void showDescription(String checkCode) {
        dismissLoading();
        // An empty check code leaves the user on this screen with the loading dialog already
        // closed.
        if (TextUtils.isEmpty(checkCode)) {
            return;
        }
        // 导航到订单确认
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CHECKCODE", checkCode);
        openActivityWithExtras(OrderConfirmActivity.class, bundle);
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        // Stopping the spinner without clearing the list keeps the previous pages after a failed
        // refresh.
        mSf.setRefreshing(false);
        showToast(message);
    }

    @Override
    public void showShopInfo(IMShopInfo shopInfo) {
        // The chat is keyed by the supplier code from the product, not by anything read from
        // shopInfo.
        ChatNavigator.openChat(this, shopInfo, productDetail.getSupplierInfoBean().getCode());
    }


    @Override
    public void onLoadMore() {
        if (presenter != null) {
            presenter.loadEvaluations(15);
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            // Resetting the page number first makes this load fetch from the start;
            // showEvaluations then clears the old pages because the spinner is still refreshing.
            presenter.pageNum = 1;
            presenter.loadEvaluations(15);
        }
    }
}
