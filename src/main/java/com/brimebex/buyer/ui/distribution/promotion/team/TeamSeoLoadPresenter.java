/*
 * Presenter that only holds a non-null TeamSeoLoader and sends no requests.
 */
package com.brimebex.buyer.ui.distribution.promotion.team;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class TeamSeoLoadPresenter extends BasePresenter {

    private TeamSeoLoader view;

    public  TeamSeoLoadPresenter (@NonNull TeamSeoLoader view) {
        // checkNotNull throws a NullPointerException at construction if view is null.
        this.view = Preconditions.checkNotNull(view);
    }

}
