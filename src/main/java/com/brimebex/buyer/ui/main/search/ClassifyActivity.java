/*
 * Shows a two-level browser of either skills or categories, chosen by the intent's "type" extra (0
 * or 1); any other value shows no title and loads nothing. initViews asks SearchPresenter for the
 * top-level list. The presenter delivers it through showSkills or showCategories, which fill the
 * left list via CategorieAdapter, check the first entry and draw its children. When onIndex
 * reports a selected row, the checked flag moves to that entry and the grid in mAutoView is
 * rebuilt from that entry's children. Tapping a child cell opens FilterListActivity with the
 * chosen bean.
 */
package com.brimebex.buyer.ui.main.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.AllSkillBean;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.ui.adapter.CategorieAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.widget.view.AutoLineFeedLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassifyActivity extends BaseActivity<SearchPresenter> implements IndexCallback, SearchView {
    @BindView(R.id.rv_root)
    RecyclerView mRvRoot;
    @BindView(R.id.auto_view)
    AutoLineFeedLayout mAutoView;
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;
    @BindView(R.id.rv_categories)
    ScrollView mSvCategores;
    private CategorieAdapter categoryAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Top-level lists are filled only by the show callbacks; the child lists point at the children
     * of whichever entry is currently selected.
     */
    private List<HomeCategoryBean> categories = new ArrayList<>();
    private List<HomeCategoryBean> childCategories = new ArrayList<>();
    private List<AllSkillBean> skills = new ArrayList<>();
    private List<AllSkillBean> childSkills = new ArrayList<>();
    private int screenHeight;
    private int screenWidth;
    /**
     * Pixel sizes read from dimens, used for every grid cell's width and height.
     */
    private int itemSpacing;
    private SearchPresenter searchPresenter;
    private int itemHeight;
    // 0: skills, 1: categories
    private int filterType = -1;

    @Override
    protected SearchPresenter createPresenter() {
        // Also stored in searchPresenter so initViews can start the load.
        return searchPresenter = new SearchPresenter(this);
    }

    @Override
    public void showLoading() {
            mRlErrorView.setVisibility(View.VISIBLE);
            mRvRoot.setVisibility(View.GONE);
            mSvCategores.setVisibility(View.GONE);
    }


    @Override
    protected void initViews() {
        // A missing extra gives -1, which matches neither branch below, so no title is set and no
        // load starts.
        filterType = getIntent().getIntExtra("type", -1);
        if (filterType == 0) {
            initTitleBar("全部领域");
        } else if (filterType == 1) {
            initTitleBar("全部分类");
        }
        setLightStatusBar(true);
        if (null != searchPresenter) {
            if (filterType == 0) {
                searchPresenter.loadSkills();
            } else if (filterType == 1) {
                searchPresenter.loadCategories();
            }
        }
        // The show callbacks use categoryAdapter and the sizes set below, so these must be in
        // place before a load result is delivered.
        layoutManager = new LinearLayoutManager(this);
        categoryAdapter = new CategorieAdapter(this);
        mRvRoot.setLayoutManager(layoutManager);
        mRvRoot.setAdapter(categoryAdapter);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.space_16);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.space_35);
    }


    @Override
    public void showCategories(List<HomeCategoryBean> homeCategories) {
        // A null or empty result is ignored and leaves the previous list on screen.
        if (null != homeCategories && homeCategories.size() > 0) {
            categories.clear();
            categories.addAll(homeCategories);
            // The first entry is preselected and its children are shown, matching what onIndex
            // would do for index 0.
            childCategories = categories.get(0).getChilds();
            categories.get(0).checked = true;
            categoryAdapter.setItems(categories);
            showChildCategories();
        }
    }

    @Override
    public void showSkills(List<AllSkillBean> skills) {
        if (null != skills && skills.size() > 0) {
            this.skills.clear();
            this.skills.addAll(skills);
            childSkills = this.skills.get(0).getChilds();
            this.skills.get(0).checked = true;
            categoryAdapter.setItems(this.skills);
            showChildSkills();
        }
    }

    /**
     * index must be a valid position in the current list, because get(index) throws otherwise. The
     * selection is then applied by id through markChecked.
     */
    @Override
    public void onIndex(int index) {
        if (filterType == 0) {
            if (null != skills && skills.size() > 0) {
                int skillId = skills.get(index).getSkillId();
                childSkills = skills.get(index).getChilds();
                markChecked(skillId);
                // notifyDataSetChanged redraws every row so both the old and the new checked
                // states update.
                categoryAdapter.notifyDataSetChanged();
                showChildSkills();
            }
        } else if (filterType == 1) {
            if (null != categories && categories.size() > 0) {
                int categoryId = categories.get(index).getCategoryId();
                childCategories = categories.get(index).getChilds();
                markChecked(categoryId);
                categoryAdapter.notifyDataSetChanged();
                showChildCategories();

            }
        }
    }

    private void showChildCategories() {
        // Clearing first keeps the previous parent's children out of the rebuilt grid.
        mAutoView.removeAllViews();
        for (HomeCategoryBean child : childCategories) {
            // Two cells per row. For example, with a 1080 px screen, space_110 at 330 px and
            // itemSpacing at 48 px, the width is (1080 - 330 - 144) / 2 = 303 px; integer division
            // drops any odd pixel.
            int w = (screenWidth - getResources().getDimensionPixelSize(R.dimen.space_110) - itemSpacing * 3) / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, itemHeight);
            TextView view = new TextView(this);
            view.setLayoutParams(params);
            view.setGravity(Gravity.CENTER);
            // The bean travels in the tag so the click code can read it back from the clicked
            // view.
            view.setTag(child);
            view.setText(child.getName());
            view.setMaxLines(2);
            // getDimension already returns pixels, hence COMPLEX_UNIT_PX to avoid scaling twice.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_12));
            view.setTextColor(getResources().getColor(R.color.text_color_666666));
            view.setBackground(getResources().getDrawable(R.drawable.bg_border_999999_stroke_1dp));
            view.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    Object tag = v.getTag();
                    HomeCategoryBean homeCategoryBean = (HomeCategoryBean) tag;
                    Bundle bundle = new Bundle();
                    // KEY_TYPE 1 is paired with KEY_CATEGORY, the same value filterType uses for
                    // categories.
                    bundle.putSerializable("KEY_CATEGORY", homeCategoryBean);
                    bundle.putInt("KEY_TYPE", 1);
                    openActivityWithExtras(FilterListActivity.class, bundle);
                }
            });
            mAutoView.addView(view);
        }
    }

    /**
     * Same grid built from childSkills, sending KEY_SKILL with KEY_TYPE 0. Keep its cell layout in
     * step with showChildCategories.
     */
    private void showChildSkills() {
        mAutoView.removeAllViews();
        // childSkills is the list that showSkills or onIndex set for the selected skill.
        for (AllSkillBean child : childSkills) {
            int w = (screenWidth - getResources().getDimensionPixelSize(R.dimen.space_110) - itemSpacing * 3) / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, itemHeight);
            TextView view = new TextView(this);
            view.setLayoutParams(params);
            view.setGravity(Gravity.CENTER);
            view.setTag(child);
            view.setText(child.getName());
            view.setMaxLines(2);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_12));
            view.setTextColor(getResources().getColor(R.color.text_color_666666));
            view.setBackground(getResources().getDrawable(R.drawable.bg_border_999999_stroke_1dp));
            view.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    Object tag = v.getTag();
                    AllSkillBean homeCategoryBean = (AllSkillBean) tag;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("KEY_SKILL", homeCategoryBean);
                    bundle.putInt("KEY_TYPE", 0);
                    openActivityWithExtras(FilterListActivity.class, bundle);
                }
            });
            mAutoView.addView(view);
        }

    }

    /**
     * Marks a single choice by id, not by position. For example, with ids 3, 7, 9 and i = 7, only
     * the second entry ends up checked. Entries that share an id would all be checked.
     */
    private void markChecked(int i) {
        if (filterType == 0) {
            for (int j = 0; j < skills.size(); j++) {
                AllSkillBean homeCategoryBean = skills.get(j);
                if (homeCategoryBean.getSkillId() == i) {
                    homeCategoryBean.checked = true;
                } else {
                    homeCategoryBean.checked = false;
                }
            }
        } else if (filterType == 1) {
            for (int j = 0; j < categories.size(); j++) {
                HomeCategoryBean homeCategoryBean = categories.get(j);
                if (homeCategoryBean.getCategoryId() == i) {
                    homeCategoryBean.checked = true;
                } else {
                    homeCategoryBean.checked = false;
                }
            }

        }
    }





    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }


}
