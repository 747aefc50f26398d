/*
 * Callbacks for the suggestion presenter: history and hot words as plain strings, category and
 * skill matches as model lists, and errors through BaseView.
 */
package com.brimebex.buyer.ui.main.search;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.model.ShopSkillBean;

import java.util.List;

public interface SearchSuggestionView extends BaseView {
    void showHistory(List<String> data);

    void showHotWords(List<String> data);

    void showCategories(List<HomeCategoryBean> data);

    void showSkills(List<ShopSkillBean> data);
}
