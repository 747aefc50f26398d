/*
 * Serializable supplier summary: name, practice years as text and an int type.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class SupplierplusBean implements Serializable {
    public String name;
    public String practiceYear;
    public int type;
}
