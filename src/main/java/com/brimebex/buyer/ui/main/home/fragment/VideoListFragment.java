/*
 * Shows lecture videos in a two-column grid. The adapter is constructed with the videos list.
 * showList appends each answer's page to that list and clearList empties it, and both then call
 * notifyDataSetChanged. onActivityCreated asks VideoListPresenter for page 1 and sets a
 * child-click listener. That listener opens VideoPlayDetailActivity through the hosting activity,
 * passing the tapped video's lecture id.
 */
package com.brimebex.buyer.ui.main.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.WBClassVideoBean;
import com.brimebex.buyer.ui.main.home.adapter.VideoListAdapter;
import com.brimebex.buyer.ui.main.home.video.detail.VideoPlayDetailActivity;
import com.brimebex.buyer.ui.main.home.video.list.VideoListPresenter;
import com.brimebex.buyer.ui.main.home.video.list.VideoListView;
import com.brimebex.buyer.widget.view.layoutmanager.NewGridLayoutManager;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class VideoListFragment extends BaseFragment implements VideoListView {

    @BindView(R.id.rv_goldenlawyer_list)
    ChildRecyclerView mRv;

    private NewGridLayoutManager layoutManager;

    private VideoListAdapter adapter;

    private List<WBClassVideoBean> videos = new ArrayList<>();

    private Hashtable<Integer, Integer> positionCache = new Hashtable<>();


    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videolist;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    public static VideoListFragment newInstance(String supplierCode) {
        Bundle bundle = new Bundle();
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The 2 is the span count, so each row holds two videos side by side.
        layoutManager = new NewGridLayoutManager(context, 2);
        adapter = new VideoListAdapter(videos);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);

        // Page numbering starts at 1 for the first request.
        if (presenter != null)
            ((VideoListPresenter) presenter).loadVideoList(1);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes videos directly. The lecture id is sent as text under
                // KEY_VIDEO. The opening call goes through context cast to BaseActivity, so the
                // fragment must be hosted by a BaseActivity or the cast throws ClassCastException.
                bundle.putString("KEY_VIDEO", "" + videos.get(position).getLectureId());
                ((BaseActivity) VideoListFragment.this.context).openActivityWithExtras(VideoPlayDetailActivity.class, bundle);
            }
        });

    }

    public ChildRecyclerView getRecyclerView() {
        return mRv;
    }

    // 清空当前列表
    public void clearList() {
        // Clears the list the adapter was built with, and notifies the adapter when it exists.
        if (videos != null && videos.size() > 0) {
            videos.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected VideoListPresenter providePresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    public void showList(PagingBean<WBClassVideoBean> bean, boolean loadMore) {
        // Each answer is appended after what is already shown. bean and its list must be non-null,
        // because addAll throws NullPointerException on a null collection.
        videos.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String message) {

    }
}
