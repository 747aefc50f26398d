package com.brimebex.buyer.ui.main.search;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.AllSkillBean;
import com.brimebex.buyer.model.HomeCategoryBean;

import java.util.List;

/**
 * Callbacks from SearchPresenter with the full category tree or the full skill tree.
 */
public interface SearchView extends BaseView {
    void showCategories(List<HomeCategoryBean> homeCategories);

    void showSkills(List<AllSkillBean> skills);
}
