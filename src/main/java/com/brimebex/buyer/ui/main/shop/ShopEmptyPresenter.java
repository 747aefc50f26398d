/*
 * A presenter with no members of its own; it adds nothing to BasePresenter.
 */
package com.brimebex.buyer.ui.main.shop;

import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class ShopEmptyPresenter extends BasePresenter {
}
