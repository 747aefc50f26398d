/*
 * A mutable entry with a name, an int pic value and an int message count; every field has both a
 * getter and a setter.
 */
package com.brimebex.buyer.model;

public class MineOrderBean {

    private String name;
    private int pic;
    private int msgcount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public int getMsgcount() {
        return msgcount;
    }

    public void setMsgcount(int msgcount) {
        this.msgcount = msgcount;
    }
}
