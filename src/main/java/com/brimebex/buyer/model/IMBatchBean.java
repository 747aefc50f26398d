/*
 * Carries a batch chat reply: a list of chat targets and the member's info.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class IMBatchBean implements Serializable {

    /**
     * imTargetList : /
     * memberInfo : memberInfo
     */

    public List<ImTargetBean> imTargetList;
    public IMMemberInfo memberInfo;

}
