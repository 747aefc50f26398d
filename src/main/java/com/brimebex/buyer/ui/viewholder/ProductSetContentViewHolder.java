/*
 * Fills a service-content section: the title gets a fixed string and the bean list goes to a
 * ProductSetContentView. Both views are set by the matching binding class before
 * bindServiceContent runs.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ProductSetDetailBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.widget.view.ProductSetContentView;

import java.util.List;

public class ProductSetContentViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    ProductSetContentView mPSContentView;
    private Context context;

    public ProductSetContentViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bindServiceContent(List<ProductSetDetailBean> list) {
        mTvTitle.setText("服务内容");
        // A null or empty list sets only the title, and the content view keeps whatever data it
        // held before.
        if (list != null && list.size() > 0) {
            mPSContentView.setData(list);
        }
    }
}
