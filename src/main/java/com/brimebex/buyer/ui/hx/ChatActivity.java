/*
 * Hosts a one-to-one chat screen. When the intent carries a serialized target, it caches that
 * user's nickname and avatar and adds a ChatFragment at once. When it carries only a userId, it
 * asks ChatPresenter to batch-load members and builds the fragment in onBatchLoaded once the
 * answer arrives. The fragment takes the activity's intent extras as its arguments, so the
 * KEY_TARGET and KEY_MEMBER entries must be in the intent before it is created. Back presses go to
 * the fragment once it exists.
 */
package com.brimebex.buyer.ui.hx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.EasyUtils;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.IMBatchBean;
import com.brimebex.buyer.model.IMMemberInfo;
import com.brimebex.buyer.model.ImTargetBean;
import com.brimebex.buyer.ui.hx.fragment.ChatFragment;
import com.brimebex.buyer.ui.hx.permission.PermissionRequestHelper;
import com.brimebex.buyer.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity implements ChatView {
    private ChatFragment chatFragment;
    ImTargetBean targetBean;
    IMMemberInfo memberInfo;
    /**
     * 接收用户id
     */
    String userId;
    private ChatPresenter chatPresenter;

    @Override
    protected void initViews() {
        setLightStatusBar(true);
        setTitle("在线沟通");
        // The intent must carry extras, because getExtras() is dereferenced directly; the userId
        // entry itself may be absent and is then null.
        userId = getIntent().getExtras().getString("userId");
        targetBean = (ImTargetBean) getIntent().getSerializableExtra("KEY_TARGET");
        // A serialized target takes priority over userId. If neither is present, no fragment is
        // added and no request is made.
        if (targetBean != null) {
            addEaseUser(targetBean);
            chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        } else if (!TextUtils.isEmpty(userId)) {
            List<String> list=new ArrayList<>();
            list.add(userId);
            // The loading dialog shown here is dismissed in onBatchLoaded once the batch arrives.
            chatPresenter.loadMembers(list);
            showLoadingDialog();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 同一会话沿用当前页面，否则关闭后重新打开
        String username = intent.getStringExtra("userId");
        // The same user keeps this instance. A different user finishes it and starts a fresh one,
        // so initViews runs again with the new extras.
        if (userId.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.em_activity_chat;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return chatPresenter = new ChatPresenter(this);
    }

    @Override
    public void onBackPressed() {
        // Until the batch has loaded there is no fragment. If this is then the only activity in
        // the task, MainActivity is opened instead of leaving the app.
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        } else {
            if (EasyUtils.isSingleActivity(this)) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are forwarded to the shared helper singleton; the request code is not passed on.
        PermissionRequestHelper.getInstance().onPermissionsResult(permissions, grantResults);
    }

    /**
     * The first entry of imTargetList becomes the chat target, so the list must hold at least one
     * element. The loop caches every non-null entry that has a nickname and is not the logged-in
     * user, so the current user's own record is skipped.
     */
    @Override
    public void onBatchLoaded(IMBatchBean bean) {
        memberInfo = bean.memberInfo;
        List<ImTargetBean> imTargetList = bean.imTargetList;
        targetBean = imTargetList.get(0);
        for (int i = 0; i < bean.imTargetList.size(); i++) {
            ImTargetBean imTargetBean = bean.imTargetList.get(i);
            if (imTargetBean != null && !TextUtils.isEmpty(imTargetBean.targetNickName) && !imTargetBean.targetUserName.equals(EMClient.getInstance().getCurrentUser())) {
                addEaseUser(imTargetBean);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_TARGET", targetBean);
        bundle.putSerializable("KEY_MEMBER", memberInfo);
        // The bundle is merged into the activity's own intent, so the fragment arguments built
        // from it carry both the target and the member info.
        getIntent().putExtras(bundle);
        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        dismissLoading();
    }

    /**
     * Starts a loadTargetInfo request for the same username, then caches an EaseUser built from
     * the nickname. The avatar path is set only when a portrait is present.
     */
    public void addEaseUser(ImTargetBean bean) {
        chatPresenter.loadTargetInfo(bean.targetUserName);
        EaseUser easeUser = new EaseUser(bean.targetUserName);
        easeUser.setNickname(bean.targetNickName);
        if (bean.targetPortrait != null)
            easeUser.setAvatar(bean.targetPortrait.getFilePath());
        HxChatHelper.getInstance().cacheUser(easeUser);
    }


}
