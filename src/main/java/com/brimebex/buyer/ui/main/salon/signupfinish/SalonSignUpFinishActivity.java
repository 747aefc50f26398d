/*
 * Shows the result screen after a salon sign-up, filling its text views from a SalonSignUpBean
 * passed in the launching intent under "salon_detail". initViews reads that bean once into
 * signUpBean, and the click handler later uses it for the share, address-guide and login actions.
 * Sharing is a round trip. The share button asks SalonSignUpFinishPresenter for a share config by
 * salon id, and the presenter calls back showShareInfo, which builds a mini-program message and
 * sends it through the WeChat Open SDK on a new thread.
 */
package com.brimebex.buyer.ui.main.salon.signupfinish;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.ProductSetShareConfigBean;
import com.brimebex.buyer.model.SalonSignUpBean;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.AgreementActivity;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.TemplateArgs;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.wxapi.WxShareUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SalonSignUpFinishActivity extends BaseActivity<SalonSignUpFinishPresenter> implements SalonSignUpFinishView {

    @BindView(R.id.tv_salon_sign_up_finish_tips)
    TextView tvTips;
    @BindView(R.id.tv_salon_sign_up_finish_username)
    TextView tvUsername;
    @BindView(R.id.tv_salon_sign_up_finish_phone)
    TextView tvPhone;
    @BindView(R.id.tv_salon_sign_up_finish_company)
    TextView tvCompany;
    @BindView(R.id.tv_salon_sign_up_finish_name)
    TextView tvName;
    @BindView(R.id.tv_salon_sign_up_finish_time)
    TextView tvTime;
    @BindView(R.id.tv_salon_sign_up_finish_address)
    TextView tvAddress;
    @BindView(R.id.tv_salon_sign_up_finish_login)
    TextView tvToLogin;
    @BindView(R.id.tv_salon_sign_up_finish_company_title)
    TextView tvCompanyTitle;

    /**
     * Formats the class start time; it is created in initViews, so it is null before that runs.
     */
    private SimpleDateFormat timeFormat;
    /**
     * Set only in initViews from the intent extra; the click handler reads the salon id and the
     * guide URL from it.
     */
    private SalonSignUpBean signUpBean;


    @Override
    protected SalonSignUpFinishPresenter createPresenter() {
        return new SalonSignUpFinishPresenter(this);
    }

    @Override
    public void showShareError(String message) {

    }

    @Override
    protected void initViews() {
        initTitleBar("报名结果");
        setLightStatusBar(true);
        // The one-argument SimpleDateFormat constructor uses the device's default locale and time
        // zone, so the shown time follows device settings.
        timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The TemplateArgs pair the phone-number substring with a ForegroundColorSpan, which
        // TextHelper.buildSpannedText applies within the tip text.
        tvTips.setText(TextHelper.buildSpannedText("恭喜您成功报名本次沙龙讲座，如有疑问\n请来电 020-55501234 ",
                new TemplateArgs("020-55501234",new ForegroundColorSpan(Color.parseColor("#C99A8F")))));
        // The go-to-login link appears only for users whom AppPrefs reports as logged out.
        tvToLogin.setVisibility(AppPrefs.isLoggedIn()? View.GONE:View.VISIBLE);
        try {
            // The cast and every getter call sit inside the try, so an exception here stops
            // filling the remaining views without leaving initViews.
            signUpBean = (SalonSignUpBean) getIntent().getSerializableExtra("salon_detail");
            tvUsername.setText(signUpBean.getApplicantName());
            tvPhone.setText(signUpBean.getMobile());
            tvName.setText(signUpBean.getTitle());
            // getClassBeginTime goes to Date(long), so it is taken as milliseconds since the
            // epoch.
            tvTime.setText(timeFormat.format(new Date(signUpBean.getClassBeginTime())));
            // The four address parts are joined with no separator, in province, city, district,
            // street order.
            tvAddress.setText(signUpBean.getProvinceName() + signUpBean.getCityName() + signUpBean.getDistrictName() + signUpBean.getAddress());
            String companyName = signUpBean.getCompanyName();
            // TextUtils.isEmpty is true for both null and an empty string, and either one hides
            // the company value and its title together.
            if (!TextUtils.isEmpty(companyName)) {
                tvCompany.setText(companyName);
                tvCompany.setVisibility(View.VISIBLE);
                tvCompanyTitle.setVisibility(View.VISIBLE);
            } else {
                tvCompany.setVisibility(View.GONE);
                tvCompanyTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * ButterKnife wires all three ids to this one handler through the generated binding, which
     * also attaches a debouncing listener.
     */
    @OnClick({R.id.btn_salon_sign_up_finish_share, R.id.tv_salon_sign_up_finish_login, R.id.btn_salon_sign_up_finish_guide})
    public void onViewClick(View view) {
        // Returns early when DoubleClickUtil reports a fast repeat on this view id.
        if (DoubleClickUtil.isFastClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.btn_salon_sign_up_finish_share:
                // The answer comes back asynchronously through showShareInfo or showShareError.
                presenter.requestShareInfo(signUpBean.getSalonId());
                break;
            case R.id.btn_salon_sign_up_finish_guide:
                Bundle bundle = new Bundle();
                // AgreementActivity gets the page title under KEY_ORDERCODE and the address-guide
                // URL under KEY_URL.
                bundle.putString("KEY_ORDERCODE","地址指引");
                bundle.putString("KEY_URL",signUpBean.getAddressGuideUrl());
                openActivityWithExtras(AgreementActivity.class,bundle);
                break;
            case R.id.tv_salon_sign_up_finish_login:
                // Both screens are opened in turn, with the login screen opened last.
                openActivity(MainActivity.class);
                openActivity(LoginSmsActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salon_sign_up_finish;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }


    @Override
    public void showShareInfo(ProductSetShareConfigBean shareBean) {
        // A null config sends nothing.
        if (null != shareBean) {
            //创建线程执行
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The app id comes from the fetched config, and the API is created and
                    // registered with that same id before any request is sent.
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(SalonSignUpFinishActivity.this, shareBean.getAppid(), true);
                    iwxapi.registerApp(shareBean.getAppid());

                    WXMiniProgramObject object = new WXMiniProgramObject();
                    object.webpageUrl = shareBean.getWebpageUrl();
                    object.userName = shareBean.getUserName();//拉起的小程序的原始id
                    object.path = shareBean.getPath();
                    object.miniprogramType = shareBean.getType();
                    WXMediaMessage message = new WXMediaMessage(object);
                    message.title = shareBean.getTitle();
                    message.description = shareBean.getDescription();
                    // If WxShareUtil.thumbnail returns null, thumbData stays unset and the message
                    // is still sent without a preview image.
                    Bitmap thumb = WxShareUtil.thumbnail(shareBean.getThumb());
                    if (thumb != null) {
                        message.thumbData = WxShareUtil.toPngBytes(thumb, true);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction string tags the request so its response can be matched to
                    // it; the tag text is built by WxShareUtil.appendTimestamp.
                    req.transaction = WxShareUtil.appendTimestamp(" miniProgram");
                    // WXSceneSession targets a chat conversation as the share destination.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    req.message = message;
                    //发送信息给微信
                    iwxapi.sendReq(req);
                }
            }).start();

        }
    }
}
