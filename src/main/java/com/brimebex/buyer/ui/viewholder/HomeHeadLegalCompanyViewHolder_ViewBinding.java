/*
 * Binds the title, the "more" link and the content container of HomeHeadLegalCompanyViewHolder
 * after the base binding runs, and nulls them again on unbind.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class HomeHeadLegalCompanyViewHolder_ViewBinding<T extends HomeHeadLegalCompanyViewHolder> extends BaseLegalViewHolder_ViewBinding<T> {

    @UiThread
    public HomeHeadLegalCompanyViewHolder_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws when the id is missing from the source view or has a
        // different view type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_list_item_title, "field 'mTvTitle'", TextView.class);
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
        target.mLyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'mLyContent'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the three fields below
        // are cleared through that local.
        T target = this.target;
        super.unbind();

        target.mTvTitle = null;
        target.mTvMore = null;
        target.mLyContent = null;
    }
}
