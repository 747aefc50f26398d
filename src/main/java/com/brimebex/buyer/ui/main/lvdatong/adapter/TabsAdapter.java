/*
 * Renders a row of tabs from TabsBean items, marking the checked tab through the text's activated
 * state and a visible indicator.
 */
package com.brimebex.buyer.ui.main.lvdatong.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.TabsBean;

import java.util.List;

public class TabsAdapter extends BaseQuickAdapter<TabsBean, BaseViewHolder> {
    public TabsAdapter(@Nullable List<TabsBean> data) {
        super(R.layout.recyclerview_item_tabs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabsBean item) {
        convertTab(helper, item);

    }

    protected void convertTab(BaseViewHolder helper, TabsBean item) {
        // The title, the activated state and the indicator are all set on every bind, so a
        // recycled row never keeps a previous tab's selection.
        helper.setText(R.id.tab_item_text, item.getTitle());

        ((TextView) (helper.getView(R.id.tab_item_text))).setActivated(item.isCheck());//设置文字activated状态

        View tabIndicator= helper.getView(R.id.tab_item_indicator);
        // An unchecked tab makes the indicator INVISIBLE rather than GONE, so it keeps its space
        // and the tab's layout stays the same size whether checked or not.
        if (item.isCheck()){//如果有选中
            tabIndicator.setVisibility(View.VISIBLE);//显示指示器
        }else{
            tabIndicator.setVisibility(View.INVISIBLE);//隐藏指示器

        }




    }
}
