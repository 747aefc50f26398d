/*
 * Builds a vertical list of text rows from package items. Each item gets a 14sp dark line with its
 * name, its count or an unlimited label, and a free label when flagged. A 12sp grey line with its
 * detail follows when the item has one. setData rebuilds every row on each call.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimebex.buyer.model.ProductSetDetailBean;

import java.util.List;

/**
 * 套餐服务内容：每项一行名称与次数，下面是说明
 */
public class ProductSetContentView extends LinearLayout {

    public ProductSetContentView(Context context) {
        this(context, null);
    }

    public ProductSetContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<ProductSetDetailBean> list) {
        // Clears the rows from any earlier call, so a repeated call replaces the list instead of
        // appending to it.
        removeAllViews();
        // 6 dp of top padding above each name line, in pixels; at density 2 this is 12.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (ProductSetDetailBean bean : list) {
            // unlimitAmount 1 means no limit on use; free 1 marks an item given for free.
            String amount = bean.unlimitAmount == 1 ? "不限次" : bean.productNum + "次";
            TextView name = new TextView(getContext());
            name.setText(bean.name + "  " + amount + (bean.free == 1 ? "  免费" : ""));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            name.setTextColor(0xFF333333);
            name.setPadding(0, padding, 0, 0);
            addView(name);
            // Items without detail text get only the name line.
            if (!TextUtils.isEmpty(bean.detail)) {
                TextView detail = new TextView(getContext());
                detail.setText(bean.detail);
                detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                detail.setTextColor(0xFF999999);
                addView(detail);
            }
        }
    }
}
