/*
 * Stand-in for the app's fork of the Hyphenate EaseUI kit (not served by any registry): the chat
 * account the user logs in to EMClient with.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

public class HxUserBean implements Serializable {
    public String username;
    public String password;
}
