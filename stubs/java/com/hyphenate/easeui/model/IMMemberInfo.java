/*
 * Stand-in for the app's fork of the Hyphenate EaseUI kit (not served by any registry): the
 * logged-in member's chat info as the app's IM endpoints return it.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

public class IMMemberInfo implements Serializable {
}
