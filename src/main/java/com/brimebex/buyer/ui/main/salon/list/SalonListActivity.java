/*
 * Shows a paged, pull-to-refresh list of salon events and opens a detail screen when an item is
 * tapped. initViews ties the adapter to the shared items list and asks the presenter for page 1.
 * Swipe-refresh asks for page 1 again, and load-more asks for currentPage+1. The presenter calls
 * onSuccess for a first page, which replaces items, or onMoreSuccess for a later page, which
 * appends to them; onFailure stops both spinners. currentPage and items live only in this activity
 * and must change together in each callback.
 */
package com.brimebex.buyer.ui.main.salon.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.SalonListBean;
import com.brimebex.buyer.ui.main.salon.adapter.SalonListAdapter;
import com.brimebex.buyer.ui.main.salon.detail.SalonDetailActivity;

import java.util.ArrayList;
import java.util.List;

/*
 *活动列表
 *
 **/

public class SalonListActivity extends BaseActivity implements SalonListView {

    //滑动刷新控件
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //列表控件
    @BindView(R.id.rlv)
    RecyclerView rv;
    //适配器
    private SalonListAdapter adapter;
    //list集合
    private List<SalonListBean.ListBean> items;
    //当前页码
    private int currentPage = 0;



    private boolean loaded = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_salon_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected SalonListPresenter createPresenter() {
        return new SalonListPresenter(this);
    }

    @Override
    protected void initViews() {
        setLightStatusBar(true);
        initTitleBar("活动列表");
        /*初始化数据*/
        items = new ArrayList<SalonListBean.ListBean>();
        // The adapter gets the same items list that the callbacks clear and refill, so changes
        // show only after notifyDataSetChanged is called.
        adapter = new SalonListAdapter(items);
        adapter.openLoadAnimation(1);
        // The empty layout is attached to the RecyclerView's parent and shows while items holds
        // nothing, such as before the first page arrives or when page 1 is empty.
        adapter.setEmptyView(R.layout.viewgroup_empty,(ViewGroup) rv.getParent());
        rv.setAdapter(adapter);
        initItemClick();
        loadFirstPage();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                ((SalonListPresenter)presenter).loadNextPage(currentPage+1);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadFirstPage();
            }
        });
    }
    /**
     * The initial load and refresh both request page 1 through this method, so onSuccess handles
     * their results the same way.
     */
    private void loadFirstPage(){
       ((SalonListPresenter)presenter).loadFirstPage(1);
    }

    private void initItemClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter baseAdapter,final View childView,final int position) {
                Bundle bundle = new Bundle();
                // position indexes items directly, which works because items is the adapter's
                // data; the id is sent as a string under KEY_SALONID.
                bundle.putString("KEY_SALONID", String.valueOf(items.get(position).getSalonId()));
                openActivityWithExtras(SalonDetailActivity.class,bundle);
            }
        });
    }
    /**
     * 处理第一页数据,初始化数据
     */
    public void onSuccess(SalonListBean bean) {
        // Resetting to 1 makes the next load-more ask for page 2, even if several pages were
        // loaded before this refresh.
        currentPage = 1;
        items.clear();
        /*添加数据源*/
        items.addAll(bean.getList());
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        // Removes any end footer left by an earlier last page before deciding again, so a
        // refreshed list that now has more pages loses the end marker.
        adapter.removeAllFooterView();
        // On the last page, load-more is turned off and the end footer is shown; otherwise
        // load-more is turned back on in case an earlier response turned it off.
        if(bean.isLastPage()){
            refreshLayout.setEnableLoadMore(false);
            adapter.setFooterView(getLayoutInflater().inflate(R.layout.list_item_end, null));
        }else {
            refreshLayout.setEnableLoadMore(true);
        }
    }
    /**
     * 处理失败
     * */
    @Override
    public void onFailure(String message) {
        showToast(message);
        // Both spinners are stopped because this one handler serves refresh and load-more failures
        // and cannot tell which request failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    /**
     * 下一页显示
     */
    public void onMoreSuccess(SalonListBean bean) {
        refreshLayout.finishLoadMore();
        if(bean.isLastPage()){
            refreshLayout.setEnableLoadMore(false);
            adapter.setFooterView(getLayoutInflater().inflate(R.layout.list_item_end, null));
        }else {
            refreshLayout.setEnableLoadMore(true);
        }
        // currentPage advances only after a page has arrived; after page 2 it becomes 2, and the
        // next load-more asks for page 3.
        currentPage++;
        items.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

}
