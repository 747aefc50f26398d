/*
 * Wraps one easeui IMProductInfoBean as its productInfo field and adds Serializable.
 */
package com.brimebex.buyer.model;

import com.hyphenate.easeui.model.IMProductInfoBean;

import java.io.Serializable;

public class IMProductMain implements Serializable {

    /**
     * productInfo : productInfo
     */

    public IMProductInfoBean productInfo;
}
