/*
 * Reuses the easeui IMMemberInfo in this package and adds only Serializable.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class IMMemberInfo extends com.hyphenate.easeui.model.IMMemberInfo implements Serializable {
}
