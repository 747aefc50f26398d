/*
 * Reuses the easeui HxUserBean under this package name and adds only Serializable.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class HxUserBean extends com.hyphenate.easeui.model.HxUserBean implements Serializable {
}
