/*
 * One collected item: code, title, main picture, price as text, counts and saleStatus. It
 * implements Serializable so it can travel in a Bundle, but serializing only succeeds if
 * PictureBean is serializable too, since mainPic is a non-transient field.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class CollectionListBean implements Serializable {

    private String productCode;
    private String productTitle;
    private PictureBean mainPic;
    private String price;
    private int collectNum;
    private int interview;
    private int saleStatus;
    /**
     * The only field with a setter, so it is the one value the app changes after the item is
     * built; it defaults to false.
     */
    private boolean check;

    public String getProductCode() {
        return productCode;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public PictureBean getMainPic() {
        return mainPic;
    }

    public String getPrice() {
        return price;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getInterview() {
        return interview;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
