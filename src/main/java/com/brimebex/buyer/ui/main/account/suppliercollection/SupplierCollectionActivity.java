/*
 * Lists the suppliers the user follows in a paged, pull-to-refresh RecyclerView and lets one be
 * deleted. SupplierCollectionPresenter loads pages and keeps the page counter. This activity
 * appends each page to collections, which the adapter shows, and switches between the list and the
 * empty view. A long press marks one item for deletion and turns on editMode; a tap, a touch-down
 * on the list, or a scroll past the touch slop clears the marks. Deletion goes through a confirm
 * dialog and stores the row in deletePosition. After the server confirms, it removes the row and
 * reloads from page 1.
 */
package com.brimebex.buyer.ui.main.account.suppliercollection;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.SupplierCollectionBean;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.listener.PositionCallback;
import com.brimebex.buyer.ui.main.account.suppliercollection.adapter.SupplierCollectionAdapter;
import com.brimebex.buyer.ui.main.account.suppliercollection.viewholder.SupplierCollectionViewHolder;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsNoTitleDialog;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SupplierCollectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, IndexCallback, PositionCallback, SupplierCollectionAdapter.LoadMoreListener, SupplierCollectionView, SupplierCollectionViewHolder.DeleteListener {

    /**
     * Its refreshing state also tells showCollections whether to replace the list or append to it.
     */
    @BindView(R.id.sf_lawyer_media)
    SwipeRefreshLayout mSfMyTrails;
    @BindView(R.id.rv_list)
    RecyclerView mRv;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;

    private LinearLayoutManager layoutManager;
    private SupplierCollectionAdapter adapter;

    /**
     * The single backing list given to the adapter. Every page is appended here, and each item
     * carries the delete mark that hasMarkedItem reads.
     */
    private List<SupplierCollectionBean> collections = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SupplierCollectionPresenter newPresenter(){
        return new SupplierCollectionPresenter(this);
    }


    @Override
    protected void initViews() {
        setTitle("关注服务商");
        setLightStatusBar(true);

        layoutManager = new NewLinearLayoutManager(this);
        mSfMyTrails.setOnRefreshListener(this);
        // 设置下拉刷新进度的颜色
        mSfMyTrails.setColorSchemeResources(android.R.color
                        .holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);

        adapter = new SupplierCollectionAdapter(this);
        adapter.setLoadMoreListener(this);
        adapter.setOnClickListener(this);
        adapter.setOnLongClickListener(this);
        adapter.setOnItemDeleteClickListener(this);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Touch slop is the framework's minimum movement for a drag. With a slop of 24 and
                // editMode on, a scroll step of dy 30 clears the marks and dy 10 keeps them.
                int touchslop = ViewConfiguration.get(SupplierCollectionActivity.this).getScaledTouchSlop();
                if (Math.abs(dy) > touchslop && editMode) {
                    clearMarks();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every finger-down on the list clears the marks, whether or not it lands on a
                // row. Returning false lets the RecyclerView and its rows still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    View destView = mRv.findChildViewUnder(event.getX(), event.getY());
                    if (destView != null) {
                        clearMarks();
                        adapter.notifyDataSetChanged();
                    } else {
                        clearMarks();
                        adapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });

        ((SupplierCollectionPresenter) presenter).loadCollections();
        initEmptyView();
    }

    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noresume);
        mTvEmpty.setText("没有相关的数据哦~");
    }

    @Override
    public void showError(String errorMsg) {
        // Stops the refresh spinner so a failed refresh does not leave it spinning.
        super.showError(errorMsg);
        showToast(errorMsg);
        if (mSfMyTrails.isRefreshing()) {
            mSfMyTrails.setRefreshing(false);
        }
    }

    @Override
    public void showCollections(List<SupplierCollectionBean> collections, boolean hasNext) {
        // An active refresh means this is page 1 again, so old items are dropped before adding it.
        // Load-more pages arrive with the spinner off and are appended.
        if (mSfMyTrails.isRefreshing()) {
            mSfMyTrails.setRefreshing(false);
            this.collections.clear();
        }
        // A null or empty page shows the empty view and hides the list, including an empty page
        // that follows earlier ones.
        if (collections != null && collections.size() > 0) {
            this.collections.addAll(collections);
            // hasNext decides whether the adapter's footer row is shown.
            adapter.setFootShown(hasNext);
            adapter.setItems(this.collections);
            mRlEmpty.setVisibility(View.GONE);
            mRlErrorView.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        } else {
            mRlEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCollectionDeleted(BaseMarker baseMarker) {
        // A null marker leaves the list as it is. Otherwise the row at the index stored by
        // onDelete is removed and the index is reset to -1. The spinner is switched on before
        // onRefresh so that showCollections replaces the list with fresh page-1 data.
        if (baseMarker != null) {
            showToast("删除成功");
            collections.remove(deletePosition);
            deletePosition = -1;
            adapter.notifyDataSetChanged();
            mSfMyTrails.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysupplier_collection;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    /**
     * Resets the presenter's page counter so the next load fetches page 1; the presenter advances
     * the counter after each successful page.
     */
    @Override
    public void onRefresh() {
        ((SupplierCollectionPresenter) presenter).pageNum = 1;
        ((SupplierCollectionPresenter) presenter).loadCollections();
    }

    /**
     * Requests the page after the last one loaded, since pageNum was already advanced on the
     * previous success.
     */
    @Override
    public void onLoadMore() {
        ((SupplierCollectionPresenter) presenter).loadCollections();
    }

    /**
     * While a row is marked in edit mode, a tap only clears the marks. Otherwise it opens the shop
     * page for that supplier, passing its code under "KEY_SUPPLIERCODE".
     */
    @Override
    public void onIndex(int position) {
        if (hasMarkedItem() && editMode) {
            clearMarks();
            adapter.notifyDataSetChanged();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_SUPPLIERCODE", collections.get(position).getSupplierCode());
            openActivityWithExtras(ShopDetailActivityV2.class,bundle);
        }
    }

    /**
     * Clears any earlier mark first so that at most one row is marked. Both branches end with the
     * given row marked and editMode on.
     */
    @Override
    public void onPosition(int position) {
        if (hasMarkedItem()) {
            clearMarks();
            markDeleted(position);
            adapter.notifyDataSetChanged();
        } else {
            markDeleted(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The index is stored in a field because the dialog callback runs later. Only the left confirm
     * button deletes, sending a one-code list; the right button has no callback.
     */
    @Override
    public void onDelete(int index) {
        deletePosition = index;
        AbsNoTitleDialog.newInstance()
                .setTitle("您确认删除所选的记录吗？")
                .setRightButton("放弃", null)
                .setLeftButton("确认", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment df, int which) {
                        List<String> codes = new ArrayList<>();
                        codes.add(collections.get(deletePosition).getSupplierCode());
                        ((SupplierCollectionPresenter) presenter).deleteCollections(codes);
                    }
                })
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Scans every item for the delete flag; an empty list gives false.
     */
    private boolean hasMarkedItem() {
        boolean hasSelected = false;
        if (collections.size() > 0) {
            for (int i = 0; i < collections.size(); i++) {
                if (collections.get(i).isDelete()) {
                    hasSelected = true;
                }
            }
        }
        return hasSelected;
    }


    /**
     * Becomes true when markDeleted marks a row, and false after clearMarks on a non-empty list.
     * The scroll listener and onIndex clear marks only while it is on.
     */
    private boolean editMode = false;

    /**
     * Does nothing on an empty list; otherwise position must be a valid index.
     */
    private void markDeleted(int position) {
        if (collections.size() > 0) {
            collections.get(position).setDelete(true);
            editMode = true;
        }
    }


    /**
     * On an empty list this returns without changing editMode.
     */
    private void clearMarks() {
        if (collections.size() > 0) {
            for (int i = 0; i < collections.size(); i++) {
                collections.get(i).setDelete(false);
            }
            editMode = false;
        }
    }

    /**
     * The row chosen in onDelete. It is read by the confirm callback and by onCollectionDeleted,
     * then reset to -1.
     */
    private int deletePosition;
}
