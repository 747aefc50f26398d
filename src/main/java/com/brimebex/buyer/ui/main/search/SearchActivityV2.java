/*
 * Runs a two-tab search screen: page 0 searches through SearchProductFragment filtered by category
 * IDs, and page 1 searches through SearchSupplierFragment filtered by skill IDs. A keyword can be
 * submitted with the keyboard's search action, the search button or a tapped word chip. Submitting
 * clears both filters, asks SearchSuggestionPresenter for fresh category and skill trees when the
 * keyword changed, and then doSearch hands the keyword and the selected IDs to the fragment of the
 * active tab. The presenter answers through the SearchSuggestionView callbacks, which fill the
 * chip lists and filter trees held here. mSearchType follows the selected page and picks which
 * list, filter and fragment each step uses.
 */
package com.brimebex.buyer.ui.main.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.model.ShopSkillBean;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.search.fragment.SearchProductFragment;
import com.brimebex.buyer.ui.main.search.fragment.SearchSupplierFragment;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.widget.dialog.FilterDialog;
import com.brimebex.buyer.widget.view.AutoLineFeedLayout;
import com.brimebex.buyer.widget.view.SwipeViewPager;
import com.brimebex.buyer.widget.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchSuggestionView so the presenter created in createPresenter can deliver history,
 * hot words and filter trees back to this screen.
 */
public class SearchActivityV2 extends BaseActivity implements SearchSuggestionView {
    /**
     * Intent extra holding the start tab index; the keyword extra below holds text to prefill into
     * the search field.
     */
    private static final String KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE";
    private static final String KEY_SEARCH_KEY = "KEY_SEARCH_KEY";

    @BindView(R.id.tab_search)
    TabLayout mTabLayout;
    @BindView(R.id.vp_search)
    SwipeViewPager mVpTab;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    /**
     * Collapsed header that shows the keyword of the last search; doSearch makes it visible and
     * tapping it hides it again to expose the field and the chip area.
     */
    @BindView(R.id.ly_shop_head_fack)
    RelativeLayout mFackSearchView;
    @BindView(R.id.tv_search_fack)
    TextView mTvShopFack;
    @BindView(R.id.ly_search_hot)
    LinearLayout mLySearchHot;
    @BindView(R.id.auto_hot_ly)
    AutoLineFeedLayout mLyAutoHot;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private SearchProductFragment mProductFragment;
    private SearchSupplierFragment mSupplierFragment;
    private FragmentViewPagerAdapter mPagerAdapter;

    private SearchSuggestionPresenter mPresenter;

    private FilterDialog mCategoryFilterDialog;
    private FilterDialog mSkillFilterDialog;

    /**
     * mSearchKeyword is the trimmed, possibly defaulted keyword last sent to a fragment;
     * mLastKeyword is the keyword suggestions were last requested for and stays null until the
     * first save.
     */
    private String mSearchKeyword;
    private String mLastKeyword;

    private List<HomeCategoryBean> mCategoryBeans = new ArrayList<>();
    private List<ShopSkillBean> mSkillBeans = new ArrayList<>();

    /**
     * Chip source per tab: page 0 shows the search history list, page 1 shows the hot word list;
     * each is replaced only by a non-empty presenter result.
     */
    private List<String> mProductHotWords = new ArrayList<>();
    private List<String> mSupplierHotWords = new ArrayList<>();

    /**
     * IDs of the checked child entries, rebuilt on each filter confirm and emptied by the reset
     * methods; they go with every search on their tab.
     */
    private List<Integer> mSelectedCategoryIds = new ArrayList<>();
    private List<Integer> mSelectedSkillIds = new ArrayList<>();

    /**
     * Index of the selected page, 0 or 1; only onPageSelected changes it, so it stays 0 until a
     * page callback arrives.
     */
    private int mSearchType = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchv2;
    }

    @Override
    protected void initViews() {
        setLightStatusBar(true);
        setTitle("搜索");

        // Falls back to page 0 when the extra is absent.
        int searchType = getIntent().getIntExtra(KEY_SEARCH_TYPE, 0);
        String searchKey = getIntent().getStringExtra(KEY_SEARCH_KEY);

        // Insertion order fixes page indexes: 0 is the product fragment and 1 the supplier
        // fragment, matching mSearchType and the order of the tab title array.
        mFragments.add(mProductFragment = new SearchProductFragment().newInstance());
        mFragments.add(mSupplierFragment = new SearchSupplierFragment().newInstance());

        String[] titles = getResources().getStringArray(R.array.search_tab_name);
        mPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mPagerAdapter.setTitles(titles);
        mVpTab.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mVpTab);

        // Swiping is turned off, so pages change only through the tab strip or setCurrentItem.
        mVpTab.setCanScroll(false);

        mVpTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mSearchType is updated only inside this check, so a page change before the
                // presenter exists leaves the type unchanged.
                if (mPresenter != null) {
                    mSearchType = position;
                    if (position == 0) {
                        mPresenter.loadSearchHistory();
                        mEdtSearch.setHint("法律合同");
                    } else {
                        mPresenter.loadHotWords();
                        mEdtSearch.setHint("婚姻家庭");
                    }

                    // Switching tabs with text in the field re-runs the search on the newly shown
                    // tab, using that tab's own filter IDs.
                    if (!TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                        doSearch();
                    }

                    updateFilterState();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // When searchType equals the page already shown, no onPageSelected call arrives and
        // mSearchType stays 0. The branch below then loads the chip list for the start tab; for
        // another page the listener has already set the type and loaded its list.
        mVpTab.setCurrentItem(searchType);

        if (mSearchType == 0){
            mPresenter.loadSearchHistory();
        } else {
            mPresenter.loadHotWords();
        }

        // Tapping the collapsed header brings back the editable field and the chip area.
        mFackSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFackSearchView.setVisibility(View.GONE);
                mEdtSearch.requestFocus();
                mLySearchHot.setVisibility(View.VISIBLE);
            }
        });

        mEdtSearch.addTextChangedListener(mSearchTextWatcher);
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed, by returning true; any other
                // action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    resetFilters();
                    saveSearchKeyword();
                    doSearch();
                    saveSearchKeyword();
                    return true;
                }
                return false;
            }
        });

        // A prefilled keyword is placed with the cursor at its end and the soft keyboard toggled
        // on, but no search is started until the user submits.
        if (!TextUtils.isEmpty(searchKey)) {
            mEdtSearch.setText(searchKey);
            mEdtSearch.setSelection(mEdtSearch.getText().length());
            mEdtSearch.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        // Stores the presenter in mPresenter as well as returning it, since initViews and the
        // callbacks call it through that field.
        return mPresenter = new SearchSuggestionPresenter(this);
    }

    /**
     * Rebuilds every chip from scratch for the list of the current tab. Each chip stores its word
     * as its tag so the shared click handler can read it back.
     */
    private void refreshHotWords() {
        mLyAutoHot.removeAllViews();
        List<String> datas = mSearchType == 0 ? mProductHotWords : mSupplierHotWords;
        for (int i = 0; i < datas.size(); i++) {
            String item = datas.get(i);
            TextView textView = new TextView(this);
            textView.setText(item);
            textView.setTag(item);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_12));
            textView.setPadding(DensityUtils.dp2px(this,17), DensityUtils.dp2px(this,6), DensityUtils.dp2px(this,17), DensityUtils.dp2px(this,6));
            textView.setTextColor(getResources().getColor(R.color.text_color_666666));
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.bg_border_f1f2f6_4dp);
            textView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // The word is written into the field before doSearch because doSearch reads
                    // the keyword from the field, not from the tag.
                    String keyword = v.getTag().toString();
                    mEdtSearch.setText(keyword);
                    resetFilters();
                    saveSearchKeyword();
                    doSearch();
                }
            });
            mLyAutoHot.addView(textView);
        }
    }

    /**
     * Hides the chip area, takes the trimmed field text, sends it to the fragment of the current
     * tab, then shows the collapsed header with the keyword and hides the keyboard.
     */
    private void doSearch() {
        mLySearchHot.setVisibility(View.GONE);

        mSearchKeyword = mEdtSearch.getText().toString().trim();

        // An empty or blank field is replaced by that tab's hint text; for example, submitting
        // only spaces on page 1 writes the page-1 hint into the field and searches for it.
        if (TextUtils.isEmpty(mSearchKeyword)) {
            if (mSearchType == 0){
                mEdtSearch.setText("法律合同");
            } else {
                mEdtSearch.setText("婚姻家庭");
            }
            mSearchKeyword = mEdtSearch.getText().toString().trim();
        }
        // The field text may have just changed, so the cursor is moved to its end again.
        mEdtSearch.setSelection(mEdtSearch.getText().length());

        if (mSearchType == 0) {
            if (mProductFragment != null) {
                MobclickAgent.onEvent(this, "event_search_p");
                // Each fragment is reset before the new search call and receives its own ID list:
                // category IDs on page 0, skill IDs on page 1.
                mProductFragment.resetData();
                mProductFragment.search(mSearchKeyword, mSelectedCategoryIds);
            }
        } else {
            if (mSupplierFragment != null) {
                MobclickAgent.onEvent(this, "event_search_s");
                mSupplierFragment.resetData();
                mSupplierFragment.search(mSearchKeyword, mSelectedSkillIds);
            }
        }

        mFackSearchView.setVisibility(View.VISIBLE);
        mTvShopFack.setText(mSearchKeyword);
        hideKeyboard();
    }


    /**
     * Builds each dialog once on first use over the shared tree list, then sets a new callback on
     * every show. On confirm, only second-level entries count: a group whose children are A
     * (checked, id 5) and B (unchecked) adds just 5. Then the filter mark is refreshed and the
     * search re-run.
     */
    public void showFilterDialog() {
        if (mSearchType == 0) {
            if (mCategoryBeans != null) {
                if (mCategoryFilterDialog == null) {
                    mCategoryFilterDialog = new FilterDialog<HomeCategoryBean>().newInstance("筛选服务", mCategoryBeans, 1);
                }
                mCategoryFilterDialog.showDialog(getSupportFragmentManager());
                mCategoryFilterDialog.setCallback(new FilterDialog.FilterCallback() {
                    @Override
                    public void onConfirmed() {
                        mSelectedCategoryIds.clear();
                        for (int i = 0; i < mCategoryBeans.size(); i++) {
                            List<HomeCategoryBean> childs = mCategoryBeans.get(i).getChilds();
                            for (HomeCategoryBean child : childs) {
                                if (child.checked) {
                                    mSelectedCategoryIds.add(child.getCategoryId());
                                }
                            }
                        }
                        updateFilterState();
                        doSearch();
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
            }
        } else {
            if (mSkillBeans != null) {
                if (mSkillFilterDialog == null) {
                    mSkillFilterDialog = new FilterDialog<ShopSkillBean>().newInstance("筛选律师", mSkillBeans, 2);
                }
                mSkillFilterDialog.showDialog(getSupportFragmentManager());
                mSkillFilterDialog.setCallback(new FilterDialog.FilterCallback() {
                    @Override
                    public void onConfirmed() {
                        mSelectedSkillIds.clear();
                        for (int i = 0; i < mSkillBeans.size(); i++) {
                            List<ShopSkillBean> childs = mSkillBeans.get(i).childs;
                            for (ShopSkillBean child : childs) {
                                if (child.checked) {
                                    mSelectedSkillIds.add(child.skillId);
                                }
                            }
                        }
                        updateFilterState();
                        doSearch();
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
            }
        }
    }

    /**
     * Requests new category and skill trees only when the trimmed text differs from the last saved
     * one. The first call always loads because mLastKeyword is null; saving "tax" twice in a row
     * loads once.
     */
    private void saveSearchKeyword() {
        String searchKey = mEdtSearch.getText().toString().trim();
        if (mLastKeyword == null || !mLastKeyword.equals(searchKey)) {
            mLastKeyword = searchKey;
            mPresenter.loadCategorySuggestions(mLastKeyword);
            mPresenter.loadSkillSuggestions(mLastKeyword);
        }

    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    /**
     * Clears the trees and ID lists of both tabs, not only the active one, so a new keyword starts
     * unfiltered everywhere.
     */
    public void resetFilters() {
        resetCategoryFilter();
        resetSkillFilter();
    }

    /**
     * Marks the active fragment's filter control as set whenever its tab has at least one selected
     * ID; any type other than 0 or 1 changes nothing.
     */
    private void updateFilterState() {
        if (mSearchType == 0) {
            if (mSelectedCategoryIds.size() > 0) {
                mProductFragment.setFilterSelected(true);
            } else {
                mProductFragment.setFilterSelected(false);
            }
        } else if (mSearchType == 1) {
            if (mSelectedSkillIds.size() > 0) {
                mSupplierFragment.setFilterSelected(true);
            } else {
                mSupplierFragment.setFilterSelected(false);
            }
        }
    }

    /**
     * Expands only the first group, collapses the rest and unchecks every child, then empties the
     * ID list. With an empty tree only the list clearing and the state refresh take effect.
     */
    public void resetCategoryFilter() {
        for (int i = 0; i < mCategoryBeans.size(); i++) {
            List<HomeCategoryBean> childs = mCategoryBeans.get(i).getChilds();
            if (i == 0){
                mCategoryBeans.get(i).isOpen = true;
            } else {
                mCategoryBeans.get(i).isOpen = false;
            }
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).checked = false;
            }
        }
        mSelectedCategoryIds.clear();
        updateFilterState();
    }

    /**
     * Same reset as for categories, applied to the skill tree: first group expanded, all children
     * unchecked, IDs cleared.
     */
    public void resetSkillFilter() {
        for (int i = 0; i < mSkillBeans.size(); i++) {
            List<ShopSkillBean> skills = mSkillBeans.get(i).childs;
            if (i == 0){
                mSkillBeans.get(i).isOpen = true;
            } else {
                mSkillBeans.get(i).isOpen = false;
            }
            for (int j = 0; j < skills.size(); j++) {
                skills.get(j).checked = false;
            }
        }
        mSelectedSkillIds.clear();
        updateFilterState();
    }


    @OnClick({R.id.iv_clear, R.id.tv_search, R.id.iv_shop_head_back})
    public void onViewClicked(View view) {
        // Returns early when DoubleClickUtil.isFastClick reports true for this view id. This is on top
        // of the binding's own debouncing.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_clear:
                // setText(null) empties the field, which also makes the text watcher hide the
                // clear icon.
                mIvClear.setVisibility(View.INVISIBLE);
                mEdtSearch.setText(null);
                break;
            case R.id.tv_search:
                // The button follows the same order as the keyboard action: clear filters, refresh
                // suggestions if the keyword changed, then search.
                resetFilters();
                saveSearchKeyword();
                doSearch();
                break;
            case R.id.iv_shop_head_back:
                hideKeyboard();
                onBackPressed();
                break;
        }
    }

    private TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear icon exactly while the field holds at least one character.
            if (s.length() > 0) {
                mIvClear.setVisibility(View.VISIBLE);
            } else {
                mIvClear.setVisibility(View.INVISIBLE);
            }
        }
    };


    /**
     * A null or empty result keeps the previous list and chips. Because history feeds the page-0
     * list, refreshHotWords shows it only when page 0 is active.
     */
    @Override
    public void showHistory(List<String> strings) {
        if (strings != null && strings.size() > 0) {
            mProductHotWords = strings;
            refreshHotWords();
        }
    }

    /**
     * Hot words feed the page-1 list; like history, an empty result leaves the current list in
     * place.
     */
    @Override
    public void showHotWords(List<String> strings) {
        if (strings != null && strings.size() > 0) {
            mSupplierHotWords = strings;
            refreshHotWords();
        }
    }

    /**
     * The list object is cleared and refilled rather than replaced, so a null or empty result
     * leaves the tree empty. The first group of a new tree is expanded.
     */
    @Override
    public void showCategories(List<HomeCategoryBean> categoryBeans) {
        mCategoryBeans.clear();
        if (categoryBeans != null && categoryBeans.size() > 0) {
            categoryBeans.get(0).isOpen = true;
            mCategoryBeans.addAll(categoryBeans);
        }
    }

    @Override
    public void showSkills(List<ShopSkillBean> shopSkillBeans) {
        mSkillBeans.clear();
        if (shopSkillBeans != null && shopSkillBeans.size() > 0) {
            shopSkillBeans.get(0).isOpen = true;
            mSkillBeans.addAll(shopSkillBeans);
        }
    }
}
