/*
 * Shows a lawyer's profile. initViews reads the supplier code from the launching intent and asks
 * the presenter to load that profile. showGoldenLawyer stores the reply and fills the photo,
 * skills and career views from it. A null reply leaves the screen unchanged.
 */
package com.brimebex.buyer.ui.main.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.GoldenLawyerBean;
import com.brimebex.buyer.util.ImageLoader2;
import com.zzhoujay.html.Html;

public class GoldenLawyerActivity extends BaseActivity implements GoldenLawyerView {
    private GoldenLawyerBean lawyer;

    @BindView(R.id.iv_lawyer_info)
    ImageView ivLawyerInfo;
    @BindView(R.id.tv_info)
    TextView tvSkillInfo;
    @BindView(R.id.tv_worklist)
    TextView tvWorkList;

    private String supplierCode;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_golden_lawyer;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    protected GoldenLawyerPresenter newPresenter() {
        return new GoldenLawyerPresenter(this);
    }

    @Override
    protected void initViews() {
        setTitleText("律师简介");
        // This is null if the intent has no such extra; it is passed to the presenter without a
        // check.
        supplierCode = getIntent().getStringExtra("KEY_SUPPLIERCODE");
        // presenter is the base-class field set from createPresenter, so it is cast back to the
        // type newPresenter builds.
        if (presenter != null) {
            ((GoldenLawyerPresenter) presenter).loadGoldenLawyer(supplierCode);
        }
    }

    private void fillLawyerInfo() {

        // The photo is loaded only when the attachment has a non-empty path, and the fallback
        // drawable is shown if loading fails.
        if (lawyer.getLawyerAttachment() != null && !TextUtils.isEmpty(lawyer.getLawyerAttachment().getFilePath())) {
            ImageLoader2.loadCenterCropWithError(TApplication.getInstance(), lawyer.getLawyerAttachment().getFilePath(), ivLawyerInfo, R.mipmap.bg_goldren_big_no);
        }
        // The skills text is set even when it is null, while the career text below is set only
        // when it is non-empty.
        tvSkillInfo.setText(lawyer.getSkilledField());
        if (!TextUtils.isEmpty(lawyer.getCareer())) {
            // The career text is HTML and is rendered as formatted text rather than shown raw.
            tvWorkList.setText(Html.fromHtml(lawyer.getCareer()));
        }
    }

    @Override
    public void showGoldenLawyer(GoldenLawyerBean goldenLawyer) {
        if (goldenLawyer != null) {
            lawyer = goldenLawyer;
            fillLawyerInfo();
        }
    }
}
