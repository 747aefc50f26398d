/*
 * Collects a rating for a finished service order and sends it through the presenter. initViews
 * fills the header from the launching intent's extras and keeps the order id in workOrderId. The
 * submit listener reads four star ratings and the optional text, and stops with a toast at the
 * first rating still at zero. Otherwise it shows a loading dialog and hands the parameter map to
 * presenter.submitEvaluate. The presenter answers with onSubmitSuccess or showError, and both
 * paths dismiss that dialog.
 */
package com.brimebex.buyer.ui.distribution.myservice.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.ui.distribution.widget.ZRatingBar;
import com.brimebex.buyer.util.ImageLoader2;

import java.util.HashMap;

public class EvaluateServiceActivity extends BaseActivity<EvaluateServicePresenter> implements EvaluateServiceView {

    @BindView(R.id.iv_item_service_logo)
    ImageView ivItemServiceLogo;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.tv_service_create_date)
    TextView tvServiceCreateDate;
    @BindView(R.id.tv_submit_evaluate)
    TextView tvSubmitEvaluate;
    @BindView(R.id.edt_evaluate_content)
    EditText edtEvaluateContent;
    @BindView(R.id.zrb_resp)
    ZRatingBar zrbResp;
    @BindView(R.id.zrb_profession)
    ZRatingBar zrbProfession;
    @BindView(R.id.zrb_service_qua)
    ZRatingBar zrbServiceQua;
    @BindView(R.id.zrb_service_att)
    ZRatingBar zrbServiceAtt;

    /**
     * Starts empty and holds the "intent_id" extra once initViews has run; it is sent under the
     * workOrderId key.
     */
    private String workOrderId = "";

    @Override
    public void onSubmitSuccess(BaseMarker data) {
        onEvaluateSuccess(data);
    }

    /**
     * createPresenter delegates here, so a subclass can override this method to supply another
     * presenter.
     */
    protected EvaluateServicePresenter newPresenter() {
        return new EvaluateServicePresenter(this);
    }

    @Override
    protected EvaluateServicePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_service;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("评价服务");
        setupKeyboardBar(tvSubmitEvaluate);

        workOrderId = getIntent().getStringExtra("intent_id");
        tvServiceName.setText(getIntent().getStringExtra("intent_title"));
        tvServiceCreateDate.setText("提交时间：" + getIntent().getStringExtra("intent_info"));

        String url = getIntent().getStringExtra("intent_url");
        // The logo is only handed to ImageLoader2 when the url extra is non-empty; with an empty
        // url no load is started.
        if (!url.isEmpty()) {
            ImageLoader2.loadWithTransform(this, url, 4, ivItemServiceLogo, R.mipmap.img_service_list_def);
        }

        tvSubmitEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edtContent = edtEvaluateContent.getText().toString().trim();
                int profession = zrbProfession.getCheckedCount();
                int resp = zrbResp.getCheckedCount();
                int serviceAtt = zrbServiceAtt.getCheckedCount();
                int serviceQua = zrbServiceQua.getCheckedCount();


                // Checks run in a fixed order (response, profession, quality, manner), so only the
                // first unrated bar is reported. For example, with response at 3 and profession at
                // 0, the profession toast shows and nothing is sent.
                if (resp == 0) {
                    showToast("请对响应速度评分");
                    return;
                }
                if (profession == 0) {
                    showToast("请对专业程度评分");
                    return;
                }
                if (serviceQua == 0) {
                    showToast("请对服务质量评分");
                    return;
                }
                if (serviceAtt == 0) {
                    showToast("请对服务态度评分");
                    return;
                }

                final HashMap<String,Object> params = new HashMap<>();
                params.put("workOrderId", workOrderId);
                // Text that is blank or only whitespace trims to empty, and then the content key
                // is left out. All four ratings are always sent.
                if (!edtContent.isEmpty())
                    params.put("content", edtContent);
                params.put("respond", resp);
                params.put("profession", profession);
                params.put("quality", serviceQua);
                params.put("manner", serviceAtt);

                // This dialog is dismissed in onEvaluateSuccess when the request succeeds, or in
                // showError when it fails.
                showLoadingDialog();
                presenter.submitEvaluate(params);
            }
        });
    }

    /**
     * Reached through onSubmitSuccess; it logs the event_evaluate_order analytics event before the
     * toast and finish.
     */
    public void onEvaluateSuccess(BaseMarker baseMarker) {
        dismissLoadingDialog();
        MobclickAgent.onEvent(this, "event_evaluate_order");
        showToastAndFinish("评价成功");
    }

    @Override
    public void showError(String errorMsg) {
        // Runs the base error handling first, then dismisses the loading dialog so the user can
        // submit again.
        super.showError(errorMsg);
        dismissLoadingDialog();
    }
}
