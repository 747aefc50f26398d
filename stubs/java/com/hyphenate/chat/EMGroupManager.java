/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): group look-up. Groups live on
 * the IM server, which this local client does not have, so no group is known here.
 */
package com.hyphenate.chat;

public class EMGroupManager {
    public EMGroup getGroup(String groupId) {
        return null;
    }
}
