/*
 * Declares a presenter with no members of its own; all it offers comes from BasePresenter.
 */
package com.brimebex.buyer.ui.main.order;

import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class OrderPresenter extends BasePresenter {
}
