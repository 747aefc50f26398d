/*
 * Connects a GodLawyerViewHolder to the views of its item layout and releases them later. The
 * constructor looks up each ID under the source view and assigns it to the matching holder field.
 * unbind clears those fields and the target, so it works once per binding.
 */
package com.brimebex.buyer.ui.main.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class GodLawyerViewHolder_ViewBinding<T extends GodLawyerViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public GodLawyerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from the layout or the view is not of
        // the given class, and names the field in the message.
        target.lyMainView = Utils.findRequiredViewAsType(source, R.id.ly_viwe, "field 'lyMainView'", LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'name'", TextView.class);
        target.skill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'skill'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnInvent = Utils.findRequiredViewAsType(source, R.id.btn_invent, "field 'btnInvent'", TextView.class);
        target.civLawyer = Utils.findRequiredViewAsType(source, R.id.civ_home_lawyer, "field 'civLawyer'", ImageView.class);
    }

    /**
     * Subclasses that override unbind must call this one. Because target is null after the first
     * call, a second call throws.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.lyMainView = null;
        target.name = null;
        target.skill = null;
        target.tvTitle = null;
        target.btnInvent = null;
        target.civLawyer = null;

        this.target = null;
    }
}
