/*
 * Paged list of lecture videos with pull-to-refresh and load-more. The page field is shared by
 * every path: refresh resets it to 1 and load-more raises it. showList clears the list when it is
 * 1, and onLoadFailed lowers it after a failed load-more. Tapping an item child opens the detail
 * screen with that lecture's id. Each response's hasNext turns load-more on or off and shows or
 * removes an end-of-list footer.
 */
package com.brimebex.buyer.ui.main.home.video.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.WBClassVideoBean;
import com.brimebex.buyer.ui.main.home.adapter.VideoListAdapter;
import com.brimebex.buyer.ui.main.home.video.detail.VideoPlayDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity<VideoListPresenter> implements VideoListView {


    @BindView(R.id.rlv_video_list)
    RecyclerView rlv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private VideoListAdapter adapter;

    /**
     * Backing list owned by the adapter as well; it is changed only here and followed by
     * notifyDataSetChanged.
     */
    private List<WBClassVideoBean> videoList = new ArrayList<>();

    /**
     * One-based number of the page most recently requested.
     */
    private int page = 1;

    private View footerView;

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar("示例小讲堂");

        setLightStatusBar(true);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // This callback raises page before sending the request, and onLoadFailed lowers it
                // again.
                page++;
                presenter.loadVideoList(page);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                presenter.loadVideoList(page);
            }
        });

        adapter = new VideoListAdapter(videoList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id is turned into a String because the detail screen reads it with
                // getStringExtra.
                bundle.putString("KEY_VIDEO", "" + videoList.get(position).getLectureId());
                openActivityWithExtras(VideoPlayDetailActivity.class, bundle);
            }
        });
        // The empty view shows while videoList has no items.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.viewgroup_empty, null));
        rlv.setAdapter(adapter);
        presenter.loadVideoList(page);
    }


    @Override
    public void showList(PagingBean<WBClassVideoBean> data, boolean hasNext) {
        // Example: after a refresh page is 1, so the old items are cleared and the response
        // replaces them; on page 2 the new items are appended.
        if (page == 1) {
            videoList.clear();
            adapter.notifyDataSetChanged();
        }
        // Either a refresh or a load-more may be in progress, so both are finished.
        if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        // A null or empty page adds nothing, but the hasNext handling below still runs.
        if (data.getList() != null && data.getList().size() > 0) {
            videoList.addAll(data.getList());
            adapter.notifyDataSetChanged();
        }

        // At most one footer exists: it is inflated only when footerView is null, and it is
        // removed and forgotten when a later response has more pages.
        if (hasNext) {
            refreshLayout.setEnableLoadMore(true);
            if (footerView != null) {
                adapter.removeFooterView(footerView);
                footerView = null;
            }
        } else {
            refreshLayout.setEnableLoadMore(false);
            if (footerView == null) {
                footerView = LayoutInflater.from(this).inflate(R.layout.list_item_end, null);
                adapter.addFooterView(footerView);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void onLoadFailed(String msg) {
        this.showToast(msg);
        // Example: a load-more raises page from 2 to 3, and a failure brings it back to 2, so the
        // next load-more asks for 3 again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
}
