/*
 * BaseQuickAdapter calls convert once for each row it binds, and convert passes the holder and
 * bean to the protected bindAttachment, which sets only the name text view of
 * recyclerview_item_att.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.PictureBean;

import java.util.List;

/**
 * Shows one row per PictureBean, labelled with its original file name.
 */
public class AttListAdapter extends BaseQuickAdapter<PictureBean, BaseViewHolder> {

    public AttListAdapter(@Nullable List<PictureBean> data) {
        super(R.layout.recyclerview_item_att, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PictureBean uploadBean) {
        bindAttachment(baseViewHolder, uploadBean);
    }

    /**
     * getOriFilename is written unchanged; no other field of the bean reaches the row.
     */
    protected void bindAttachment(BaseViewHolder baseViewHolder, PictureBean uploadBean) {
        baseViewHolder.setText(R.id.tv_item_att_name,uploadBean.getOriFilename());
    }
}
