/*
 * Holds agency membership: agency id and name, an int admin flag, a level config id and name, and
 * a deposit kept as a double.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class AgencyBean implements Serializable{

    /**
     * levelName :
     * isAgencyAdmin : 0
     * depositsPrice : 0
     * levelConfigId : 8
     * agencyId : 10006
     * agencyName :
     */
    public String agencyName;
    public int isAgencyAdmin;
    public double depositsPrice;
    public int levelConfigId;
    public String levelName;
    public int agencyId;
}
