/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): the body of a file message.
 */
package com.hyphenate.chat;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(String localUrl) {
        super(localUrl);
    }
}
