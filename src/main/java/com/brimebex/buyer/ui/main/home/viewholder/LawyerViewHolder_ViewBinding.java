/*
 * Connects a LawyerViewHolder to the seven views of its row layout and releases them later. The
 * constructor finds each ID under the source view and checks its class. unbind nulls the fields
 * and the target so the holder no longer points at the views.
 */
package com.brimebex.buyer.ui.main.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.CircleImageView;

public class LawyerViewHolder_ViewBinding<T extends LawyerViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LawyerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.bottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bottom_line, "field 'bottomLine'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'name'", TextView.class);
        target.skill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'skill'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        // btn_invent must be a FrameLayout and civ_home_lawyer a CircleImageView; any other class
        // in the layout makes the lookup throw.
        target.btnInvent = Utils.findRequiredViewAsType(source, R.id.btn_invent, "field 'btnInvent'", FrameLayout.class);
        target.civLawyer = Utils.findRequiredViewAsType(source, R.id.civ_home_lawyer, "field 'civLawyer'", CircleImageView.class);
    }

    /**
     * Subclasses that override unbind must call it. After the first call target is null, so
     * calling again throws.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.bottomLine = null;
        target.name = null;
        target.skill = null;
        target.tvYear = null;
        target.tvCity = null;
        target.btnInvent = null;
        target.civLawyer = null;

        this.target = null;
    }
}
