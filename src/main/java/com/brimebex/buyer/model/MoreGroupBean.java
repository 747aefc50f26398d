/*
 * Holds one batch of ServiceGroupBean items and a haseMore flag.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class MoreGroupBean implements Serializable{

    public List<ServiceGroupBean> list;
    public boolean haseMore;

}
