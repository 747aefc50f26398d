/*
 * Shows a post-payment questionnaire for a product-set order and submits the answers. initViews
 * reads the price and order code from the launching Intent, sets up the list adapter and asks the
 * presenter to load questions. showSurveyResult then fills the shared list and hands it to the
 * adapter. submitSurvey reads answers back from the same OrderSurveyBean objects given to the
 * adapter and sends them only when every question has one. A successful submit and a back press
 * both open the order list and close this screen.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.OrderSurveyBean;
import com.brimebex.buyer.model.OrderSurveyUploadBean;
import com.brimebex.buyer.model.ResultOrderSurveyBean;
import com.brimebex.buyer.ui.adapter.ProductSetSurveyAdapter;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.viewholder.SurveyOtherViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductSetPayCompleteActivity extends BaseActivity implements ResultOrderSurveyView, SurveyOtherViewHolder.RemarkListener {
    @BindView(R.id.rv_complete)
    RecyclerView mRvComplete;
    @BindView(R.id.btn_finish_survey)
    TextView mBtnFinishSurvey;

    /**
     * Both come from Intent extras; getStringExtra yields null when an extra is missing.
     */
    private String orderCode;
    private String price;
    /**
     * Latest remark text reported through onRemarkChanged; sent only when non-empty.
     */
    private String otherSurvey;

    /**
     * This same list instance is passed to the adapter, so submitSurvey reads answers from the
     * objects the adapter shows.
     */
    private List<OrderSurveyBean> orderSurveys = new ArrayList<>();
    private ResultOrderSurveyPresenter presenter;
    private LinearLayoutManager layoutManager;
    private ProductSetSurveyAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_productset_pay_complete;
    }

    @Override
    protected void initViews() {
        initTitleBar("支付成功");
        setLightStatusBar(true);

        price = getIntent().getStringExtra("KEY_PRICE");
        orderCode = getIntent().getStringExtra("KEY_ORDERCODE");
        layoutManager = new LinearLayoutManager(this);
        mRvComplete.setLayoutManager(layoutManager);
        adapter = new ProductSetSurveyAdapter(this);
        adapter.setOnSurveyOtherListener(this);
        mRvComplete.setAdapter(adapter);
        mBtnFinishSurvey.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                submitSurvey();
            }
        });
        // Loading starts only if createPresenter has already assigned presenter; otherwise no
        // questions are requested.
        if (presenter != null) {
            presenter.loadSurveyResult();
        }
    }

    private void submitSurvey() {
        // An empty or not-yet-loaded question list makes this a no-op, with neither a toast nor a
        // request.
        if (orderSurveys != null && orderSurveys.size() > 0) {
            for (int i = 0; i < orderSurveys.size(); i++) {
                // Any -1 answer aborts the whole submit: with answers 2, -1, 1 the toast shows
                // when the second question is checked, and nothing is sent.
                if (orderSurveys.get(i).answer == -1) {
                    showToast("请选择答案");
                    return;
                }
            }
            //已全部选完答案
            HashMap<String, Object> params = new HashMap<>();
            params.put("orderCode", orderCode);
            // TextUtils.isEmpty treats null and "" alike, so a cleared remark omits the key rather
            // than sending an empty value.
            if (!TextUtils.isEmpty(otherSurvey))
                params.put("otherSurvey", otherSurvey);
            List<OrderSurveyUploadBean> answerList = new ArrayList<>();

            // Copies only answer, remark and surveyId into upload beans, so the numbered question
            // text is not part of the request.
            for (int i = 0; i < orderSurveys.size(); i++) {
                OrderSurveyBean orderSurveyBean = orderSurveys.get(i);
                OrderSurveyUploadBean uploadBean = new OrderSurveyUploadBean();
                uploadBean.answer = orderSurveyBean.answer;
                uploadBean.remark = orderSurveyBean.remark;
                uploadBean.surveyId = orderSurveyBean.surveyId;
                answerList.add(uploadBean);
            }
            params.put("surveyAnswers", answerList);
            if (presenter != null) {
                presenter.submitSurvey(params);
            }

        }
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ResultOrderSurveyPresenter(this);
        return presenter;
    }

    @Override
    public void showSurveyResult(ResultOrderSurveyBean bean) {
        // A null or empty question list leaves the previous questions in place, and the adapter is
        // still refreshed below.
        if (bean.orderSurveys != null && bean.orderSurveys.size() > 0) {
            orderSurveys.clear();
            int count = 1;
            for (OrderSurveyBean orderSurveyBean : bean.orderSurveys) {
                // -1 marks a question as unanswered for the check in submitSurvey. The prefix
                // numbers questions from 1, so the third survey text "X" becomes "3、X".
                orderSurveyBean.answer = -1;
                orderSurveyBean.survey = count + "、" + orderSurveyBean.survey;
                count++;
            }
            orderSurveys.addAll(bean.orderSurveys);
        }
        // The price handed to the adapter is the KEY_PRICE extra and may be null.
        adapter.setSurveys(orderSurveys, price);
    }

    @Override
    public void showError(String errorMsg) {
        // After a failed load or submit the adapter still gets the current list, so the screen
        // shows whatever questions were already loaded, possibly none.
        super.showError(errorMsg);
        adapter.setSurveys(orderSurveys, price);
    }

    @Override
    public void onSurveySubmitted(BaseMarker bean) {
        // A null result skips all success handling: no toast, no navigation.
        if (bean != null) {
            showToast("保存成功");
            Bundle bundle = new Bundle();
            // Same extras as onBackPressed, so leaving by either path opens the order list with
            // index 2 and the to-pay flag set.
            bundle.putInt("KEY_INDEX", 2);
            bundle.putBoolean("KEY_TOPAY", true);
            openActivityWithExtras(ProductSetOrderListActivity.class, bundle);
            hideKeyboard();
            finish();
        }
    }

    @Override
    public void onRemarkChanged(String remark) {
        otherSurvey = remark;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never returns to the previous screen; it opens the order
        // list and finishes instead.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_INDEX", 2);
        bundle.putBoolean("KEY_TOPAY", true);
        openActivityWithExtras(ProductSetOrderListActivity.class, bundle);
        hideKeyboard();
        finish();
    }
}
