/*
 * Reuses every ProductSetBean field unchanged under its own type and inherits Serializable.
 */
package com.brimebex.buyer.model;

public class ProductSetConfirmBean extends ProductSetBean {
}
