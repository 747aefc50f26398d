/*
 * Describes a product set: price, name, id, service time, team, int flags such as hotSale and
 * distribution, three PictureBean images and two lists of ProductSetDetailBean. The fields are
 * public, the getters read only some of them, and there are no setters.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class ProductSetBean implements Serializable {

    public String price;
    public int hotSale;
    public PictureBean distributionAttachment;
    public ServiceTeamBean team;
    public PictureBean bannerAttachment;
    public String serviceTime;
    public int distribution;
    public String serviceDetailUrl;
    public String name;
    public int id;
    public String serviceTimeName;
    public PictureBean serviceAttachment;
    public String applicableScene;
    /**
     * products and productDetailRespVos are separate lists of the same type; this class never
     * copies one into the other.
     */
    public List<ProductSetDetailBean> products;
    public List<ProductSetDetailBean> productDetailRespVos;

    public String getPrice() {
        return price;
    }

    public int getHotSale() {
        return hotSale;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getServiceTimeName() {
        return serviceTimeName;
    }

    public PictureBean getServiceAttachment() {
        return serviceAttachment;
    }

    public String getApplicableScene() {
        return applicableScene;
    }
}
