/*
 * Reuses the easeui ImTargetBean in this package and adds only Serializable.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ImTargetBean extends com.hyphenate.easeui.model.ImTargetBean implements Serializable {
}
