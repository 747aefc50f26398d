/*
 * Holds only the sent flag from an email auth-code request.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class EmailBean implements Serializable {

    /**
     * sent : true
     */

    public boolean sent;

}
