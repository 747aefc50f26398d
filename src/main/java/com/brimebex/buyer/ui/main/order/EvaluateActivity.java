/*
 * Drives the order review screen. On start it reads the product and order code from the launching
 * Intent and fills in the product header. Taps on the layout rows set two fields: the review level
 * (`evaluateType`) and the public or anonymous choice (`anonymously`). `submitEvaluate` reads
 * those two fields, the trimmed text and the three star ratings into a request map and hands it to
 * the presenter. On success the presenter calls back `onOperationSuccess`, which logs an analytics
 * event, broadcasts an order-list update locally and opens order detail. On failure it calls back
 * `showError`.
 */
package com.brimebex.buyer.ui.main.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.OrderSnapshotRespBean;
import com.brimebex.buyer.widget.view.RatingBarView;

import java.util.HashMap;

/**
 * 订单评价
 */

public class EvaluateActivity extends BaseActivity implements OrderOperateView {

    @BindView(R.id.iv_product)
    ImageView mIvProduct;

    @BindView(R.id.tv_product_name)
    TextView mTvName;

    @BindView(R.id.iv_good)
    ImageView mIvGood;

    @BindView(R.id.tv_good)
    TextView mTvGood;

    @BindView(R.id.iv_middle)
    ImageView mIvMiddle;

    @BindView(R.id.tv_middle)
    TextView mTvMiddle;

    @BindView(R.id.iv_bad)
    ImageView mIvBad;

    @BindView(R.id.tv_bad)
    TextView mTvBad;


    @BindView(R.id.edt_content)
    EditText mEdtContent;

    @BindView(R.id.tv_content_count)
    TextView mTvCount;

    @BindView(R.id.iv_open)
    ImageView mIvOpen;

    @BindView(R.id.iv_private)
    ImageView mIvPrivate;


    @BindView(R.id.rb_major)
    RatingBarView mRbMajor;

    @BindView(R.id.rb_efficiency)
    RatingBarView mRbEfficiency;

    @BindView(R.id.rb_service)
    RatingBarView mRbService;


    private OrderSnapshotRespBean product;
    private String orderCode;
    private OrderOperatePresenter presenter;
    /**
     * Defaults to 2, so a review submitted without tapping any level row is sent as 2.
     */
    private int evaluateType=2;//0-差评, 1-中评, 2-好评
    /**
     * Defaults to 0, so the review is public unless the private row is tapped.
     */
    private int anonymously = 0; //是否匿名 1-是, 0-否

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected OrderOperatePresenter newPresenter() {
        // Stores the presenter in the field as well as returning it, so that `submitEvaluate` can
        // reach it later.
        return presenter  = new OrderOperatePresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected View getStateContainer() {
        // Returning null means the base class gets no container view for load or empty states on
        // this screen.
        return null;
    }


    @Override
    protected void initViews() {

        initTitleBar("评价服务");
        setLightStatusBar(true);

        // Both extras may be absent. When `product` is null the header keeps whatever the layout
        // shows.
        product = (OrderSnapshotRespBean) getIntent().getSerializableExtra("KEY_PRODUCT");
        orderCode =getIntent().getStringExtra("KEY_ORDERCODE");


        if(product!=null){
            // The image is loaded only when a cover exists with a non-empty path. The placeholder
            // shows while Glide loads, and `centerCrop` fills the image view.
            if(product.cover!=null&&!TextUtils.isEmpty(product.cover.getFilePath())){
                Glide.with(this)
                        .load(product.cover.getFilePath())
                        .placeholder(R.mipmap.img_order_photo)
                        .centerCrop()
                        .into(mIvProduct);
            }

            if(!TextUtils.isEmpty(product.title)){
                mTvName.setText(product.title);
            }

        }


        // The watcher is attached after view binding, so `mTvCount` already exists when the first
        // edit fires.
        mEdtContent.addTextChangedListener(contentWatcher);

    }

    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the untrimmed text, so three spaces show "3/200". The 200 appears here only
            // as display text.
            mTvCount.setText(s.toString().length()+"/200");

        }
    };


    /**
     * Each bound row routes through this one handler and is told apart by view id.
     */
    @OnClick({R.id.ly_good, R.id.ly_middle, R.id.ly_bad, R.id.rl_open, R.id.rl_private,R.id.ly_bottom_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ly_good:
                // Resetting all three levels first keeps exactly one of them highlighted after any
                // tap.
                resetEvaluateTypes();
                mIvGood.setImageResource(R.mipmap.ico_good_sel);
                mTvGood.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                evaluateType = 2;
                break;
            case R.id.ly_middle:
                resetEvaluateTypes();
                mIvMiddle.setImageResource(R.mipmap.ico_middle_sel);
                mTvMiddle.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                evaluateType = 1;
                break;
            case R.id.ly_bad:
                resetEvaluateTypes();
                mIvBad.setImageResource(R.mipmap.ico_down_sel);
                mTvBad.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                evaluateType = 0;
                break;
            // The open and private rows act as a two-way radio pair. Each tap sets both icons, so
            // exactly one of them shows filled.
            case R.id.rl_open:
                mIvOpen.setImageResource(R.mipmap.ico_select_fill);
                mIvPrivate.setImageResource(R.mipmap.ico_select);
                anonymously = 0;
                break;
            case R.id.rl_private:
                mIvOpen.setImageResource(R.mipmap.ico_select);
                mIvPrivate.setImageResource(R.mipmap.ico_select_fill);
                anonymously = 1;
                break;
            case R.id.ly_bottom_evaluate:
                submitEvaluate();
                break;

        }
    }

    /**
     * Returns the three level icons to their unselected images and their labels to grey. The
     * caller then highlights one level.
     */
    private void resetEvaluateTypes(){
        mIvGood.setImageResource(R.mipmap.ico_good);
        mIvMiddle.setImageResource(R.mipmap.ico_middle);
        mIvBad.setImageResource(R.mipmap.ico_down);

        mTvGood.setTextColor(getResources().getColor(R.color.text_color_999999));
        mTvMiddle.setTextColor(getResources().getColor(R.color.text_color_999999));
        mTvBad.setTextColor(getResources().getColor(R.color.text_color_999999));
    }


    private void submitEvaluate(){
        // Trimmed first, so text made only of whitespace is rejected by the same empty check.
        String content = mEdtContent.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            showToast("请完整填写信息");
            return;
        }

        // The star counts are read only at submit time. Any changes the user makes to the ratings
        // up to that tap are included.
        int major = mRbMajor.getStarCount();
        int efficiency = mRbEfficiency.getStarCount();
        int service = mRbService.getStarCount();

        // The keys are the request field names the presenter receives. Levels use 0, 1 and 2, and
        // `anonymously` uses 0 or 1.
        HashMap<String,Object> map = new HashMap<>();

        map.put("orderCode", orderCode);
        map.put("productCode", product.productCode);
        map.put("anonymously", anonymously);
        map.put("evaluateType", evaluateType);
        map.put("description", content);
        map.put("majorGrade", major);
        map.put("efficiencyGrade",efficiency);
        map.put("serviceGrade", service);

        // Without a presenter the tap does nothing and shows no message.
        if(presenter!=null){
            presenter.submitOrderOperation(map);
        }
    }


    @Override
    public void onOperationSuccess(BaseMarker marker) {
        // Counts the review in analytics before the UI moves on.
        MobclickAgent.onEvent(this,"event_evaluate_order");   //统计订单评价
        // This is a local broadcast, so only receivers registered in this app for that action see
        // it, such as an order list that needs to refresh.
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        Bundle bundle = new Bundle();
        bundle.putString("KEY_ORDERCODE", orderCode);
        // `FLAG_ACTIVITY_CLEAR_TOP` means that if an order detail screen is already in the task,
        // the activities above it are removed and it receives this order code.
        openActivityWithExtrasAndFlags(OrderDetailActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }


    @Override
    public void showError(String msg) {
        // Presenter failures only show a toast. The form keeps its input so the user can resubmit.
        showToast(msg);
    }
}
