/*
 * Drives the settings screen: it asks SettingPresenter for the member's settings, draws the
 * returned portrait as a circle, and opens the user-info, address, contact, account and about
 * pages on taps. Changing the portrait runs a chain of callbacks: PhotoPicker hands a path to
 * onString or onList, ImageCropper crops it, and the crop result arrives in onActivityResult.
 * UploadHelper then uploads the file and reports to onPicsUploaded, and savePortrait ends in
 * onPortraitSaved, which reloads the settings and broadcasts a logo-update action. settingInfo
 * keeps the last loaded settings so onRetry can show the portrait full-screen.
 */
package com.brimebex.buyer.ui.main.account.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.SettingBean;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.model.UploadPicFileBeanV2;
import com.brimebex.buyer.ui.fileopen.ImagePageActivity;
import com.brimebex.buyer.ui.listener.LoadCallback;
import com.brimebex.buyer.ui.listener.UploadCallback;
import com.brimebex.buyer.ui.main.account.AboutUsActivity;
import com.brimebex.buyer.ui.main.account.address.AddressManagerActivity;
import com.brimebex.buyer.ui.main.account.contact.ContactManagerActivity;
import com.brimebex.buyer.ui.main.account.manager.AccountManagerActivity;
import com.brimebex.buyer.ui.main.account.userinfo.UserInfoActivity;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.ImageCropper;
import com.brimebex.buyer.util.PhotoPicker;
import com.brimebex.buyer.util.UploadHelper;
import com.brimebex.buyer.widget.view.transform.CircleCropTransformation;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingActivity extends BaseActivity implements LoadCallback, UploadCallback, SettingView {

    /**
     * Set only by newPresenter, and null-checked before every use, because later steps run only
     * when it exists.
     */
    private SettingPresenter settingPresenter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Creates the presenter with this activity as its SettingView and keeps the typed reference,
     * so calls like loadSetting and savePortrait need no cast.
     */
    protected SettingPresenter newPresenter(){
        settingPresenter = new SettingPresenter(this);
        return settingPresenter;
    }

    @Override
    protected void initViews() {
        setTitle("设置");
        setLightStatusBar(true);

        // Loading starts only when newPresenter has already stored the presenter.
        if(settingPresenter!=null){
            settingPresenter.loadSetting();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    /**
     * Shared failure path for loadSetting and savePortrait. It hides the loading dialog first,
     * because onPicsUploaded shows a non-cancelable one that would otherwise stay on screen.
     */
    @Override
    public void showError(String errorMsg) {
        dismissLoading();
        showToast(errorMsg);
    }

    @OnClick({R.id.rly_setting_userlogo, R.id.rly_setting_userinfo, R.id.rly_setting_address, R.id.rl_setting_contact, R.id.rly_setting_account, R.id.rly_setting_about})
    public void onViewClicked(View view) {
        // Returns early when DoubleClickUtil reports a repeated fast click on the same view id, so a
        // page is not opened twice.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // The portrait row starts the pick, crop and upload chain for one image, reported back
            // through this activity as the single-result listener.
            case R.id.rly_setting_userlogo:
                PhotoPicker.getInstance()
                        .setSelectCount(1)
                        .setContext(this)
                        .setSingleListener(this)
                        .showWithImage();
                break;
            case R.id.rly_setting_userinfo:
                openActivity(UserInfoActivity.class);
                break;
            case R.id.rly_setting_address:
                openActivity(AddressManagerActivity.class);
                break;
            case R.id.rl_setting_contact:
                openActivity(ContactManagerActivity.class);
                break;
            case R.id.rly_setting_account:
                openActivity(AccountManagerActivity.class);
                break;
            case R.id.rly_setting_about:
                openActivity(AboutUsActivity.class);
                break;
        }
    }

    /**
     * Receives the single picked path and hands it to the cropper; the cropped file comes back
     * through onActivityResult with UCrop.REQUEST_CROP.
     */
    @Override
    public void onString(String path) {
        ImageCropper.getInstance()
                .setContext(this)
                .cropImage(path);
    }

    /**
     * Multi-pick variant of the same step: only the first path is cropped, so res must hold at
     * least one entry or get(0) throws.
     */
    @Override
    public void onList(List<String> res) {
        String filePath = res.get(0);
        ImageCropper.getInstance()
                .setContext(this)
                .cropImage(filePath);
    }

    /**
     * Opens ImagePageActivity with the current portrait as a one-item list under
     * "OBJ_BEACON_IMAGE". It does nothing until showSettingInfo has stored settings that include a
     * portrait.
     */
    @Override
    public void onRetry() {
        if (settingInfo != null) {
            if (settingInfo.portrait != null) {
                Intent intent = new Intent(this, ImagePageActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> images = new ArrayList<>();
                images.add(settingInfo.portrait.getFilePath());
                bundle.putStringArrayList("OBJ_BEACON_IMAGE", images);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * The first uploaded file becomes the "portrait" value sent to savePortrait. The dialog is
     * non-cancelable, so the user waits until onPortraitSaved or showError dismisses it.
     */
    @Override
    public void onPicsUploaded(List<UploadPicFileBeanV2> res) {
        UploadPicFileBeanV2 portrait = res.get(0);
        if (settingPresenter != null) {
            showNonCancelableLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("portrait", portrait);
            settingPresenter.savePortrait(params);
        }
    }

    @Override
    public void onAttachmentsUploaded(List<UploadAttachmentBeanV2> resList) {

    }

    /**
     * A null result is ignored and keeps the previous settingInfo. The image is loaded with the
     * application context, a placeholder and a circle crop, and is left unchanged when portrait is
     * null.
     */
    @Override
    public void showSettingInfo(SettingBean settingInfo) {
        if (settingInfo != null) {
            this.settingInfo = settingInfo;
            if (settingInfo.portrait != null) {
                Glide.with(TApplication.getInstance())
                        .load(settingInfo.portrait.getFilePath())
                        .placeholder(R.mipmap.ico_head_lawyer_no)
                        .transform(new CircleCropTransformation(TApplication.getInstance()))
                        .dontAnimate()
                        .into(civSettingUserlogo);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only the crop request; any other request code
        // falls through.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    final Uri uri = UCrop.getOutput(data);
                    String path = uri.toString();
                    if (path.contains("file://")) {
                        path = path.replace("file://", "");
                    }
                    // Uploads the cropped file; the result returns to onPicsUploaded through the
                    // listener set here.
                    UploadHelper.getInstance()
                            .setUploadType(0)
                            .setContext(this)
                            .setUseCrm(false)
                            .setListener(SettingActivity.this)
                            .addFile(path);
                    break;
            }
        }
    }

    @Override
    public void onPortraitSaved(BaseMarker baseMarker) {
        dismissLoading();
        // Reloads the settings so showSettingInfo draws the new portrait and settingInfo holds it
        // for onRetry.
        if(settingPresenter!=null){
            settingPresenter.loadSetting();
        }
        // Sends a local broadcast with a fixed action so receivers in the same process can react
        // to the portrait change. The action string must match their receivers exactly.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(TApplication.getInstance());
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGO_UPADTE");
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Bound from the layout; the view that shows the circular portrait.
     */
    @BindView(R.id.civ_setting_userlogo)
    ImageView civSettingUserlogo;

    /**
     * Last non-null settings passed to showSettingInfo; read by onRetry.
     */
    private SettingBean settingInfo;
}
