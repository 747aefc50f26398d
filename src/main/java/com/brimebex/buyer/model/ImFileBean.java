/*
 * Holds a file size as an int, so it reads 0 when unset.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ImFileBean implements Serializable {

    /**
     * size : size
     */

    public int size;
}
