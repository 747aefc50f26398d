/*
 * Shows a questionnaire for an order and submits its answers, reusing the payment-complete layout.
 * initViews reads the order code from the Intent, sets up the adapter and asks the presenter to
 * load questions. showSurveyResult marks each question unanswered, numbers it and hands the list
 * to the adapter with an empty price. submitSurvey requires every question to have an answer
 * before it builds the request. On success a local broadcast is sent and the screen closes through
 * onBackPressed, which here only hides the keyboard and finishes.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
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

public class SurveyActivity extends BaseActivity implements ResultOrderSurveyView, SurveyOtherViewHolder.RemarkListener {

    @BindView(R.id.rv_complete)
    RecyclerView mRvComplete;
    @BindView(R.id.btn_finish_survey)
    TextView mBtnFinishSurvey;

    private String orderCode;
    private String otherSurvey;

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
        initTitleBar("企业诊断问卷");
        setLightStatusBar(true);

        // getStringExtra returns null when the extra is absent, and that null is then sent as
        // orderCode.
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
        // Loading starts only if createPresenter has run by this point.
        if (presenter != null) {
            presenter.loadSurveyResult();
        }
    }

    private void submitSurvey() {
        // With no questions loaded, tapping finish does nothing at all.
        if (orderSurveys != null && orderSurveys.size() > 0) {
            for (int i = 0; i < orderSurveys.size(); i++) {
                // A single question still at -1 blocks the whole submit and shows one toast.
                if (orderSurveys.get(i).answer == -1) {
                    showToast("请选择答案");
                    return;
                }
            }
            //已全部选完答案
            HashMap<String, Object> params = new HashMap<>();
            params.put("orderCode", orderCode);
            if (!TextUtils.isEmpty(otherSurvey))
                params.put("otherSurvey", otherSurvey);
            List<OrderSurveyUploadBean> answerList = new ArrayList<>();

            // Builds one upload bean per question, in list order, carrying only answer, remark and
            // surveyId.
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
        if (bean.orderSurveys != null && bean.orderSurveys.size() > 0) {
            orderSurveys.clear();
            int count = 1;
            for (OrderSurveyBean orderSurveyBean : bean.orderSurveys) {
                // Resetting to -1 forces a fresh answer for every question, and the prefix numbers
                // them from 1, so a second question "X" reads "2、X".
                orderSurveyBean.answer = -1;
                orderSurveyBean.survey = count + "、" + orderSurveyBean.survey;
                count++;
            }
            orderSurveys.addAll(bean.orderSurveys);
        }
        // An empty price is passed here, whereas the payment-complete screen passes the order
        // price.
        adapter.setSurveys(orderSurveys, "");
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // Refreshes the list with whatever is loaded even when the request failed.
        adapter.setSurveys(orderSurveys, "");
    }

    @Override
    public void onSurveySubmitted(BaseMarker bean) {
        if (bean != null) {
            showToast("保存成功");
            // tell the order set list to refresh
            Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_SET_LIST_UPDATE");
            // LocalBroadcastManager delivers only to receivers inside this app's process that are
            // registered for this exact action string.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // Closes through the overridden onBackPressed, so no order list is opened from here.
            onBackPressed();
        }
    }

    @Override
    public void onRemarkChanged(String remark) {
        otherSurvey = remark;
    }

    @Override
    public void onBackPressed() {
        // No super call: back hides the keyboard and finishes directly.
        hideKeyboard();
        finish();
    }
}
