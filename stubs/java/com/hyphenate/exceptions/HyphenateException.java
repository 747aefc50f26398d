/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): thrown by chat calls that fail,
 * such as reading a missing message attribute or recalling a message that is not stored.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
