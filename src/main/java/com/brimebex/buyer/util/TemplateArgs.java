package com.brimebex.buyer.util;

/**
 * Pairs a string tag with the arguments passed alongside it.
 */
public class TemplateArgs {
    public String tag;
    public Object[] args;

    public TemplateArgs(String tag, Object... args) {
        this.tag = tag;
        this.args = args;
    }
}
