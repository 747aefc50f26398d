/*
 * Lists agreement titles through BaseQuickAdapter, writing each item's name wrapped in 《》 into the
 * row's text view.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.AgreementBean;

import java.util.List;

public class RegisterProtocolAdapter extends BaseQuickAdapter<AgreementBean, BaseViewHolder> {


    public RegisterProtocolAdapter(int layoutResId, @Nullable List<AgreementBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreementBean item) {
        // item must be non-null. For example, name 用户协议 shows as 《用户协议》.
        helper.setText(R.id.tv_item_register_protocol, "《" + item.name + "》");
    }

}
