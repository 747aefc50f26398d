package com.brimebex.buyer.util;

import android.content.Context;
import android.content.Intent;

import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ImTargetBean;
import com.brimebex.buyer.ui.hx.ChatActivity;

/**
 * Opens the chat with a shop or lawyer from its IM info, as every "consult" button does.
 */
public class ChatNavigator {

    /**
     * The supplier code goes with the chat target, so the chat can open the shop and pick from its
     * services.
     */
    public static void openChat(Context context, IMShopInfo shopInfo, String supplierCode) {
        ImTargetBean target = new ImTargetBean();
        target.targetUserName = shopInfo.targetUserName;
        target.targetNickName = shopInfo.targetNickName;
        target.targetAccountType = shopInfo.targetAccountType;
        target.targetSupplierCode = supplierCode;
        if (shopInfo.targetPortrait != null) {
            target.targetPortrait = new ImTargetBean.Portrait();
            target.targetPortrait.filePath = shopInfo.targetPortrait.getFilePath();
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", shopInfo.targetUserName);
        intent.putExtra("KEY_TARGET", target);
        intent.putExtra("KEY_MEMBER", shopInfo.memberInfo);
        context.startActivity(intent);
    }
}
