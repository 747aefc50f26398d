/*
 * A vertical RecyclerView that owns a list of collection entries and a CollectionListAdapter built
 * over that same list, so every change made here lands directly in what the adapter renders and is
 * followed by notifyDataSetChanged. Tapping a row opens the product detail screen for that entry's
 * product code. Ticking a row stores the flag on the entry and, when the hosting Context
 * implements CheckedCountListener, recounts all ticked entries and reports the total.
 * setAllChecked, setLastPage and setEditMode drive bulk selection, the end-of-list footer and
 * check-box display, while getCheckedList and getList read the state back.
 */
package com.brimebex.buyer.ui.main.lvdatong.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.CollectionListBean;
import com.brimebex.buyer.ui.distribution.adapter.CollectionListAdapter;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class CollectionListview extends RecyclerView{

    /**
     * The adapter is created over this exact list instance in initView, so after that point it
     * must be changed in place with addAll and clear; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<CollectionListBean> items = new ArrayList<>();

    private CollectionListAdapter adapter;

    /**
     * Rebuilt from zero on each check event instead of being incremented, so flags changed by
     * setAllChecked or by newly added entries are still counted correctly.
     */
    private int checkedCount = 0;

    public CollectionListview(Context context) {
        super(context);

        // The listener can only come from the Context itself because there is no setter, so a host
        // that wants the counts must be the Context that creates this view.
        if(context instanceof CheckedCountListener){
            listener = (CheckedCountListener)context;
        }

        initView(null);
    }

    public CollectionListview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if(context instanceof CheckedCountListener){
            listener = (CheckedCountListener)context;
        }

        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        // The field is replaced before the adapter is built, so the view and the adapter share
        // this one list from here on.
        items = new ArrayList<>();
        adapter  = new CollectionListAdapter(items);

        addItemDecoration(new RecycleViewDivider(getContext()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter displays this layout while the list has no entries.
        View viewEmpty = View.inflate(getContext(), R.layout.viewgroup_empty, null);
        adapter.setEmptyView(viewEmpty);

        setLayoutManager(layoutManager);
        setAdapter(adapter);

        setOverScrollMode(OVER_SCROLL_NEVER);
        // Turning off clipping lets rows and dividers draw into the padding area and lets the
        // padding scroll together with the content.
        setClipChildren(false);
        setClipToPadding(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The code travels under KEY_PRODUCTCODE, and the cast below requires the hosting
                // Context to be a BaseActivity.
                bundle.putString("KEY_PRODUCTCODE", items.get(position).getProductCode());
                ((BaseActivity)getContext()).openActivityWithExtras(ProductDetailActivityV2.class, bundle);
            }
        });

        adapter.setOnItemCheckListener(new CollectionListAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(int position, boolean checked) {
                //数据更改(标记)
                items.get(position).setCheck(checked);

                //回调外部
                if(listener != null){
                    // Example: with entries A, B and C where A is already ticked, ticking C makes
                    // this loop count 2, and 2 is reported.
                    checkedCount = 0;
                    for(CollectionListBean item : items){
                        if(item.isCheck()){
                            checkedCount ++;
                        }
                    }
                    listener.onCheckedCountChanged(checkedCount);
                }
            }
        });
    }

    /**
     * Footers are always removed first, so calling with true twice leaves exactly one footer and
     * calling with false removes it. The footer is centered grey 12sp text with 14dp of padding
     * above and below.
     */
    public void setLastPage(boolean show){
        adapter.removeAllFooterView();

        if(show){
            //构建文案视图
            TextView textTips = new TextView(getContext());
            textTips.setText("~ 已经到底啦 ~");
            textTips.setTextColor(getContext().getResources().getColor(R.color.text_color_999999));
            textTips.setGravity(Gravity.CENTER);
            textTips.setTextSize(12);
            textTips.setPadding(0, DensityUtils.dp2px(getContext(), 14), 0, DensityUtils.dp2px(getContext(), 14));

            //添加到adapter
            adapter.addFooterView(textTips);
        }
    }

    /**
     * 获取已选中的收藏
     */
    public List<CollectionListBean> getCheckedList(){
        List<CollectionListBean> checkedList = new ArrayList<>();
        for(CollectionListBean item : items){
            if(item.isCheck()){
                checkedList.add(item);
            }
        }
        // The returned list is new but holds the same bean objects, so changing a bean's flag
        // affects this view's data, while adding to or removing from the returned list does not.
        return checkedList;
    }

    /**
     * Flags are set directly without going through onItemChecked, so CheckedCountListener is not
     * notified after a select-all or a clear-all.
     */
    public void setAllChecked(boolean checked){
        for (int x = 0; x < items.size(); x++) {
            items.get(x).setCheck(checked);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field. New entries are appended, so earlier pages stay in the
     * list.
     */
    public void addItems(List<CollectionListBean> items){
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void clear(){
        this.items.clear();
        adapter.notifyDataSetChanged();
    }

    public void notifyDataChanged(){
        adapter.notifyDataSetChanged();
    }

    /**
     * The flag is passed straight to setHideCheck; whether true hides or shows the check boxes is
     * decided by the adapter.
     */
    public void setEditMode(boolean editing){
        adapter.setHideCheck(editing);
    }

    /**
     * Returns the live backing list. Changes made through it show only after notifyDataChanged().
     */
    public List<CollectionListBean> getList(){
        return items;
    }

    private CheckedCountListener listener;
    public interface CheckedCountListener{
        public void onCheckedCountChanged(int checkedCount);
    }
}
