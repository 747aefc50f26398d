/*
 * Shows a paged, pull-to-refresh list of service content rows. onInitViews builds the adapter over
 * a list field and wires refresh and load-more to ServiceContentListPresenter. It then loads page
 * 1 at once. The presenter answers through one of three callbacks: onSuccess replaces the rows,
 * onMoreSuccess appends them, and onFailure reports an error. currentPage records the last page
 * loaded, so each load-more asks for the page after it.
 */
package com.brimebex.buyer.ui.distribution.myservice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ServiceContentListBean;
import com.brimebex.buyer.ui.distribution.adapter.ServiceContentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:服务内容Fragment
 */
public class ServiceContentListFragment extends BaseFragment implements ServiceContentListView {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ServiceContentAdapter adapter;

    /**
     * Changed in place by the callbacks, and each change is followed by notifyDataSetChanged.
     */
    private List<ServiceContentListBean.ListBean> list;
    //记录最后加载成功的页码
    private int currentPage = 0;

    public static ServiceContentListFragment newInstance() {
        ServiceContentListFragment fragment = new ServiceContentListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    protected ServiceContentListPresenter newPresenter() {
        return new ServiceContentListPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    protected void onInitViews(LayoutInflater inflater) {
        super.onInitViews(inflater);
        list = new ArrayList<>();
        adapter = new ServiceContentAdapter(list);
        adapter.openLoadAnimation(1);
        rlv.setAdapter(adapter);
        // The empty layout goes into the RecyclerView's parent, which must be a ViewGroup or this
        // cast fails.
        adapter.setEmptyView(R.layout.viewgroup_empty, (ViewGroup) rlv.getParent());
        setItemClickListener();
        //设置下拉刷新监听器
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Pulling down always restarts from page 1, and on success the appended pages are
                // dropped.
                loadFirstPage();
            }

            // Example: after page 1 loads, currentPage is 1 and this asks for page 2. currentPage
            // moves only on success, so a failed load-more retries the same page.
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                ((ServiceContentListPresenter) presenter).loadNextPage(currentPage + 1);
            }
        });
        // This list loads once on creation, unlike the record tab, which loads on every resume.
        loadFirstPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seo_list;
    }


    private void loadFirstPage() {
        ((ServiceContentListPresenter) presenter).loadFirstPage(1);
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onSuccess(ServiceContentListBean bean) {
        //加载成功后，就把当前页重置为1，等待后面再次自增载入下一页
        currentPage = 1;
        // A first-page result resets currentPage to 1 and replaces every row, whether it came from
        // the first load or from a pull-down.
        list.clear();
        list.addAll(bean.getList());
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        // The result's last-page flag decides whether load-more stays on; a result that is also
        // the last page turns it off.
        if (bean.isIsLastPage()) {
            this.refreshLayout.setEnableLoadMore(false);
        } else {
            this.refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure(String message) {
        //展示失败信息
        showToast(message);
        // Both indicators are stopped because first-page and next-page failures share this
        // callback, and the fragment can't tell which one failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onMoreSuccess(ServiceContentListBean bean) {
        refreshLayout.finishLoadMore();
        if (bean.isIsLastPage()) {
            this.refreshLayout.setEnableLoadMore(false);
        } else {
            this.refreshLayout.setEnableLoadMore(true);
        }
        // Incremented rather than set, so it stays in step only while each load-more asks for
        // currentPage + 1.
        currentPage++;
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

}
