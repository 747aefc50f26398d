/*
 * A horizontal RecyclerView of tabs that allows a single selection, backed by TabsBean entries
 * shared with a TabsAdapter. Tabs are added with addTab and only appear after refresh. Tapping a
 * tab first calls the optional TabSelectListener and then moves the check mark through setChecked,
 * which can also be called directly to choose a tab.
 */
package com.brimebex.buyer.ui.main.lvdatong.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimebex.buyer.model.TabsBean;
import com.brimebex.buyer.ui.main.lvdatong.adapter.TabsAdapter;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class TabsView extends RecyclerView{

    private List<TabsBean> items = new ArrayList<>();

    private TabsAdapter adapter;

    public TabsView(Context context) {
        super(context);

        initView(null);
    }

    public TabsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    /**
     * Optional. When it is null, a tap only moves the highlight.
     */
    private TabSelectListener listener = null;

    public void setListener(TabSelectListener listener){
        this.listener = listener;
    }

    private void initView(AttributeSet attrs){
        items = new ArrayList<>();
        adapter  = new TabsAdapter(items);

        addItemDecoration(new RecycleViewDivider(getContext()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        setLayoutManager(layoutManager);
        setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener runs before the check flags move, so at this point the old tab is
                // still marked.
                if(listener != null){
                    listener.onTabSelected(position);
                }
                setChecked(position);
            }
        });
    }

    /**
     * The adapter is not notified here, so call refresh after adding a batch of tabs. New tabs
     * start unchecked, so no tab is selected until setChecked is called.
     */
    public void addTab(String title){
        TabsBean newTab = new TabsBean();
        newTab.setTitle(title);
        newTab.setCheck(false);

        items.add(newTab);
    }

    public void refresh(){
        adapter.notifyDataSetChanged();
    }

    /**
     * All flags are cleared first, so exactly one tab ends up checked. An empty list does nothing.
     * Otherwise the position must be within the list, because get throws an
     * IndexOutOfBoundsException for any index outside it.
     */
    public void setChecked(int position){
        if(items.size() > 0){
            for (int x = 0; x<items.size(); x++){
                items.get(x).setCheck(false);
            }
            items.get(position).setCheck(true);
            adapter.notifyDataSetChanged();
        }
    }

    public interface TabSelectListener{

        void onTabSelected(int position);
    }
}
