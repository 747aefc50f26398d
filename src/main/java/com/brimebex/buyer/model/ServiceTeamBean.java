/*
 * Serializable service-team section: a list of lawyers, title, subtitle, icon text and a list of
 * intro lines.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class ServiceTeamBean implements Serializable {
    public List<ProductSetLawyerBean> lawyers;
    public String title;
    public String subtitle;
    public String icon;
    public List<String> intros;
}
