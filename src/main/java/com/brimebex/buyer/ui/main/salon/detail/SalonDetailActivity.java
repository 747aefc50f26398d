/*
 * Screen for one salon. During setup it reads the salon id from the launching intent and asks
 * SalonDetailPresenter for the detail, which comes back through showSalonDetail. That callback
 * either shows an image layout, when the salon has an attachment path, or fills a text layout from
 * the detail fields. It then shows or hides the sign-up bar according to the expired flag. The
 * bar's click opens SalonSignUpActivity with the stored detail's id, and OnceCallGuard filters out
 * rapid repeats.
 */
package com.brimebex.buyer.ui.main.salon.detail;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.SalonDetailBean;
import com.brimebex.buyer.ui.main.salon.signup.SalonSignUpActivity;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.OnceCallGuard;

public class SalonDetailActivity extends BaseActivity implements SalonDetailView {
    /**
     * Created in initViews, before the detail request is issued, so it exists by the time the
     * sign-up listener can run.
     */
    protected OnceCallGuard clickFilter;
    @BindView(R.id.tv_salon_detail_title)
    TextView tvSalonDetailTitle;
    @BindView(R.id.tv_salon_detail_description)
    TextView tvSalonDetailDesc;
    @BindView(R.id.tv_salon_detail_lecturername)
    TextView tvSalonDetailLectureName;
    @BindView(R.id.tv_salon_detail_classtime)
    TextView tvSalonDetailClassTime;
    @BindView(R.id.tv_salon_detail_deadline)
    TextView tvSalonDetailDeadline;
    @BindView(R.id.tv_salon_detail_address)
    TextView tvSalonDetailAddress;
    @BindView(R.id.ly_bottom_signup)
    LinearLayout lySignUp;
    @BindView(R.id.iv_salon_detail_attach)
    ImageView ivSalonDetailAttach;
    @BindView(R.id.view_bottom)
    View bottomViewWhite;
    @BindView(R.id.view_bottom_image)
    View bottomViewWhiteImage;
    @BindView(R.id.src_salon_default)
    NestedScrollView srcSalonDefault;
    @BindView(R.id.src_salon_image)
    NestedScrollView srcSalonImage;

    /**
     * Read as a String extra under KEY_SALONID and passed to the request unchanged; if the extra
     * is absent it stays null and the request carries that null.
     */
    private String salonId;
    /**
     * The last non-null detail received; the sign-up click reads it at the moment of the click.
     */
    private SalonDetailBean salonDetail;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply its own SalonDetailPresenter.
        return newPresenter();
    }

    protected SalonDetailPresenter newPresenter() {
        return new SalonDetailPresenter(this);
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        setLightStatusBar(true);
        initTitleBar("沙龙活动");
        clickFilter = new OnceCallGuard();
        salonId = getIntent().getStringExtra("KEY_SALONID");
        loadSalonDetail();
    }

    /**
     * The cast needs presenter to be the SalonDetailPresenter built in createPresenter; the return
     * type of newPresenter keeps overrides of the right type.
     */
    private void loadSalonDetail() {
        ((SalonDetailPresenter) presenter).requestDetail(salonId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salon_detail;
    }

    @Override
    public void showSalonDetail(SalonDetailBean salonDetail) {
        // A null detail leaves the screen untouched, including the sign-up bar's visibility and
        // its listener.
        if (salonDetail != null) {
            this.salonDetail = salonDetail;
            // Exactly one of the two scroll views is visible: the image one when the attachment
            // has a non-empty path, otherwise the text one. The text fields are filled only in the
            // second case.
            if (salonDetail.getSalonAttachment() != null && !TextUtils.isEmpty(salonDetail.getSalonAttachment().getFilePath())) {
                srcSalonImage.setVisibility(View.VISIBLE);
                srcSalonDefault.setVisibility(View.GONE);
                ImageLoader2.loadImage(TApplication.getInstance(), salonDetail.getSalonAttachment().getFilePath(), ivSalonDetailAttach);
            } else {
                srcSalonDefault.setVisibility(View.VISIBLE);
                srcSalonImage.setVisibility(View.GONE);
                tvSalonDetailTitle.setText(salonDetail.getTitle());
                tvSalonDetailDesc.setText(Html.fromHtml(salonDetail.getDescription()));
                tvSalonDetailLectureName.setText("资深主讲律师：" + salonDetail.getLecturerName());
                tvSalonDetailClassTime.setText("开课时间：" + salonDetail.getClassTime());
                tvSalonDetailDeadline.setText("报名截止时间：" + salonDetail.getClassDeadline() + "止");
                tvSalonDetailAddress.setText("开课地点：" + salonDetail.getProvinceName() + salonDetail.getCityName() + salonDetail.getDistrictName() + salonDetail.getAddress());
                // 去掉 <p> 标签，段落结尾改为换行
                String[] stringSpan = salonDetail.getDescription().split("<p>");
                // Splitting on <p> and joining the pieces drops every opening tag. For
                // "<p>a</p><p>b</p>" the pieces are "", "a</p>" and "b</p>", temp becomes
                // "a</p>b</p>", and the replace gives "a<br/>b<br/>". The result replaces the
                // description set a few lines up. The description must be non-null here, because
                // split is called on it.
                String temp = "";
                for (int i = 0; i < stringSpan.length; i++) {
                    temp += stringSpan[i];
                }
                String descriptionHtml = temp.replace("</p>", "<br/>");
                tvSalonDetailDesc.setText(Html.fromHtml(descriptionHtml));

            }

            // Only expired == 0 shows the bar and both spacer views; a bar set to GONE also
            // receives no taps.
            if (salonDetail.getExpired() == 0) {
                lySignUp.setVisibility(View.VISIBLE);
                bottomViewWhite.setVisibility(View.VISIBLE);
                bottomViewWhiteImage.setVisibility(View.VISIBLE);
            } else {
                lySignUp.setVisibility(View.GONE);
                bottomViewWhite.setVisibility(View.GONE);
                bottomViewWhiteImage.setVisibility(View.GONE);
            }
            // Each call installs a new listener in place of the previous one. It reads the
            // salonDetail field rather than the parameter, so the id sent is always that of the
            // latest detail received.
            lySignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap that the guard reports as a rapid repeat for this view id is dropped
                    // before any navigation happens.
                    if (clickFilter.isRapidRepeat(view.getId())) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("salonId", SalonDetailActivity.this.salonDetail.getSalonId());
                    openActivityWithExtras(SalonSignUpActivity.class, bundle);
                }
            });
        }

    }
}
