/*
 * Profile editing screen whose startup order matters. initViews shows a loading dialog and asks
 * the presenter for the sex dictionary; showSexOptions stores it and only then requests the user
 * record, so showUserInfo can map the stored sex code to a label. The chosen sex code, birthday
 * parts and introduction are held in fields, with the introduction edited in UserDesActivity and
 * returned through onActivityResult. Saving checks nickname and mobile and sends only the
 * non-empty optional fields. On success it sends a local broadcast and closes.
 */
package com.brimebex.buyer.ui.main.account.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.widget.dialog.BottomListDialog;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.UserInfoBean;
import com.brimebex.buyer.model.datadictionary.DictionaryBean;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.JsonObjectMapper;
import com.brimebex.buyer.util.ValidationUtils;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.view.datepicker.time.DatePickerDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements UserInfoView {


    @BindView(R.id.tv_save)
    TextView tvToolbarRight;
    @BindView(R.id.edt_userinfo_nickname)
    EditText edtUserinfoNickname;
    @BindView(R.id.tv_userinfo_sex)
    TextView tvUserinfoSex;
    @BindView(R.id.rly_userinfo_sex)
    RelativeLayout rlyUserinfoSex;
    @BindView(R.id.tv_userinfo_bday)
    TextView tvUserinfoBday;
    @BindView(R.id.rly_userinfo_bday)
    RelativeLayout rlyUserinfoBday;
    @BindView(R.id.edt_userinfo_tel)
    EditText edtUserinfoTel;
    @BindView(R.id.edt_userinfo_wx)
    EditText edtUserinfoWx;
    @BindView(R.id.edt_userinfo_qq)
    EditText edtUserinfoQq;
    @BindView(R.id.tv_userinfo_des)
    TextView tvUserinfoDes;
    @BindView(R.id.rly_userinfo_des)
    RelativeLayout rlyUserinfoDes;
    /**
     * Kept apart from createPresenter's return type so this screen can call the page-specific
     * presenter methods.
     */
    private UserInfoPresenter userInfoPresenter;
    private UserInfoBean userInfo;
    /**
     * Starts empty and is replaced by showSexOptions. While it is empty, the sex row does nothing
     * and showUserInfo finds no label.
     */
    private List<DictionaryBean> sexOptions = new ArrayList<>();
    /**
     * Strings read from the stored birthday or chosen in the picker. A null birthYear means no
     * date is known yet, so the picker opens at its own default.
     */
    private String birthYear, birthMonth, birthDay;
    /**
     * The only source of the introduction sent on save; the text view just mirrors it.
     */
    private String introduction;
    private String birthday;
    /**
     * Holds the dictionary value, not the shown name. If it stays empty, "sex" is left out of the
     * save request.
     */
    private String sexValue = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected BasePresenter createPresenter() {
        userInfoPresenter = new UserInfoPresenter(this);
        return userInfoPresenter;
    }

    @Override
    protected void initViews() {
        initTitleBar("个人资料");
        setLightStatusBar(true);
        showLoadingDialog();
        // The dictionary request starts the chain that later loads the user record.
        if (userInfoPresenter!=null){
            userInfoPresenter.loadSexOptions("MARKET_SEX");
        }
    }


    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // A null bean leaves the form unchanged, and the loading dialog stays up because the
        // dismiss is inside this branch.
        if (bean != null) {
            userInfo = bean;
            tvUserinfoBday.setText(userInfo.getBirthday());
            if (!TextUtils.isEmpty(bean.getBirthday())) {
                // A birthday string that fails to parse leaves the earlier parts unchanged and
                // only prints the stack trace.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d = sdf.parse(bean.getBirthday());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(d);
                    // 已有出生日期
                    birthYear = calendar.get(Calendar.YEAR) + "";
                    // Calendar months are zero-based, hence the +1: "1990-05-03" gives year
                    // "1990", month "5" and day "3", which later seed the date picker.
                    birthMonth = (calendar.get(Calendar.MONTH) + 1) + "";
                    birthDay = calendar.get(Calendar.DATE) + "";

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            tvUserinfoDes.setText(bean.getIntroduction());
            introduction = bean.getIntroduction();
            // Compares each dictionary value with the record's sex turned into text, so a sex of 1
            // matches value "1". With several matches the last one wins; with none, the label and
            // sexValue keep their earlier values.
            for (DictionaryBean dic : sexOptions) {
                if (dic.getValue().equals(String.valueOf(bean.getSex()))) {
                    tvUserinfoSex.setText(dic.getName());
                    sexValue = dic.getValue();
                }
            }
            edtUserinfoNickname.setText(bean.getNickname());
            edtUserinfoQq.setText(bean.getQq());
            edtUserinfoWx.setText(bean.getWechat());
            edtUserinfoTel.setText(bean.getMobile());
            dismissLoadingDialog();
        }
    }


    @OnClick({R.id.rly_userinfo_sex, R.id.rly_userinfo_bday, R.id.tv_save, R.id.rly_userinfo_des})
    public void onViewClicked(View view) {
        // When isFastClick reports a quick repeat for this view id, the tap is dropped before any
        // dialog or screen opens.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rly_userinfo_sex:
                // With no options loaded the tap does nothing. Dialog items are added in
                // sexOptions order, so which indexes straight back into the list.
                if (sexOptions.size() > 0) {
                    BottomListDialog sexDialog = BottomListDialog.newInstance();
                    for (DictionaryBean option : sexOptions) {
                        sexDialog.addDefaultItem(option.getName());
                    }
                    sexDialog.setItemClickListener(new DialogButtonCallback() {
                                @Override
                                public void onDialogButton(DialogFragment dialog, int which) {
                                    tvUserinfoSex.setText(sexOptions.get(which).getName());
                                    sexValue = sexOptions.get(which).getValue();
                                    dialog.dismiss();
                                }
                            })
                            .showDialog(getSupportFragmentManager());
                }
                break;
            case R.id.rly_userinfo_des:
                Bundle bundle = new Bundle();
                // Passes the stored introduction, which is still null if the record has not
                // loaded. The edited text comes back in onActivityResult.
                bundle.putString("KEY_INFO", introduction);
                openActivityForResultWithExtras(UserDesActivity.class, requestCode, bundle);
                break;
            case R.id.rly_userinfo_bday:
                DatePickerDialogFragment dateFragment = new DatePickerDialogFragment();
                // birthMonth and birthDay are always set together with birthYear, so they are
                // non-null whenever this check passes.
                if (birthYear != null) {
                    dateFragment.setDate(birthYear, birthMonth, birthDay);
                }
                dateFragment.setOnChooseListener(new DatePickerDialogFragment.OnChooseListener() {
                    @Override
                    public void onChoose(String year, String month, String day) {
                        birthYear = year;
                        birthMonth = month;
                        birthDay = day;
                        // This label text is what save sends. Picker values "1990", "5" and "3"
                        // give "1990-5-3"; any padding depends on the strings the picker supplies.
                        birthday = year + "-" + month + "-" + day;
                        tvUserinfoBday.setText(birthday);
                    }
                });
                // Uses the framework fragment manager, unlike the sex dialog, which uses the
                // support one. Outside-cancel is turned off after show is called.
                dateFragment.show(getFragmentManager(), "DatePickerDialogFragment");
                dateFragment.setOutsideCancelable(false);
                break;
            case R.id.tv_save:
                String nickname = edtUserinfoNickname.getText().toString();
                String mobile = edtUserinfoTel.getText().toString();
                String qq = edtUserinfoQq.getText().toString();
                String wechat = edtUserinfoWx.getText().toString();
                // Read back from the label, so it holds either the server value or the last picker
                // choice; an empty label leaves birthday out.
                String birthdayToSave = tvUserinfoBday.getText().toString();
                String introductionToSave = introduction;

                // The checks run in order and only the first failure is shown. The nickname is not
                // trimmed, so spaces alone pass the empty check.
                if (nickname.equals("")) {
                    showToast("昵称不能为空");
                } else if (mobile.equals("")) {
                    showToast("手机号码不能为空");
                } else if (!ValidationUtils.isValidPhone(mobile)) {
                    showToast("手机号码格式错误!");
                } else {
                    // The dialog stays until onSaveSuccess closes the screen or showError
                    // dismisses it.
                    showLoadingDialog();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("nickname", nickname);
                    // Nickname and mobile always go in. The other fields are added only when
                    // non-empty, so a cleared optional field is not sent at all.
                    if (sexValue != null && !sexValue.equals("")) {
                        params.put("sex", sexValue);
                    }
                    params.put("mobile", mobile);
                    if (!TextUtils.isEmpty(birthdayToSave)) {
                        params.put("birthday", birthdayToSave);
                    }
                    if (!TextUtils.isEmpty(wechat)) {
                        params.put("wechat", wechat);
                    }
                    if (!TextUtils.isEmpty(qq)) {
                        params.put("qq", qq);
                    }
                    if (!TextUtils.isEmpty(introductionToSave)) {
                        params.put("introduction", introductionToSave);
                    }
                    userInfoPresenter.saveUserInfo(params);
                }
                break;
        }
    }

    @Override
    public void showError(String message) {
        dismissLoadingDialog();
        showToast(message);
    }

    @Override
    public void onSaveSuccess(BaseMarker t) {
        // Sends this action through the local broadcast manager, so receivers registered for it
        // can react to the saved profile before this screen finishes.
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGO_UPADTE");
        LocalBroadcastManager.getInstance(TApplication.getInstance()).sendBroadcast(intent);
        showToastAndFinish("保存成功!");
    }

    @Override
    public void showSexOptions(JsonObject object) {
        if (object != null) {
            JsonObjectMapper<DictionaryBean> mapper = new JsonObjectMapper<>();
            // Replaces the list as a whole. Only after this is the user record requested, so its
            // sex code can be matched.
            sexOptions = mapper.toList(object, DictionaryBean.class);
            userInfoPresenter.fetchUserInfo(new HashMap<String, Object>());
        }
    }

    /**
     * Used as the request code for the introduction screen. onActivityResult does not compare it,
     * so any OK result with data updates the introduction.
     */
    private final int requestCode = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or data-less return keeps the current introduction.
        if (data != null && resultCode == Activity.RESULT_OK) {
            tvUserinfoDes.setText(data.getStringExtra("KEY_INFO"));
            introduction = data.getStringExtra("KEY_INFO");
        }
    }

}
