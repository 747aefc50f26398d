/*
 * Fills the fragment's mSkillGroup field from its root view on construction and clears it in
 * unbind; renderSkills needs the field set before it runs.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ServiceSkillFragment_ViewBinding<T extends ServiceSkillFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ServiceSkillFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mSkillGroup = Utils.findRequiredViewAsType(source, R.id.ll_skill_group, "field 'mSkillGroup'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSkillGroup = null;

        this.target = null;
    }
}
