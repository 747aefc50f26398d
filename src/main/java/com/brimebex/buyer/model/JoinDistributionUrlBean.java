/*
 * Holds a single link string and nothing else.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public   class JoinDistributionUrlBean implements Serializable{

    public String link;
}
