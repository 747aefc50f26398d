/*
 * Holds a lawyer's name, position and portrait, each as a string.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ProductSetLawyerBean implements Serializable {

    public String name;
    public String position;
    public String portrait;
}
