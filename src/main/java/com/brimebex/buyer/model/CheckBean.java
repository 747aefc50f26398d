/*
 * Holds two boolean flags, checked and isOpen, both starting false.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class CheckBean implements Serializable {

    public boolean checked=false;
    public boolean isOpen = false;

}
