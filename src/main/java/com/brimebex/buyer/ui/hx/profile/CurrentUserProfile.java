package com.brimebex.buyer.ui.hx.profile;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

/**
 * The logged-in chat user as the chat rows show them. A new login gives a new profile.
 */
public class CurrentUserProfile {
    private EaseUser currentUserInfo;

    public synchronized EaseUser getCurrentUserInfo() {
        String username = EMClient.getInstance().getCurrentUser();
        if (currentUserInfo == null || !currentUserInfo.getUsername().equals(username)) {
            currentUserInfo = new EaseUser(username);
            EaseCommonUtils.setUserInitialLetter(currentUserInfo);
        }
        return currentUserInfo;
    }
}
