/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): a message body that is a file
 * on this device (file, photo or video).
 */
package com.hyphenate.chat;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;

    protected EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
