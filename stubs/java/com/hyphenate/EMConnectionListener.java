/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): told when the chat client
 * connects (login) or disconnects.
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
