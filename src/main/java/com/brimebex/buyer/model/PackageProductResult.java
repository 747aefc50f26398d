/*
 * Wraps a list of PackageProductBean.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class PackageProductResult implements Serializable {

    public List<PackageProductBean> list;
}
