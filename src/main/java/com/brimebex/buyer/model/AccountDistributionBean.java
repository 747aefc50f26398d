/*
 * Carries an int join-distribution flag and its date, kept as an unparsed string.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class AccountDistributionBean implements Serializable {

    /**
     * joinDistribution : 0
     * joinDistributionDate :
     */

    public int joinDistribution;
    public String joinDistributionDate;
}
