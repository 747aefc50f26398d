/*
 * Fills MediaTabViewHolder's six view fields from a row view by resource id and clears them again
 * on unbind. The holder's fields must stay non-private, because they are assigned directly here.
 */
package com.brimebex.buyer.ui.main.media.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MediaTabViewHolder_ViewBinding<T extends MediaTabViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MediaTabViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source lacks the id or the view is not the requested
        // type; the quoted field name goes into that error message.
        target.mFlMediaTabLeft = Utils.findRequiredViewAsType(source, R.id.fl_media_tab_content, "field 'mFlMediaTabLeft'", FrameLayout.class);
        target.mFlMediaTabRight = Utils.findRequiredViewAsType(source, R.id.fl_media_tab_lawyer, "field 'mFlMediaTabRight'", FrameLayout.class);
        target.mTabContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'mTabContent'", TextView.class);
        target.mTabLawyer = Utils.findRequiredViewAsType(source, R.id.tv_title_lawyer, "field 'mTabLawyer'", TextView.class);
        target.mivTabLeft = Utils.findRequiredViewAsType(source, R.id.iv_tab_left, "field 'mivTabLeft'", ImageView.class);
        target.mivTabRight = Utils.findRequiredViewAsType(source, R.id.iv_media_tab_lawyer, "field 'mivTabRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails instead of being ignored, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields lets the row's views be collected while the holder object itself
        // lives on.
        target.mFlMediaTabLeft = null;
        target.mFlMediaTabRight = null;
        target.mTabContent = null;
        target.mTabLawyer = null;
        target.mivTabLeft = null;
        target.mivTabRight = null;
        this.target = null;
    }
}
