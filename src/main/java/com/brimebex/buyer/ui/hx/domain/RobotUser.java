package com.brimebex.buyer.ui.hx.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * A chat user that is a robot account.
 */
public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username);
    }
}
