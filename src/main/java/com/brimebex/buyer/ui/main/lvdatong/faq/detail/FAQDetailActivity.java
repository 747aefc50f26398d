/*
 * Shows one FAQ entry: its question-and-answer list, a banner, recommended services and service
 * sets, a lawyer card, and a bottom media player bar. initViews reads the id and title from the
 * launch intent, asks FAQDetailPresenter for the detail and sets up the lists. The presenter then
 * calls onSuccess, which fills every section and logs a type "1" action, or onFailure, which
 * closes the screen. The consult button opens login when no auth token is stored; otherwise it
 * logs a type "3" action and requests shop info, which comes back through openShopChat. The player
 * bar hides while scrollY grows, shows while it shrinks, and resyncs when a broadcast arrives.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq.detail;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.FAQDetailBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.lvdatong.adapter.FAQDetailAdapter;
import com.brimebex.buyer.ui.main.lvdatong.widget.ServiceListview;
import com.brimebex.buyer.ui.main.lvdatong.widget.ServiceSetmealListview;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.widget.view.RecycleViewDivider;
import com.brimebex.buyer.widget.view.media.BottomMediaPlayerView;

import java.util.ArrayList;
import java.util.List;

public class FAQDetailActivity extends BaseActivity implements FAQDetailView {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @BindView(R.id.view_media_player_bottom)
    BottomMediaPlayerView mBottomMediaPlayerView;


    /**
     * Reached through createPresenter; other methods cast presenter to FAQDetailPresenter, so an
     * override has to keep returning that type or a subclass, which the declared return type
     * already enforces.
     */
    protected FAQDetailPresenter newPresenter() {
        return new FAQDetailPresenter(this);
    }

    /**
     * Taken from the "intent_id" extra and passed to loadFaqDetail; it is null if the extra is
     * missing.
     */
    private String faqId;


    @BindView(R.id.rlv_faq_detail_faqs)
    RecyclerView rlvFaqDetailFaqs;
    /**
     * Backing list handed to faqAdapter; onSuccess clears and refills this same list object
     * instead of replacing it, then notifies the adapter.
     */
    private List<FAQDetailBean.QnasBean> faqs;
    private FAQDetailAdapter faqAdapter;

    @BindView(R.id.iv_faq_detail_lawyer_logo)
    ImageView ivFaqDetailLawyerLogo;
    @BindView(R.id.tv_faq_detail_layer_name)
    TextView tvFaqDetailLayerName;
    @BindView(R.id.tv_faq_detail_layer_des)
    TextView tvFaqDetailLayerDes;

    @BindView(R.id.rlv_faq_detail_recommend_setmeals)
    ServiceSetmealListview rlvFaqDetailRecommendSetmeals;
    @BindView(R.id.lly_faq_detail_recommend_setmeals)
    LinearLayout llyFaqDetailRecommendSetmeals;

    @BindView(R.id.rlv_faq_detail_recommend_service)
    ServiceListview rlvFaqDetailRecommendService;
    @BindView(R.id.lly_faq_detail_recommend_service)
    LinearLayout llyFaqDetailRecommendService;

    @BindView(R.id.iv_faq_detail_banner)
    ImageView ivFaqDetailBanner;
    @BindView(R.id.view_scroll)
    NestedScrollView scrollView;

    /**
     * Last loaded detail; onViewClicked needs its code to log the consult action, and it stays
     * null until onSuccess runs.
     */
    private FAQDetailBean faqDetail;
    /**
     * Request code that ties the login screen's result back to onActivityResult.
     */
    private int loginRequestCode = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faqdetail;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        faqId = getIntent().getStringExtra("intent_id");
        initTitleBar("FAQ-" + getIntent().getStringExtra("intent_title"));
        setLightStatusBar(true);

        // The dialog stays up until onSuccess or onFailure dismisses it.
        showLoadingDialog();
        ((FAQDetailPresenter) presenter).loadFaqDetail(faqId);

        faqs = new ArrayList<>();
        faqAdapter = new FAQDetailAdapter(faqs);
        rlvFaqDetailFaqs.setAdapter(faqAdapter);
        rlvFaqDetailFaqs.setLayoutManager(new LinearLayoutManager(this));
        rlvFaqDetailFaqs.addItemDecoration(new RecycleViewDivider(this));

        // Focus and nested scrolling are turned off on the three inner lists so the outer
        // NestedScrollView does all the scrolling and a list taking focus does not pull the page
        // to it.
        rlvFaqDetailRecommendService.setFocusable(false);
        rlvFaqDetailFaqs.setFocusable(false);
        rlvFaqDetailRecommendSetmeals.setFocusable(false);
        rlvFaqDetailRecommendSetmeals.setNestedScrollingEnabled(false);
        rlvFaqDetailFaqs.setNestedScrollingEnabled(false);
        rlvFaqDetailRecommendService.setNestedScrollingEnabled(false);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // A change counts only when its vertical distance exceeds the device's touch slop;
                // with a slop of 8 px, a move from scrollY 100 to 104 is ignored, 100 to 130 hides
                // the player and 130 to 100 shows it.
                boolean isTouchedScroll = Math.abs(oldScrollY - scrollY) > ViewConfiguration.get(FAQDetailActivity.this).getScaledTouchSlop();
                if (isTouchedScroll) {
                    if (scrollY - oldScrollY > 0) {
                        hideBottomPlayer();
                    } else {
                        showBottomPlayer();
                    }
                }
            }
        });
        // Paired with unbindService in onDestroy.
        mBottomMediaPlayerView.bindService(this);

    }

    @Override
    public void onSuccess(FAQDetailBean faqDetail) {
        this.faqDetail = faqDetail;
        faqs.clear();
        faqs.addAll(faqDetail.getQnas());
        faqAdapter.notifyDataSetChanged();

        // A missing banner falls back to the bundled image, so the view never keeps an earlier or
        // empty image.
        if (faqDetail.getBanner() != null) {
            ImageLoader2.loadCenterCrop(this, faqDetail.getBanner().getFilePath(), ivFaqDetailBanner);
        } else {
            ivFaqDetailBanner.setImageResource(R.mipmap.img_faq_detail_banner);
        }

        // Each recommendation block is cleared and refilled only when it has items; an empty list
        // hides the whole wrapping layout with GONE so it takes no space.
        if (faqDetail.getProducts().size() > 0) {
            rlvFaqDetailRecommendService.clear();
            rlvFaqDetailRecommendService.addItems(faqDetail.getProducts());
            llyFaqDetailRecommendService.setVisibility(View.VISIBLE);
        } else {
            llyFaqDetailRecommendService.setVisibility(View.GONE);
        }

        if (faqDetail.getProductSets().size() > 0) {
            rlvFaqDetailRecommendSetmeals.clear();
            rlvFaqDetailRecommendSetmeals.addItems(faqDetail.getProductSets());
            llyFaqDetailRecommendSetmeals.setVisibility(View.VISIBLE);
        } else
            llyFaqDetailRecommendSetmeals.setVisibility(View.GONE);

        // The default user image is used both when no portrait is given and, as the error image,
        // when loading the portrait fails.
        if (faqDetail.getLawyer().getPortrait() != null) {
            ImageLoader2.loadCrossFadeWithError(this, faqDetail.getLawyer().getPortrait().getFilePath(), ivFaqDetailLawyerLogo, R.mipmap.img_def_user_logo);
        } else {
            ivFaqDetailLawyerLogo.setImageResource(R.mipmap.img_def_user_logo);
        }
        tvFaqDetailLayerName.setText(faqDetail.getLawyer().getLawyerName());
        tvFaqDetailLayerDes.setText("擅长：" + faqDetail.getLawyer().getSkilledField());

        ((FAQDetailPresenter) presenter).submitFaqAction(faqDetail.getCode(), "1");
        // The dialog closes only after every section is filled and the type "1" action request
        // above has been started.
        dismissLoadingDialog();
    }

    @Override
    public void onFailure(String msg) {
        dismissLoadingDialog();
        // A failed load leaves nothing to show, so the message is toasted and the screen is
        // closed.
        showToastAndFinish(msg);
    }

    @OnClick(R.id.tv_faq_detail_consult)
    public void onViewClicked() {

        // An empty stored token means no login, so the login screen opens for a result under
        // loginRequestCode. Otherwise the type "3" action is logged with the loaded FAQ code and
        // shop info is requested with an empty supplier code, which means no supplierCode
        // parameter is sent.
        if (AppPrefs.getXAuthToken().equals("")) {
            openActivityForResult(LoginSmsActivity.class, loginRequestCode);
        } else {
            ((FAQDetailPresenter) presenter).submitFaqAction(faqDetail.getCode(), "3");
            ((FAQDetailPresenter) presenter).loadShopInfo("");
        }

    }

    @Override
    public void openShopChat(IMShopInfo info, String code) {
        ChatNavigator.openChat(this, info, code);
    }


    /**
     * After a successful login, continue loading the shop info for the chat.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the matching request code continues; unlike a click while
        // logged in, this path sends no type "3" action.
        if (requestCode == loginRequestCode && resultCode == RESULT_OK) {
            ((FAQDetailPresenter) presenter).loadShopInfo("");
        }
    }


    @Override
    protected IntentFilter createIntentFilter() {
        // Adds the sync action to the base filter so that onReceive receives it.
        IntentFilter intentFilter = super.createIntentFilter();
        // Registers the same action string that onReceive compares against; both copies must
        // change together or the broadcast is never matched.
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_SYNCHRONOUS");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // Null intents are ignored; only the sync action resyncs the player bar, and only while
        // the bound view has not been cleared.
        if (intent == null) return;
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_SYNCHRONOUS".equals(intent.getAction())) {
            if (mBottomMediaPlayerView != null) {
                mBottomMediaPlayerView.syncWithPlayer();
            }
        }
    }

    /**
     * Both helpers check for null because the binding's unbind sets the player field to null.
     */
    public void showBottomPlayer() {
        if (mBottomMediaPlayerView != null) {
            mBottomMediaPlayerView.show();
        }
    }

    public void hideBottomPlayer() {
        if (mBottomMediaPlayerView != null) {
            mBottomMediaPlayerView.hide();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the binding made in initViews before the base class finishes destruction.
        if (mBottomMediaPlayerView != null) {
            mBottomMediaPlayerView.unbindService();
        }
        super.onDestroy();
    }
}
