/*
 * A BaseQuickAdapter that starts with no data and routes each item, cast to BaseMarker, to
 * convertItem. Subclasses override convertItem; by default it does nothing.
 */
package com.brimebex.buyer.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.common.base.BaseMarker;

public class DefQuickAdapter
  extends BaseQuickAdapter
{
  public DefQuickAdapter()
  {
    super(null);
  }
  
  @Override
  protected void convert(BaseViewHolder helper, Object item)
  {
    // An item that is not a BaseMarker throws ClassCastException here.
    convertItem(helper, (BaseMarker)item);
  }
  
  protected void convertItem(BaseViewHolder helper, BaseMarker item) {}
}
