/*
 * Drives a list with two row kinds: type 0 shows a grid of categories and type 1 a promotion
 * image. The constructor maps each type to its layout, and convert switches on the item type,
 * reading categories from the LDTBean held in the data field. Category taps are passed to the
 * OnCategoryClickListener as the tapped category's id, and promotion image taps go to the
 * adapter's child-click callback. setLdtBean swaps the bean used by later binds and taps.
 */
package com.brimebex.buyer.ui.main.lvdatong.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.lvdatong.LDTBean;
import com.brimebex.buyer.model.lvdatong.LDTMultiItem;
import com.brimebex.buyer.widget.view.WrapHeightGridView;

import java.util.List;

/**
 * 律达通Adapter
 */
public class LDTAdapter extends BaseMultiItemQuickAdapter<LDTMultiItem, BaseViewHolder> {
    /**
     * LDTMultiItem.getItemType must return one of these two values; any other value matches no
     * case in convertMultiItem, so nothing is bound for that row.
     */
    private final int consultationType = 0;//第一部分类型 咨询流程
    private final int promotionType = 1;//第二部分类型 热门推广

    private CategoryGridAdapter consultationAdapter;
    private LDTCommonProblemAdapter commonProblemAdapter;

    /**
     * Must be set through setCategoryListener before a grid cell is tapped, because the click
     * handler calls it without a null check.
     */
    private OnCategoryClickListener categoryListener;

    private Activity activity;
    private LDTBean data;

    public LDTAdapter(Activity activity,@NonNull List<LDTMultiItem> data,LDTBean ldtBean) {
        super(data);
        this.activity = activity;
        this.data = ldtBean;
        addItemType(consultationType, R.layout.item_lvdatong_consultation);
        addItemType(promotionType, R.layout.item_lvdatong_promotion);
    }

    public void setLdtBean(LDTBean ldtBean) {
        this.data = ldtBean;
    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    @NonNull
    public LDTAdapter setCategoryListener(OnCategoryClickListener listener) {
        this.categoryListener = listener;
        return this;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull LDTMultiItem item) {
        convertMultiItem(helper, item);
    }

    /**
     * 多布局Adapter填充
     */
    protected void convertMultiItem(@NonNull BaseViewHolder helper, @NonNull LDTMultiItem ldtMultiItem) {
        // With no bean there is nothing to show, so every row is left as inflated.
        if (null == data) return;

        switch (ldtMultiItem.getItemType()) {
            //第一部分 咨询流程
            case consultationType:
                // While no common-problem adapter is held, the grid gets a new CategoryGridAdapter
                // over the bean's current categories plus a tap handler; otherwise the held
                // adapter is told to redraw.
                if (commonProblemAdapter == null) {
                    WrapHeightGridView questionsGv = helper.getView(R.id.lvdatong_consultation_gv);

                    consultationAdapter = new CategoryGridAdapter(activity, data.getCategories());
                    questionsGv.setAdapter(consultationAdapter);
                    questionsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The category list is read from the bean at tap time, so after
                            // setLdtBean the id comes from the new bean's list at the tapped
                            // position.
                            categoryListener.onCategoryClick(data.getCategories().get(position).getId());
                        }
                    });
                } else {
                    commonProblemAdapter.notifyDataSetChanged();
                }
                break;

            //第二部分 热门推广
            case promotionType:
                // Taps on the promotion image go to the adapter's child-click listener, which the
                // host sets.
                helper.addOnClickListener(R.id.item_lvdatong_promotion_iv);
                break;

        }
    }


    public interface OnCategoryClickListener {
        void onCategoryClick(String categoryId);
    }

}
