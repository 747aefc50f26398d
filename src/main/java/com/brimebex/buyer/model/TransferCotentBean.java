/*
 * Serializable dated content entry, with both parts as text.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class TransferCotentBean implements Serializable {
    public String date;
    public String content;
}
