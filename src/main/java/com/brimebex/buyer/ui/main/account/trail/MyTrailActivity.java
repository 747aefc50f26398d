/*
 * Shows the visit history as rows grouped by visit date. It has a browse mode that opens a product
 * on tap and a delete mode that marks rows, whole dates or everything. MyTrailPresenter hands each
 * loaded page to showVisitDates, which appends the groups to dateGroups and their flattened rows
 * to trailBeans; the adapter and every click position index into trailBeans. Selection lives in
 * the beans' delete and group-select flags, which the select methods keep consistent across both
 * lists before refreshSelection rebuilds the count, ids and icons. After a delete succeeds,
 * setPresenter prunes both lists locally by those same flags.
 */
package com.brimebex.buyer.ui.main.account.trail;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.VisitDateBean;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.account.trail.adapter.MyTrailAdapter;
import com.brimebex.buyer.ui.main.account.trail.viewholder.MyTrailViewHolder;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsNoTitleDialog;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的足迹
 */

public class MyTrailActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, IndexCallback, MyTrailAdapter.LoadMoreListener, TrailView, MyTrailViewHolder.VisitDetailListener {


    @BindView(R.id.sf_lawyer_media)
    SwipeRefreshLayout mSfMyTrails;
    @BindView(R.id.rv_list)
    RecyclerView mRv;
    @BindView(R.id.btn_status)
    TextView mTvBtnStatus;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;
    @BindView(R.id.head_title_view)
    LinearLayout headerView;
    @BindView(R.id.tv_trail_date)
    TextView mTvHeadDate;
    @BindView(R.id.iv_trail_all_title_select)
    ImageView mIvHeadSelect;
    @BindView(R.id.ll_trail_all_select)
    LinearLayout mLyTrailAllSelect;
    @BindView(R.id.iv_trail_all_select)
    ImageView mIvTrailSelectAll;
    @BindView(R.id.tv_trail_all_select_count)
    TextView mTvDeleteCount;
    @BindView(R.id.rl_trail_bottom)
    RelativeLayout mRlTrailBottom;

    private MyTrailAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Flattened rows of all loaded groups, in group order; this is the list handed to the adapter,
     * so adapter positions and the positions received by onIndex, onItemSelect and the header
     * logic are indexes into it.
     */
    private List<VisitDateBean.VisitBean> trailBeans = new ArrayList<>();
    /**
     * Loaded date groups; their lists hold the same bean objects as trailBeans, so a flag set
     * through either list is seen through both.
     */
    private List<VisitDateBean> dateGroups = new ArrayList<>();
    private int mode = 1; //当前模式：1：访问模式。2：删除模式
    private boolean allSelected = false;    //是否当前是全选状态
    /**
     * Recomputed from trailBeans by refreshSelection after each selection change; selectedIds is
     * the list the delete request sends.
     */
    private int selectedCount = 0;
    private List<Integer> selectedIds = new ArrayList<>();

    /**
     * Row index in trailBeans whose group the floating header shows; stays -1 until
     * updateHeaderDate first runs with data, and header taps are ignored while it is -1.
     */
    private int headerPosition = -1;  //当前需要展示的header;

    /**
     * Height of the floating header, assigned only in onScrollStateChanged, so it is 0 until the
     * first scroll-state change.
     */
    private int headerHeight;//item header的高度
    /**
     * Last seen first visible adapter position; when it changes, the header offset is reset.
     */
    private int firstVisiblePosition = 0;

    @Override
    protected BasePresenter createPresenter() {
        return createTrailPresenter();
    }

    /**
     * Factory for the presenter; its return type keeps the MyTrailPresenter casts on the presenter
     * field valid for any subclass that overrides it.
     */
    protected MyTrailPresenter createTrailPresenter() {
        return new MyTrailPresenter(this);
    }

    @Override
    protected void initViews() {

        initTitleBar("我的足迹");

        setLightStatusBar(true);
        layoutManager = new NewLinearLayoutManager(this);
        mSfMyTrails.setOnRefreshListener(this);
        mSfMyTrails.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        adapter = new MyTrailAdapter(this);
        adapter.setLoadMoreListener(this);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        mRv.addOnScrollListener(new HeaderScrollListener());
        ((MyTrailPresenter) presenter).loadTrails();
        initEmptyView();
    }


    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noresume);
        mTvEmpty.setText("没有相关的数据哦~");
    }


    /**
     * In browse mode opens the tapped row's product; in delete mode toggles that row, then
     * recomputes every group's selected state.
     */
    @Override
    public void onIndex(int position) {
        VisitDateBean.VisitBean trailBean = trailBeans.get(position);
        if (mode == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PRODUCTCODE", trailBean.getProductCode());
            openActivityWithExtras(ProductDetailActivityV2.class, bundle);
        } else {
            //修改当前position
            boolean select = trailBean.isDelete();
            //1.修改当前
            //2.根据当前，修改分组情况
            boolean groupSelected = true;
            // A group counts as selected only if every row in it is marked; e.g. a date with 3
            // rows, 2 already marked, becomes selected when the third is tapped and unselected
            // again when any row is untapped. The result is copied to each row's group flag and to
            // the group itself.
            for (int i = 0; i < dateGroups.size(); i++) {
                VisitDateBean dateGroupBean = dateGroups.get(i);
                groupSelected = true;
                for (int j = 0; j < dateGroupBean.getList().size(); j++) {
                    VisitDateBean.VisitBean visitBean = dateGroupBean.getList().get(j);
                    // Rows are matched by id, so every row sharing the tapped id is set to the
                    // same new value.
                    if (visitBean.getId() == trailBean.getId()) {
                        visitBean.setDelete(!select);
                    }
                    if (!visitBean.isDelete()) {
                        groupSelected = false;
                    }
                }
                for (int j = 0; j < dateGroupBean.getList().size(); j++) {
                    VisitDateBean.VisitBean visitBean = dateGroupBean.getList().get(j);
                    visitBean.setGroupSelect(groupSelected);
                }
                dateGroupBean.setDelete(groupSelected);
            }

        }
        refreshSelection();
        adapter.notifyDataSetChanged();


    }

    /**
     * Finds the group holding the first visible row by summing group sizes, shows its date in the
     * floating header and sets the header checkbox from that row's group flag.
     */
    private void updateHeaderDate() {
        int headerPos = layoutManager.findFirstVisibleItemPosition();
        layoutManager.getChildAt(headerPos);
        //更新headerView
        int curpos = 0;
        for (int i = 0; i < dateGroups.size(); i++) {
            VisitDateBean dateBean = dateGroups.get(i);
            // E.g. group sizes 3 and 5 with first visible row 4: 4 is not below 3, curpos becomes
            // 3, and 4 is below 8, so the second group's date is shown.
            if (headerPos < (curpos + dateBean.getList().size())) {
                mTvHeadDate.setText(dateBean.getVisitDate());
                break;
            }
            curpos += dateBean.getList().size();
        }
        if (trailBeans.size() > 0) {
            headerPosition = headerPos;
            if (trailBeans.get(headerPosition).isGroupSelect()) {
                mIvHeadSelect.setImageResource(R.mipmap.ico_select_fill);

            } else {
                mIvHeadSelect.setImageResource(R.mipmap.ico_unselect);

            }
        }
    }

    /**
     * 展示访问的日期
     */
    @Override
    public void showVisitDates(List<VisitDateBean> visitDates, boolean isFull) {
        // A pull-to-refresh is in progress, so this result is page 1 again and replaces what is
        // loaded; otherwise the page is appended as a load-more.
        if (mSfMyTrails.isRefreshing()) {
            mSfMyTrails.setRefreshing(false);

            trailBeans.clear();
            dateGroups.clear();
        }
        if (visitDates != null && visitDates.size() > 0) {

            //将分组数据铺平
            List<VisitDateBean.VisitBean> trailList = new ArrayList<>();
            VisitDateBean visitDateBean;
            VisitDateBean.VisitBean visitBean;
            for (int i = 0; i < visitDates.size(); i++) {
                visitDateBean = visitDates.get(i);
                for (int j = 0; j < visitDateBean.getList().size(); j++) {
                    visitBean = visitDateBean.getList().get(j);
                    // Only the first row of each group carries the group date; the scroll listener
                    // treats a row with a non-empty date as the start of a group.
                    if (j == 0) {
                        visitBean.setVisitDate(visitDateBean.getVisitDate());
                    }
                    trailList.add(visitBean);

                }

            }
            dateGroups.addAll(visitDates);
            trailBeans.addAll(trailList);
            // isFull is true while the server reports more pages.
            adapter.setLoadingMore(isFull);
            adapter.setData(trailBeans, mode);
            mRlEmpty.setVisibility(View.GONE);
            mRlErrorView.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        } else {
            // A null or empty page with nothing loaded hides the list and shows the empty view.
            if (trailBeans.isEmpty()) {
                mRlEmpty.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            }
        }


    }

    @OnClick({R.id.btn_status, R.id.ll_trail_all_select, R.id.btn_trail_delete, R.id.head_title_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_view:
                // Toggles the whole group of the row under the floating header, only in delete
                // mode.
                if (mode == 2 && headerPosition != -1) {
                    //点击当前组全选
                    selectGroupOf(headerPosition);
                }
                break;
            case R.id.btn_status:
                if (mode == 1) {
                    //变更为删除模式
                    mode = 2;
                    mTvBtnStatus.setText("完成");
                    // With pull-to-refresh disabled in delete mode, onRefresh cannot clear the
                    // lists while rows are marked.
                    mSfMyTrails.setEnabled(false);
                    mRlTrailBottom.setVisibility(View.VISIBLE);
                    mIvHeadSelect.setVisibility(View.VISIBLE);


                } else {
                    //变更为访问模式
                    mode = 1;
                    // The delete and group flags are left as they are when returning to browse
                    // mode.
                    mTvBtnStatus.setText("管理");
                    mSfMyTrails.setEnabled(true);
                    mRlTrailBottom.setVisibility(View.GONE);
                    mIvHeadSelect.setVisibility(View.GONE);

                }
                adapter.setPageType(mode);
                break;
            case R.id.ll_trail_all_select:
                // 全选
                allSelected = !allSelected;
                // allSelected is flipped first, then recomputed from the rows by refreshSelection
                // inside selectAll.
                selectAll(allSelected);
                break;
            case R.id.btn_trail_delete:
                //删除
                if (selectedIds.size() > 0) {
                    // Nothing happens with no rows marked; the request is sent only from the
                    // confirm button, and the dismiss button has no callback.
                    AbsNoTitleDialog.newInstance()
                            .setTitle("您确认删除所选的记录吗？")
                            .setRightButton("放弃", null)
                            .setLeftButton("确认", new DialogButtonCallback() {
                                @Override
                                public void onDialogButton(DialogFragment fragment, int which) {
                                    // The loading dialog is dismissed by setPresenter after a
                                    // successful delete.
                                    showLoadingDialog();
                                    ((MyTrailPresenter) presenter).deleteTrails(selectedIds);
                                }
                            }).showDialog(getSupportFragmentManager());
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mytrail;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }


    /**
     * Called by the presenter once a delete request succeeds; rebuilds the lists locally from the
     * same delete flags that produced the sent ids, without reloading.
     */
    @Override
    public void setPresenter(BaseMarker baseMarker) {
        //删除成功
        showToast("删除成功");
        dismissLoading();
        //重新计算
        VisitDateBean visitDateBean;
        //1.dategroup刷新
        List<VisitDateBean> newDateGroups = new ArrayList<>();
        for (int i = 0; i < dateGroups.size(); i++) {
            visitDateBean = dateGroups.get(i);
            // Groups marked as a whole are dropped; for kept groups, only unmarked rows go into a
            // new group object, reusing the row beans.
            if (!visitDateBean.isDelete()) {
                VisitDateBean vdb = new VisitDateBean();
                vdb.setVisitDate(visitDateBean.getVisitDate());
                vdb.setDelete(visitDateBean.isDelete());
                vdb.setList(new ArrayList<VisitDateBean.VisitBean>());
                for (int j = 0; j < visitDateBean.getList().size(); j++) {
                    VisitDateBean.VisitBean visitBean = visitDateBean.getList().get(j);
                    if (!visitBean.isDelete()) {
                        VisitDateBean.VisitBean vb = new VisitDateBean.VisitBean();
                        vdb.getList().add(visitBean);
                    }
                }
                newDateGroups.add(vdb);
            }
        }
        dateGroups.clear();
        dateGroups.addAll(newDateGroups);


        //根据dategroup刷新
        List<VisitDateBean.VisitBean> trailList = new ArrayList<>();
        VisitDateBean.VisitBean visitBean;
        for (int i = 0; i < dateGroups.size(); i++) {
            visitDateBean = dateGroups.get(i);
            for (int j = 0; j < visitDateBean.getList().size(); j++) {
                visitBean = visitDateBean.getList().get(j);
                // The date is set again on each group's new first row, since the previous first
                // row may have been removed and the floating header relies on it.
                if (j == 0) {
                    visitBean.setVisitDate(visitDateBean.getVisitDate());
                }
                trailList.add(visitBean);

            }

        }
        trailBeans.clear();
        trailBeans.addAll(trailList);
        //处理剩下的
        //1.原headerposition超出list，恢复
        if (trailBeans.size() <= headerPosition) {
            headerPosition = 0;
            if (trailBeans.size() > 0) {
                mTvHeadDate.setText(trailBeans.get(0).getVisitDate());
            }
        }
        // Every marked row has been removed, so this leaves the count at 0 and selectedIds empty.
        refreshSelection();
        adapter.notifyDataSetChanged();

        if (trailBeans.size() == 0) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {

        //重新加载
        ((MyTrailPresenter) presenter).pageNum = 1;
        ((MyTrailPresenter) presenter).loadTrails();
    }

    /**
     * Requests the page numbered by the presenter's pageNum, which each successful load has
     * already advanced.
     */
    @Override
    public void onLoadMore() {
        //上拉加载
        ((MyTrailPresenter) presenter).loadTrails();
    }

    /**
     * 查找跟当前position同一天的所有获取反向状态
     */
    @Override
    public void onItemSelect(int position) {
        // Toggles every row of the date group containing this row, using the row's group flag as
        // the current state.
        VisitDateBean.VisitBean visitBean = trailBeans.get(position);
        boolean select = visitBean.isGroupSelect();
        String dateStr = trailBeans.get(position).getVisitDate();
        //根据当前修改整个组的状态
        for (int i = 0; i < dateGroups.size(); i++) {
            // Groups are matched by date string, which flattening sets on each group's first row;
            // on other rows the date is whatever the bean arrived with. Two groups with the same
            // date are both toggled.
            if (dateGroups.get(i).getVisitDate().equals(dateStr)) {
                VisitDateBean.VisitBean visitBeanChild;
                for (int j = 0; j < dateGroups.get(i).getList().size(); j++) {
                    visitBeanChild = dateGroups.get(i).getList().get(j);
                    visitBeanChild.setDelete(!select);
                    visitBeanChild.setGroupSelect(!select);
                }
                dateGroups.get(i).setDelete(!select);
            }
        }
        refreshSelection();
        adapter.notifyDataSetChanged();
    }

    /**
     * Finds the group holding the row by id and flips all its rows, using the group's first row as
     * the current state, so the group must be non-empty.
     */
    private void selectGroupOf(int position) {
        VisitDateBean.VisitBean visitBean = trailBeans.get(position);
        //查找当前choice所在的组，并修改组内所有的值与组选中状态
        for (int i = 0; i < dateGroups.size(); i++) {
            VisitDateBean visitDateBean = dateGroups.get(i);
            boolean isCurrentGroup = false;
            for (int j = 0; j < visitDateBean.getList().size(); j++) {
                VisitDateBean.VisitBean vb = dateGroups.get(i).getList().get(j);
                if (visitBean.getId() == vb.getId()) {
                    isCurrentGroup = true;
                    break;
                }
            }
            if (isCurrentGroup) {
                //当前组
                //修改组内所有数据与组选中状态
                boolean isSelect = visitDateBean.getList().get(0).isGroupSelect();
                for (int j = 0; j < visitDateBean.getList().size(); j++) {
                    VisitDateBean.VisitBean visitBeanChild = dateGroups.get(i).getList().get(j);
                    visitBeanChild.setGroupSelect(!isSelect);
                    visitBeanChild.setDelete(!isSelect);
                }
                visitDateBean.setDelete(!isSelect);
            }
        }
        refreshSelection();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets every row and group to one state; each row's group flag follows so the header checkbox
     * matches.
     */
    private void selectAll(boolean isAll) {
        //修改trailbean
        for (int i = 0; i < trailBeans.size(); i++) {
            VisitDateBean.VisitBean visitBean = trailBeans.get(i);
            visitBean.setDelete(isAll);
            visitBean.setGroupSelect(isAll);
        }
        //修改dategroup
        for (int i = 0; i < dateGroups.size(); i++) {
            dateGroups.get(i).setDelete(isAll);
        }
        refreshSelection();
        adapter.notifyDataSetChanged();
    }

    //刷新选中数量与全选、header选中状态
    private void refreshSelection() {
        // Example: 5 rows with 2 marked give "已选2个" and leave allSelected false; an empty list is
        // never all selected.
        selectedCount = 0;
        selectedIds.clear();
        boolean allHasSelect = true;
        VisitDateBean.VisitBean visitBean;
        for (int i = 0; i < trailBeans.size(); i++) {
            visitBean = trailBeans.get(i);
            if (visitBean.isDelete()) {
                selectedCount++;
                selectedIds.add(visitBean.getId());
            } else {
                allHasSelect = false;
            }
        }
        mTvDeleteCount.setText("已选" + selectedCount + "个");
        allSelected = trailBeans.size() == 0 ? false : allHasSelect;
        if (allSelected) {
            mIvTrailSelectAll.setImageResource(R.mipmap.ico_select_fill);

        } else {
            mIvTrailSelectAll.setImageResource(R.mipmap.ico_unselect);

        }

        // The header checkbox follows the group flag of the row the header stands for.
        if (headerPosition != -1 && trailBeans.size() > 0) {
            if (trailBeans.get(headerPosition).isGroupSelect()) {
                mIvHeadSelect.setImageResource(R.mipmap.ico_select_fill);

            } else {
                mIvHeadSelect.setImageResource(R.mipmap.ico_unselect);

            }
        }
    }


    /**
     * Keeps the floating date header in step with scrolling: pushes it up as the next group's
     * first row arrives, then updates its date and checkbox.
     */
    private class HeaderScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Item views carry their adapter position as the tag; a next row with a non-empty date
            // starts a new group.
            View nextView = layoutManager.findViewByPosition(firstVisiblePosition + 1);
            if (nextView != null && nextView.getTag() != null) {
                int nextPosition = (int) nextView.getTag();
                if (!TextUtils.isEmpty(trailBeans.get(nextPosition).getVisitDate())) {
                    // Once that row's top is within the header height, the header moves up by the
                    // overlap; e.g. height 40 and top 25 give a Y of -15.
                    if (nextView.getTop() <= headerHeight) {
                        headerView.setY(-(headerHeight - nextView.getTop()));
                        headerView.setVisibility(View.VISIBLE);
                    } else {
                        headerView.setY(0);
                        headerView.setVisibility(View.VISIBLE);
                    }
                }
            }
            updateHeaderDate();
            // A new first visible row means the header now shows a new group, so its offset
            // returns to 0.
            if (firstVisiblePosition != layoutManager.findFirstVisibleItemPosition()) {
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                headerView.setY(0);
            }

            View topView = recyclerView.getChildAt(0);
            View view = recyclerView.findChildViewUnder(headerView.getMeasuredWidth() / 2, headerView.getMeasuredHeight() + 1);
            if (view != null && view.getTag() != null) {
                int currentTop = view.getTop();
                int headerHeight = headerView.getMeasuredHeight();
                int currentPosition = (int) view.getTag();
                VisitDateBean.VisitBean visitBean = trailBeans.get(currentPosition);
                if (view.getTop() > 0) {

                    headerView.setVisibility(View.VISIBLE);
                } else {

                    headerView.setVisibility(View.VISIBLE);
                }
            }

            // Hidden while the first child sits flush with the top of the list.
            if (topView != null && topView.getTop() == 0) {
                headerView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Keeps headerHeight current for the overlap check in onScrolled.
            headerHeight = headerView.getHeight();
        }
    }
}
