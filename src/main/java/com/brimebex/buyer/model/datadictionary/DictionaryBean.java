package com.brimebex.buyer.model.datadictionary;

import java.io.Serializable;

public class DictionaryBean implements Serializable {

    private String name;
    private String value;
    public boolean isCheck;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
