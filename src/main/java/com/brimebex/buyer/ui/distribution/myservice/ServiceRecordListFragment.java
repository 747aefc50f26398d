/*
 * Shows a paged, pull-to-refresh list of service records, and opens a detail or evaluation screen
 * for a row. onInitViews sets up the adapter, click handlers and refresh listeners but sends no
 * request. onResume loads page 1 each time the fragment resumes, so returning from either opened
 * screen refreshes the list. ServiceRecordListPresenter answers through one of three callbacks:
 * onSuccess replaces rows, onMoreSuccess appends them, and onFailure reports an error. currentPage
 * holds the last page loaded.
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
import com.brimebex.buyer.model.ServiceRecordListBean;
import com.brimebex.buyer.ui.distribution.adapter.ServiceRecordAdapter;
import com.brimebex.buyer.ui.distribution.myservice.detail.ServiceDetailActivity;
import com.brimebex.buyer.ui.distribution.myservice.evaluate.EvaluateServiceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:服务记录Fragment
 */
public class ServiceRecordListFragment extends BaseFragment implements ServiceRecordListView {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ServiceRecordAdapter adapter;

    /**
     * The click handlers read rows from this list by position, and the callbacks change it in
     * place before notifying the adapter.
     */
    private List<ServiceRecordListBean.ListBean> list;
    //记录最后加载成功的页码
    private int currentPage = 0;

    public static ServiceRecordListFragment newInstance() {
        ServiceRecordListFragment fragment = new ServiceRecordListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    protected ServiceRecordListPresenter newPresenter() {
        return new ServiceRecordListPresenter(this);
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
        adapter = new ServiceRecordAdapter(list);
        adapter.openLoadAnimation(1);
        rlv.setAdapter(adapter);
        // The empty layout is placed in the RecyclerView's parent, which must be a ViewGroup for
        // the cast to hold.
        adapter.setEmptyView(R.layout.viewgroup_empty, (ViewGroup) rlv.getParent());
        setItemClickListener();
        //设置下拉刷新监听器
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A pull-down restarts from page 1 and drops any appended pages once the result
                // arrives.
                loadFirstPage();
            }

            // Example: with pages 1 and 2 shown, currentPage is 2, so this asks for page 3. A
            // failure leaves currentPage as it was, so the next attempt asks for page 3 again.
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                ((ServiceRecordListPresenter) presenter).loadNextPage(currentPage + 1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seo_list;
    }

    private void loadFirstPage() {
        ((ServiceRecordListPresenter) presenter).loadFirstPage(1);
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The work order id is sent as a string under "intent_id", and position is used
                // directly as an index into list.
                bundle.putString("intent_id", String.valueOf(list.get(position).getWorkOrderId()));
                openActivityWithExtras(ServiceDetailActivity.class, bundle);
            }
        });
        // Evaluate-button taps arrive through the adapter's own listener, separate from row taps,
        // and carry only the row position.
        adapter.setListener(new ServiceRecordAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(int position) {
                ServiceRecordListBean.ListBean bean = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("intent_id", String.valueOf(bean.getWorkOrderId()));
                bundle.putString("intent_title", bean.getTitle());
                // A row without an icon attachment sends an empty path instead of failing on null.
                bundle.putString("intent_url", bean.getIconAttachment() != null ? bean.getIconAttachment().getFilePath() : "");
                bundle.putString("intent_info", bean.getCreateDate());
                openActivityWithExtras(EvaluateServiceActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The only automatic load in this fragment. It runs on every resume, including the first,
        // and resets the list to page 1 each time.
        loadFirstPage();
    }

    @Override
    public void onSuccess(ServiceRecordListBean bean) {
        //加载成功后，就把当前页重置为1，等待后面再次自增载入下一页
        currentPage = 1;
        // A first-page result sets currentPage to 1 and replaces all rows, whether it came from a
        // resume or a pull-down.
        list.clear();
        list.addAll(bean.getList());
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        // The last-page flag decides whether load-more stays on; if the first page is also the
        // last, load-more is turned off.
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
        // Both indicators are stopped because first-page and next-page failures arrive through
        // this one callback.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onMoreSuccess(ServiceRecordListBean bean) {
        refreshLayout.finishLoadMore();
        if (bean.isIsLastPage()) {
            this.refreshLayout.setEnableLoadMore(false);
        } else {
            this.refreshLayout.setEnableLoadMore(true);
        }
        // Stays in step only while each load-more asks for currentPage + 1; for example, page 3
        // arriving moves it from 2 to 3.
        currentPage++;
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

}
