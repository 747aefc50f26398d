/*
 * Shows a pageable list of collected items, loaded with sale status 0 through
 * DelCollectionPresenter, and offers one action that deletes every loaded item after a
 * confirmation dialog. Pull to refresh and the first load both call reload for page 1, while
 * load-more asks for currentPage + 1. Presenter results come back through the DelCollectionView
 * callbacks, which update currentPage, the list widget and the refresh layout's load-more switch.
 * A successful delete reloads the first page.
 */
package com.brimebex.buyer.ui.main.collect.del;

import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.CollectionBean;
import com.brimebex.buyer.model.CollectionListBean;
import com.brimebex.buyer.ui.main.lvdatong.widget.CollectionListview;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsNoTitleDialog;

import java.util.ArrayList;
import java.util.List;

public class DelCollectionActivity extends BaseActivity implements DelCollectionView {

    @BindView(R.id.rlv_collection)
    CollectionListview rlvCollection;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_collection_delall)
    TextView tvCollectionDelall;

    /**
     * This is the highest page shown so far. It is 0 until the first load succeeds, onSuccess sets
     * it to 1, and only onMoreSuccess raises it.
     */
    private int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_del_collection;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected DelCollectionPresenter newPresenter() {
        return new DelCollectionPresenter(this);
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("一键清理");
        setLightStatusBar(true);
        tvCollectionDelall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the list is empty there is nothing to delete, so no dialog is shown.
                if (rlvCollection.getList().size()<=0) {
                    return;
                }
                // The left button confirms the delete; the right button has no callback attached.
                AbsNoTitleDialog.newInstance().setTitle("您确认删除所选的记录吗？")
                        .setRightButton("放弃", null)
                        .setLeftButton("确认", new DialogButtonCallback() {
                            @Override
                            public void onDialogButton(DialogFragment fragment, int id) {
                                fragment.dismiss();
                                showLoading();
                                // The codes of every item the list widget now holds, from all
                                // loaded pages, are collected and sent in one delete request. The
                                // loading indicator is shown before the request starts.
                                List<String> productCodes = new ArrayList<>();
                                List<CollectionListBean> list = rlvCollection.getList();
                                for (CollectionListBean listBean : list) {
                                    productCodes.add(listBean.getProductCode());
                                }
                                ((DelCollectionPresenter) presenter).deleteCollections(productCodes);
                            }
                        }).showDialog(getSupportFragmentManager());
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Asks for the page after the last one shown. currentPage changes only when that page
            // arrives, so a failed load asks for the same page number next time.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((DelCollectionPresenter) presenter).loadNextPage(currentPage + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
            }
        });
        reload();
    }

    /**
     * Always requests page 1. onSuccess then clears the list, so a refresh replaces the rows
     * rather than appending to them.
     */
    private void reload() {
        ((DelCollectionPresenter) presenter).loadFirstPage(1);
    }

    /**
     * SubmitView's success callback for the delete request; it only forwards to onDeleteSuccess.
     */
    @Override
    public void onSubmitSuccess(BaseMarker r) {
        onDeleteSuccess(r);
    }

    public void onDeleteSuccess(BaseMarker r) {
        dismissLoadingDialog();
        // Reloading page 1 drops the deleted rows and resets paging.
        reload();
        showToast("清理成功!");
    }

    @Override
    public void onSuccess(CollectionBean r) {
        // Reset to 1 because this callback only answers the page-1 request from reload.
        currentPage = 1;
        rlvCollection.clear();
        rlvCollection.addItems(r.getServiceCollectionVoPageInfo().getList());
        refreshLayout.finishRefresh();
        rlvCollection.notifyDataChanged();
        // The server's last-page flag turns load-more off on the final page, so the listener is
        // not asked for a page past the end. The list widget is told as well.
        if (r.getServiceCollectionVoPageInfo().isIsLastPage()) {
            refreshLayout.setEnableLoadMore(false);
            rlvCollection.setLastPage(true);
        } else {
            refreshLayout.setEnableLoadMore(true);
            rlvCollection.setLastPage(false);
        }
    }

    @Override
    public void onFailure(String message) {
        // The first-page and next-page requests share this callback, so it ends both the refresh
        // and the load-more animation, whichever one was running.
        showToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onMoreSuccess(CollectionBean r) {
        refreshLayout.finishLoadMore();
        if (r.getServiceCollectionVoPageInfo().isIsLastPage()) {
            refreshLayout.setEnableLoadMore(false);
            rlvCollection.setLastPage(true);
        } else {
            refreshLayout.setEnableLoadMore(true);
            rlvCollection.setLastPage(false);
        }
        // The count rises only after a page arrives. For example, with page 1 shown, load-more
        // asks for page 2 and this line raises currentPage to 2. Unlike onSuccess, the rows are
        // appended to those already held.
        currentPage++;
        rlvCollection.addItems(r.getServiceCollectionVoPageInfo().getList());
        rlvCollection.notifyDataChanged();
    }
}
