/*
 * List item that carries only a view-type number, which a multi-type adapter reads through
 * getItemType to choose a layout.
 */
package com.brimebex.buyer.model.lvdatong;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LDTMultiItem implements MultiItemEntity {

    private int itemType;

    public LDTMultiItem(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
