/*
 * Declares a presenter that adds nothing to what BasePresenter already provides.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class ShopFragmentPresenter extends BasePresenter {
}
