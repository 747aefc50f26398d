/*
 * Binds the qualification screen's layout views into fields of a QualificationFragment, and clears
 * them again on unbind. The constructor looks up each view by resource id in the given root view
 * and assigns it to the matching field of the target. unbind() reverses this by nulling every one
 * of those fields and then dropping the target. Once unbound, the same binding cannot be reused.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * Holds the fragment whose fields are filled. The type parameter lets the binding work for
 * QualificationFragment or any subclass of it.
 */
public class QualificationFragment_ViewBinding<T extends QualificationFragment> implements Unbinder {
  /**
   * This is the fragment whose fields are bound. It is non-null from construction until unbind(),
   * and unbind() uses null to tell that the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public QualificationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLyCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ly_company_info, "field 'mLyCompanyInfo'", LinearLayout.class);
    target.mLyLaywerInfo = Utils.findRequiredViewAsType(source, R.id.ly_laywer_info, "field 'mLyLaywerInfo'", LinearLayout.class);
    // Two similar ids are bound to two separate fields here: ly_company_pccode goes to
    // mLyCompanyPcCode, and ly_company_pc_code (on the line after next) goes to mLyCompanypcCode.
    // Keep the pairs straight when editing the layout.
    target.mLyCompanyPcCode = Utils.findRequiredViewAsType(source, R.id.ly_company_pccode, "field 'mLyCompanyPcCode'", LinearLayout.class);
    target.mLyLicenseCode = Utils.findRequiredViewAsType(source, R.id.ly_license_code, "field 'mLyLicenseCode'", LinearLayout.class);
    target.mLyCompanyLaywerName = Utils.findRequiredViewAsType(source, R.id.ly_company_laywer_name, "field 'mLyCompanyLaywerName'", LinearLayout.class);
    target.mLyLaywerPcCode = Utils.findRequiredViewAsType(source, R.id.ly_laywer_pc_code, "field 'mLyLaywerPcCode'", LinearLayout.class);
    target.mLyCompanypcCode = Utils.findRequiredViewAsType(source, R.id.ly_company_pc_code, "field 'mLyCompanypcCode'", LinearLayout.class);
    target.mTvLaywerName = Utils.findRequiredViewAsType(source, R.id.tv_laywer_name, "field 'mTvLaywerName'", TextView.class);
    // The field spelled mTvLayerCode is bound to the id tv_laywer_code; the field name and the id
    // are not spelled alike.
    target.mTvLayerCode = Utils.findRequiredViewAsType(source, R.id.tv_laywer_code, "field 'mTvLayerCode'", TextView.class);
    target.mTvCompany2 = Utils.findRequiredViewAsType(source, R.id.tv_company_name2, "field 'mTvCompany2'", TextView.class);
    target.mTvCompanyLaywerName = Utils.findRequiredViewAsType(source, R.id.tv_company_laywer_name, "field 'mTvCompanyLaywerName'", TextView.class);
    target.mTvLaywerPCCode = Utils.findRequiredViewAsType(source, R.id.tv_laywer_pc_code, "field 'mTvLaywerPCCode'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvNowCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_now_company_name, "field 'mTvNowCompanyName'", TextView.class);
    target.mTvNowCity = Utils.findRequiredViewAsType(source, R.id.tv_now_city, "field 'mTvNowCity'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvPcCode = Utils.findRequiredViewAsType(source, R.id.tv_pccode, "field 'mTvPcCode'", TextView.class);
    // As with the layouts above, tv_company_pccode feeds mTvCompanyPcCode, while
    // tv_company_pc_code (two lines down) feeds mTvCompanyPcCode2.
    target.mTvCompanyPcCode = Utils.findRequiredViewAsType(source, R.id.tv_company_pccode, "field 'mTvCompanyPcCode'", TextView.class);
    target.mTvLicenseCode = Utils.findRequiredViewAsType(source, R.id.tv_license_code, "field 'mTvLicenseCode'", TextView.class);
    target.mTvCompanyPcCode2 = Utils.findRequiredViewAsType(source, R.id.tv_company_pc_code, "field 'mTvCompanyPcCode2'", TextView.class);
    // The ly_license container is stored under a field name that does not follow its id.
    target.mLicenseAttach = Utils.findRequiredViewAsType(source, R.id.ly_license, "field 'mLicenseAttach'", LinearLayout.class);
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
    // The empty-state view, its image and its text (this line and the next two) come from the
    // shared ids empty_view, iv_empty and tv_empty. The samples list binds the same ids.
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mTvQualiTitle = Utils.findRequiredViewAsType(source, R.id.tv_qualification_title, "field 'mTvQualiTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local first, so the fields can still be cleared after this.target is
    // set to null.
    T target = this.target;
    // A second call to unbind() fails here, which is why unbind() may be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping references to a view hierarchy that has
    // been torn down. Any code in the fragment that runs after unbind must expect these fields to
    // be null.
    target.mLyCompanyInfo = null;
    target.mLyLaywerInfo = null;
    target.mLyCompanyPcCode = null;
    target.mLyLicenseCode = null;
    target.mLyCompanyLaywerName = null;
    target.mLyLaywerPcCode = null;
    target.mLyCompanypcCode = null;
    target.mTvLaywerName = null;
    target.mTvLayerCode = null;
    target.mTvCompany2 = null;
    target.mTvCompanyLaywerName = null;
    target.mTvLaywerPCCode = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvNowCompanyName = null;
    target.mTvNowCity = null;
    target.mTvCompanyName = null;
    target.mIvPic = null;
    target.mTvPcCode = null;
    target.mTvCompanyPcCode = null;
    target.mTvLicenseCode = null;
    target.mTvCompanyPcCode2 = null;
    target.mLicenseAttach = null;
    target.mSvContent = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mTvQualiTitle = null;
  }
}
