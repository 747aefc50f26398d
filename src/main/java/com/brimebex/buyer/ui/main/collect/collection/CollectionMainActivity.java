/*
 * Shows the user's collection list with two drop-down filters, status and category, plus a manage
 * mode for deleting several items. All paging goes through a CollectionPresenter. filterMode
 * records which of these is active. The two filter checkboxes share one PopupWindow whose list,
 * displayedOptions, is refilled from statusOptions or categoryOptions. Choosing an option stores
 * its id in statusId or categoryId and reloads page 1. Refresh and deletion also restart at page
 * 1, while load-more increments pageNum before requesting. Results come back through the
 * CollectionView callbacks, which fill the list, update the disabled count and enable load-more
 * while pages remain.
 */
package com.brimebex.buyer.ui.main.collect.collection;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.CollectionBean;
import com.brimebex.buyer.model.CollectionListBean;
import com.brimebex.buyer.model.ProductCategoryBean;
import com.brimebex.buyer.ui.adapter.CollectionColumnAdapter;
import com.brimebex.buyer.ui.main.collect.del.DelCollectionActivity;
import com.brimebex.buyer.ui.main.lvdatong.widget.CollectionListview;
import com.brimebex.buyer.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionMainActivity extends BaseActivity implements View.OnClickListener,
        OnRefreshLoadMoreListener, CollectionView, CollectionListview.CheckedCountListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cb_collection_status)
    CheckBox cbStatus;

    @BindView(R.id.rl_collection_category)
    RelativeLayout rlCategory;

    @BindView(R.id.rl_collection_status)
    RelativeLayout rlStatus;

    @BindView(R.id.tv_manager)
    TextView tvManager;

    @BindView(R.id.rl_collection_main_disable)
    RelativeLayout rlDisable;

    @BindView(R.id.rl_collection_main_del)
    RelativeLayout rlDelLayout;

    @BindView(R.id.cb_collection_main_del_all)
    CheckBox cbDelAll;

    @BindView(R.id.btn_collection_main_del)
    Button btnDel;

    @BindView(R.id.tv_collection_main_del_count)
    TextView tvDelCount;

    @BindView(R.id.tv_collection_main_disable_count)
    TextView tvDisableCount;

    @BindView(R.id.cb_collection_category)
    CheckBox cbCategory;

    @BindView(R.id.rlv_collection_main_list)
    CollectionListview rlvList;

    private PopupWindow columnPopup;
    private CollectionColumnAdapter columnAdapter;

    /**
     * The page most recently requested. onLoadMore raises it before the request, and showMoreError
     * rolls it back. Example: on page 2, load-more sets 3, and a failure returns it to 2.
     */
    private int pageNum = 1;

    /**
     * -1 -- 全部状态 0 -- 已下架 1 -- 销售中
     */
    private int statusId = -1;

    /**
     * -1 -- 全部分类
     */
    private int categoryId = -1;

    /**
     * 0 -- 状态和分类都没选中
     * 1 -- 管理状态
     * 2 -- 分类选中
     * 3 -- 状态选中
     */
    private int filterMode = 0;

    /**
     * Fixed entries built by initStatusOptions; each status value is stored in the
     * ProductCategoryBean's categoryId field.
     */
    private List<ProductCategoryBean> statusOptions = new ArrayList<>();
    /**
     * Rebuilt by showCategories, with an added "all" entry first; it stays empty until categories
     * arrive.
     */
    private List<ProductCategoryBean> categoryOptions = new ArrayList<>();
    /**
     * The popup adapter holds this exact list, so it is refilled in place from one of the two
     * option lists.
     */
    private List<ProductCategoryBean> displayedOptions = new ArrayList<>();
    /**
     * Kept so showCollections can size the popup list after layout.
     */
    private RecyclerView columnRecycler;

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every presenter cast in this class relies on this returning a CollectionPresenter.
        return newPresenter();
    }

    protected CollectionPresenter newPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    protected void initViews() {
        setTitleText("收藏夹");
        setLightStatusBar(true);
        tvManager.setVisibility(View.VISIBLE);
        initStatusOptions();
        initColumnPopup();
        tvManager.setOnClickListener(this);
        rlDisable.setOnClickListener(this);
        rlCategory.setOnClickListener(this);
        rlStatus.setOnClickListener(this);
        cbDelAll.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Checking one filter box unchecks the other, so only one option set is on show. Checking
        // also refills the shared popup list and drops it below the matching row. Unchecking
        // clears filterMode and closes the popup.
        cbCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    filterMode = 2;
                    cbStatus.setChecked(false);
                    displayedOptions.clear();
                    displayedOptions.addAll(categoryOptions);
                    columnAdapter.notifyDataSetChanged();
                    columnPopup.showAsDropDown(rlCategory, 0, 2);
                } else {
                    filterMode = 0;
                    columnPopup.dismiss();
                }
            }
        });
        cbStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    filterMode = 3;
                    cbCategory.setChecked(false);
                    displayedOptions.clear();
                    displayedOptions.addAll(statusOptions);
                    columnAdapter.notifyDataSetChanged();
                    columnPopup.showAsDropDown(rlStatus, 0, 2);
                } else {
                    filterMode = 0;
                    columnPopup.dismiss();
                }
            }
        });

        // The loading dialog is closed by showCollections or showLoadError. Categories are
        // requested alongside the first page so the category popup has options.
        showLoading();

        ((CollectionPresenter) presenter).loadFirstPage(pageNum, statusId, categoryId);
        ((CollectionPresenter) presenter).loadCategories();
    }

    /**
     * The "all" entry starts checked to match statusId's initial value. The entries are listed as
     * -1, 1, 0, which differs from the order they are built in.
     */
    private void initStatusOptions() {
        ProductCategoryBean productCategoryFullBean = new ProductCategoryBean(-1, "全部状态", -1);
        productCategoryFullBean.setCheck(true);
        ProductCategoryBean productCategoryDownBean = new ProductCategoryBean(0, "已下架", -1);
        ProductCategoryBean productCategoryOnBean = new ProductCategoryBean(1, "销售中", -1);

        statusOptions.add(productCategoryFullBean);
        statusOptions.add(productCategoryOnBean);
        statusOptions.add(productCategoryDownBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles manage mode. In mode 2 or 3, unchecking the open filter box runs its
            // listener, which sets filterMode to 0 and closes the popup. The assignment to 1 must
            // therefore come after that call.
            case R.id.tv_manager:
                switch (filterMode) {
                    case 0:
                        filterMode = 1;
                        tvManager.setText("完成");
                        rlDelLayout.setVisibility(View.VISIBLE);
                        rlvList.setEditMode(true);
                        break;
                    case 1:
                        filterMode = 0;
                        tvManager.setText("管理");
                        rlDelLayout.setVisibility(View.GONE);
                        rlvList.setEditMode(false);
                        break;
                    case 2:
                        cbCategory.setChecked(false);
                        filterMode = 1;
                        tvManager.setText("完成");
                        rlDelLayout.setVisibility(View.VISIBLE);
                        rlvList.setEditMode(true);
                        break;
                    case 3:
                        cbStatus.setChecked(false);
                        filterMode = 1;
                        tvManager.setText("完成");
                        rlDelLayout.setVisibility(View.VISIBLE);
                        rlvList.setEditMode(true);
                        break;
                }

                break;
            case R.id.rl_collection_main_disable:
                openActivity(DelCollectionActivity.class);
                break;
            // Leaves manage mode first, so that toggling the box below runs the filter listener
            // from a neutral state.
            case R.id.rl_collection_category:
                if (filterMode == 1) {
                    filterMode = 0;
                    tvManager.setText("管理");
                    rlDelLayout.setVisibility(View.GONE);
                    rlvList.setEditMode(false);
                }
                cbCategory.setChecked(!cbCategory.isChecked());
                break;
            case R.id.rl_collection_status:
                if (filterMode == 1) {
                    filterMode = 0;
                    tvManager.setText("管理");
                    rlDelLayout.setVisibility(View.GONE);
                    rlvList.setEditMode(false);
                }
                cbStatus.setChecked(!cbStatus.isChecked());
                break;
            // Copies the select-all box's new state onto every item in the list.
            case R.id.cb_collection_main_del_all:
                rlvList.setAllChecked(cbDelAll.isChecked());
                break;

            // Collects the product code of each checked item. With nothing checked, an empty list
            // is sent. On success, onCollectionsDeleted reloads the list, and the resulting
            // showCollections closes the loading dialog.
            case R.id.btn_collection_main_del:
                showLoading();
                List<String> ids = new ArrayList<>();
                List<CollectionListBean> checkedList = rlvList.getCheckedList();
                for (CollectionListBean bean :
                        checkedList) {
                    ids.add(bean.getProductCode());
                }
                ((CollectionPresenter) presenter).deleteCollections(ids);
                break;
        }
    }

    @Override
    public void showCollections(CollectionBean bean) {
        dismissLoadingDialog();
        refreshLayout.finishRefresh();
        // The list is cleared before the page is added, so refresh results replace the old rows
        // instead of joining them.
        rlvList.clear();
        if (bean.getServiceCollectionVoPageInfo().getList().size() != 0) {
            rlvList.addItems(bean.getServiceCollectionVoPageInfo().getList());
        }else {
            // With an empty page nothing is added, so the select-all box and the count label are
            // reset here.
            cbDelAll.setChecked(false);
            tvDelCount.setText("已选0个");
        }

        int disableNum = bean.getServiceDisabledNum();
        tvDisableCount.setText("(" + disableNum + "个)");
        // The disabled-items row is hidden whenever the server reports zero of them.
        if (disableNum == 0) {
            rlDisable.setVisibility(View.GONE);
        } else {
            rlDisable.setVisibility(View.VISIBLE);
        }
        // Once laid out, give the popup list the same height as the collection list
        rlvList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so each showCollections call
                // resizes the popup only once.
                rlvList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredHeight = rlvList.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = columnRecycler.getLayoutParams();
                layoutParams.height = measuredHeight;
                columnRecycler.setLayoutParams(layoutParams);
            }
        });

        // Load-more stays on while pages remain. Example: with 3 pages and pageNum 1 it is
        // enabled; once page 3 has loaded, 3 < 3 is false and it turns off.
        if (pageNum < bean.getServiceCollectionVoPageInfo().getPages()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * pageNum is left alone because first-page loads always request page 1.
     */
    @Override
    public void showLoadError(String msg) {
        showToast(msg);
        dismissLoadingDialog();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMoreCollections(CollectionBean bean) {
        // pageNum was already advanced in onLoadMore, so the comparison below uses the page just
        // received.
        rlvList.addItems(bean.getServiceCollectionVoPageInfo().getList());
        refreshLayout.finishLoadMore();
        if (pageNum < bean.getServiceCollectionVoPageInfo().getPages()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void showMoreError(String msg) {
        // Undoes the increment from onLoadMore, so the next load-more requests the failed page
        // again.
        pageNum -= 1;
        showToast(msg);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showCategories(List<ProductCategoryBean> categories) {
        // If the server returns no categories, categoryOptions stays empty and the popup shows its
        // empty view. The popup list itself is only refilled the next time the category box is
        // checked.
        categoryOptions.clear();
        if (categories.size() > 0) {
            ProductCategoryBean productCategoryBean = new ProductCategoryBean();
            productCategoryBean.setCategoryId(-1);
            productCategoryBean.setName("全部分类");
            // The "all" entry's count is the sum of every category's count. Example: categories
            // with 3 and 5 products give 8. The check marks keep the current categoryId selected
            // across reloads.
            int allNum = 0;
            for (ProductCategoryBean category : categories) {
                allNum += category.getProductNum();
                category.setCheck(category.getCategoryId() == categoryId);
            }
            productCategoryBean.setProductNum(allNum);
            productCategoryBean.setCheck(categoryId == -1);
            categoryOptions.add(productCategoryBean);
            categoryOptions.addAll(categories);
        }

    }

    @Override
    public void showCategoryError(String msg) {
        // categoryOptions keeps whatever it held before the failed load.
        showToast(msg);
    }

    /**
     * Deleting changes both the list and the per-category counts, so both are fetched again from
     * page 1 with the current filters.
     */
    @Override
    public void onCollectionsDeleted() {
        pageNum = 1;
        ((CollectionPresenter) presenter).loadFirstPage(pageNum, statusId, categoryId);
        ((CollectionPresenter) presenter).loadCategories();
    }

    @Override
    public void showDeleteError(String msg) {
        showToast(msg);
        // Closes the dialog shown by the delete button, because no reload follows a failed delete.
        dismissLoadingDialog();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // Incremented before the request; showMoreError rolls it back if the request fails.
        pageNum += 1;
        ((CollectionPresenter) presenter).loadNextPage(pageNum, statusId, categoryId);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Restarts at page 1 with the current filters; categories are not reloaded here.
        pageNum = 1;
        ((CollectionPresenter) presenter).loadFirstPage(pageNum, statusId, categoryId);
    }

    @Override
    public void onCheckedCountChanged(int checkedCount) {
        // The select-all box is checked exactly when the checked count equals the number of items
        // in the list.
        if (checkedCount == rlvList.getList().size()) {
            cbDelAll.setChecked(true);
        } else {
            cbDelAll.setChecked(false);
        }
        tvDelCount.setText("已选" + checkedCount + "个");
    }

    private void initColumnPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_collection_column, null, false);
        columnRecycler = (RecyclerView) contentView.findViewById(R.id.rlv_collection_main_column);
        columnAdapter = new CollectionColumnAdapter(displayedOptions);
        columnRecycler.setAdapter(columnAdapter);
        columnAdapter.setEmptyView(View.inflate(this, R.layout.viewgroup_empty_white, null));
        columnAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only acts on an option that is not already checked, so tapping the current
                // choice changes nothing.
                if (!displayedOptions.get(position).isCheck()) {
                    // Clears every check before marking the tapped option, so exactly one option
                    // stays selected.
                    for (int i = 0; i < displayedOptions.size(); i++) {
                        if (displayedOptions.get(i).isCheck()) {
                            displayedOptions.get(i).setCheck(false);
                        } else {
                            LogUtil.logDebug(i + "");
                        }
                    }
                    displayedOptions.get(position).setCheck(true);
                    columnAdapter.notifyDataSetChanged();
                    // filterMode decides which filter the option sets. Unchecking the box then
                    // runs its listener, which resets filterMode to 0 and closes the popup. For
                    // status options, the value read from getCategoryId is the status value.
                    if (filterMode == 2) {
                        categoryId = displayedOptions.get(position).getCategoryId();
                        cbCategory.setText(displayedOptions.get(position).getName());
                        cbCategory.setChecked(false);
                    } else if (filterMode == 3) {
                        statusId = displayedOptions.get(position).getCategoryId();
                        cbStatus.setText(displayedOptions.get(position).getName());
                        cbStatus.setChecked(false);
                    }
                    // A new filter always restarts from page 1.
                    pageNum = 1;
                    ((CollectionPresenter) presenter).loadFirstPage(pageNum, statusId, categoryId);
                }
            }
        });
        columnRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any finger lift on the popup list closes the popup. Returning false leaves the
                // event unconsumed here.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    columnPopup.dismiss();
                }
                return false;
            }
        });
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The height is replaced later by the layout
        // listener in showCollections. Passing true makes the popup focusable.
        columnPopup = new PopupWindow(contentView, -1, -2, true);
        // A transparent background drawable, set together with outside-touchable, lets a tap
        // outside the popup dismiss it.
        columnPopup.setBackgroundDrawable(new ColorDrawable(0));
        columnPopup.setOutsideTouchable(true);
        columnPopup.setTouchable(true);
        columnPopup.setAnimationStyle(R.style.popup_anim);
        columnPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // However the popup closes, the open filter box is unchecked so it matches the
                // popup's state. Its listener then resets filterMode to 0.
                if (filterMode == 2) {
                    cbCategory.setChecked(false);
                } else if (filterMode == 3) {
                    cbStatus.setChecked(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_main;
    }
}
