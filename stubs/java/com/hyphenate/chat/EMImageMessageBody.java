/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): the body of a photo message.
 */
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(String localUrl) {
        super(localUrl);
    }
}
