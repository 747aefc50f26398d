/*
 * Callback contract with a single load method that takes an int and a String.
 */
package com.brimebex.buyer.ui.distribution.promotion.team;

public interface TeamSeoLoader {

    void load(int keyOne,String keyTwo);

}
