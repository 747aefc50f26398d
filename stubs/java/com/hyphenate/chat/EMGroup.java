/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): a chat group. This local
 * client keeps no groups, so none is ever handed out.
 */
package com.hyphenate.chat;

public class EMGroup {
}
