/*
 * Serializable name and value pair with a public isCheck flag that starts false; the name can be
 * set, the value only read.
 */
package com.brimebex.buyer.model.datadictionary;

import java.io.Serializable;

public class DictionaryBean implements Serializable {

    private String name;
    private String value;
    public boolean isCheck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }
}
