/*
 * Shows a supplier's qualification details, either the personal lawyer form or the law office
 * form, or an empty view when nothing comes back. newInstance stores the supplier id and a type
 * string in the arguments. onActivityCreated reads them and asks the presenter for lawyer data
 * when type is "1" and for company data otherwise, and onVisible repeats that choice on every
 * visibility after the first. The presenter answers through showLawyerQualification or
 * showCompanyQualification, which fill the shared form via showPersonalInfo or showCompanyInfo and
 * switch between the scroll view and the empty view.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.CompanyQualificationBean;
import com.brimebex.buyer.model.LaywerQualificationBean;

import java.util.HashSet;

public class QualificationFragment extends BaseFragment implements ShopQualificationView {
    public static String KEY_TYPE_NAME = "KEY_TYPE";
    public static String KEY_SUPPLIER_NAME = "KEY_SUPPLIER";

    private String type;
    private String supplierId;
    /**
     * The first onVisible call sets this to false and loads nothing, because onActivityCreated has
     * already started the first request.
     */
    private boolean firstLoad = true;

    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    // 个人信息
    @BindView(R.id.tv_qualification_title)
    TextView mTvQualiTitle;
    @BindView(R.id.tv_laywer_name)
    TextView mTvLaywerName;
    @BindView(R.id.tv_laywer_code)
    TextView mTvLayerCode;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.ly_license)
    LinearLayout mLicenseAttach;// 营业执照

    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_company_name2)
    TextView mTvCompany2;
    @BindView(R.id.tv_company_laywer_name)
    TextView mTvCompanyLaywerName;
    @BindView(R.id.tv_laywer_pc_code)
    TextView mTvLaywerPCCode;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_now_company_name)
    TextView mTvNowCompanyName;
    @BindView(R.id.tv_now_city)
    TextView mTvNowCity;
    //企业信息
    @BindView(R.id.ly_company_info)
    LinearLayout mLyCompanyInfo;
    @BindView(R.id.tv_company_pccode)
    TextView mTvCompanyPcCode;
    @BindView(R.id.tv_company_pc_code)
    TextView mTvCompanyPcCode2;
    @BindView(R.id.tv_license_code)
    TextView mTvLicenseCode;
    @BindView(R.id.tv_pccode)
    TextView mTvPcCode;
    @BindView(R.id.ly_laywer_pc_code)
    LinearLayout mLyLaywerPcCode;
    @BindView(R.id.ly_company_pccode)
    LinearLayout mLyCompanyPcCode;
    @BindView(R.id.ly_company_laywer_name)
    LinearLayout mLyCompanyLaywerName;
    @BindView(R.id.ly_laywer_info)
    LinearLayout mLyLaywerInfo;
    @BindView(R.id.ly_company_pc_code)
    LinearLayout mLyCompanypcCode;
    @BindView(R.id.ly_license_code)
    LinearLayout mLyLicenseCode;


    private ShopQualificationPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qualification;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    public static QualificationFragment newInstance(String supplierId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE_NAME, type);
        bundle.putString(KEY_SUPPLIER_NAME, supplierId);
        QualificationFragment fragment = new QualificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if(firstLoad){
            firstLoad = false;
        }else{
            // Same type test as onActivityCreated: only the exact string "1" picks the lawyer
            // request, so null or any other value falls to the company request.
            if (type != null && type.equals("1")) {
                if (presenter != null) {
                    presenter.loadLawyerQualification(supplierId);
                }
            } else {
                if (presenter != null) {
                    presenter.loadCompanyQualification(supplierId);
                    // The company info block is made visible only when a company request is
                    // actually sent, that is, when a presenter exists.
                    mLyCompanyInfo.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString(KEY_TYPE_NAME);
            supplierId = bundle.getString(KEY_SUPPLIER_NAME);
        }

        if (type != null && type.equals("1")) {
            if (presenter != null) {
                presenter.loadLawyerQualification(supplierId);
            }
        } else if (presenter != null) {
            presenter.loadCompanyQualification(supplierId);
            mLyCompanyInfo.setVisibility(View.VISIBLE);
        }
        // Only fills the empty view's image and text; the show methods decide whether it is
        // visible.
        showEmptyView();
    }

    private void showEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noresume);
        mTvEmpty.setText("暂无相关数据");
    }

    /**
     * Fills the form from lawyer data and writes each field only when its value is present, so a
     * missing value leaves whatever text the view already held, either the layout default or an
     * earlier load. The lawyer name goes into two views, and so does the practice institution. At
     * the end the company-only rows are hidden.
     */
    private void showPersonalInfo(LaywerQualificationBean bean) {
        mTvQualiTitle.setText("个人信息");
        if (!TextUtils.isEmpty(bean.practiceInstitutionLawyer)) {
            mTvLaywerName.setText(bean.practiceInstitutionLawyer);
        }
        if (!TextUtils.isEmpty(bean.credentialsNo)) {
            mTvLayerCode.setText(bean.credentialsNo);
        }
        if (!TextUtils.isEmpty(bean.practiceInstitution)) {
            mTvCompany2.setText(bean.practiceInstitution);
        }

        if (!TextUtils.isEmpty(bean.practiceInstitutionLawyer)) {
            mTvCompanyLaywerName.setText(bean.practiceInstitutionLawyer);
        }
        if (!TextUtils.isEmpty(bean.pcCode)) {
            mTvLaywerPCCode.setText(bean.pcCode);
        }
        if (!TextUtils.isEmpty(bean.position)) {
            mTvType.setText(bean.position);
        }

        // The certificate date is shown as its raw number turned into text; null or 0 counts as
        // absent.
        if (bean.practiceCertificateDate != null && bean.practiceCertificateDate != 0) {
            mTvTime.setText(bean.practiceCertificateDate + "");
        }

        if (!TextUtils.isEmpty(bean.practiceInstitution)) {
            mTvNowCompanyName.setText(bean.practiceInstitution);
        }
        if (!TextUtils.isEmpty(bean.practiceInstitution)) {
            mTvNowCompanyName.setText(bean.practiceInstitution);
        }
        if (!TextUtils.isEmpty(bean.pcDistrict)) {
            mTvNowCity.setText(bean.pcDistrict);
        }
        mLyCompanyPcCode.setVisibility(View.GONE);
        mLyLicenseCode.setVisibility(View.GONE);
        mLyCompanypcCode.setVisibility(View.GONE);
    }

    /**
     * Fills the same form from law office data under the same present-only rule; the license
     * number goes into two views and the office code into two. The license image loads only when a
     * file path exists and the user is logged in. With a path but no login the attachment row is
     * hidden, and with no path the row is left as it was.
     */
    private void showCompanyInfo(CompanyQualificationBean bean) {
        mLyCompanyLaywerName.setVisibility(View.VISIBLE);
        mTvQualiTitle.setText("律所资质");
        if (!TextUtils.isEmpty(bean.companyName)) {
            mTvCompanyName.setText(bean.companyName);
        }
        if (bean.licenseAttachment != null && !TextUtils.isEmpty(bean.licenseAttachment.getFilePath())) {
            if (AppPrefs.isLoggedIn()) {
                mLicenseAttach.setVisibility(View.VISIBLE);
                // all stored cookies are sent along with the image request
                HashSet<String> stringStringMap = (HashSet<String>) TApplication.getInstance().getAppComponent().getStringSet("Cookies_Prefs", null);
                String cookie = stringStringMap == null ? "" : TextUtils.join("; ", stringStringMap);
                GlideUrl glideUrl = new GlideUrl(bean.licenseAttachment.getFilePath(), new LazyHeaders.Builder()
                        .addHeader("Cookie", cookie)
                        .build());
                // Glide is tied to the application object rather than the fragment; it shows a
                // placeholder while loading and crops the image to fill the view.
                Glide.with(TApplication.getInstance())
                        .load(glideUrl)
                        .placeholder(R.mipmap.img_three_card)
                        .centerCrop()
                        .into(mIvPic);
            } else {
                mLicenseAttach.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(bean.license)) {
            mTvPcCode.setText(bean.license);
        }
        if (!TextUtils.isEmpty(bean.lawOfficeName)) {
            mTvCompany2.setText(bean.lawOfficeName);
        }
        if (!TextUtils.isEmpty(bean.pcCode)) {
            mTvCompanyPcCode.setText(bean.pcCode);
        }
        if (!TextUtils.isEmpty(bean.license)) {
            mTvLicenseCode.setText(bean.license);
        }
        if (!TextUtils.isEmpty(bean.pcCode)) {
            mTvCompanyPcCode2.setText(bean.pcCode);
        }
        if (!TextUtils.isEmpty(bean.position)) {
            mTvType.setText(bean.position);
        }

        if (bean.practiceCertificateDate != 0) {
            mTvTime.setText(bean.practiceCertificateDate + "");
        }
        if (!TextUtils.isEmpty(bean.practiceInstitution)) {
            mTvNowCompanyName.setText(bean.practiceInstitution);
        }

        if (!TextUtils.isEmpty(bean.pcDistrict)) {
            mTvNowCity.setText(bean.pcDistrict);
        }
        mLyCompanyLaywerName.setVisibility(View.GONE);
        mLyLaywerPcCode.setVisibility(View.GONE);
    }

    protected ShopQualificationPresenter newPresenter() {
        // Stores the presenter in the field so the load calls can reach it; createPresenter
        // returns this same instance.
        return presenter = new ShopQualificationPresenter(this);
    }

    @Override
    public void showLawyerQualification(LaywerQualificationBean bean) {
        // A null bean means no data, so the form is hidden and the empty view shown; otherwise the
        // form is filled first and then made visible.
        if (bean != null) {
            showPersonalInfo(bean);
            mSvContent.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mSvContent.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCompanyQualification(CompanyQualificationBean bean) {
        if (bean != null) {
            showCompanyInfo(bean);
            mSvContent.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mSvContent.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String message) {
        // Errors only show a toast and leave the current form or empty view as they are.
        showToast(message);
    }
}
