/*
 * Holds one article's int id, its title and an int category id.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ArticlesBean implements Serializable{
    public int id;
    public String title;
    public int categoryId;
}
