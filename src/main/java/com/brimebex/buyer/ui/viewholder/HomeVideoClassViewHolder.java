/*
 * Shows a list of video lessons with a "more" link to the full video list. Each call to showVideos
 * builds a new VideoListAdapter for the given list and attaches it to the RecyclerView. Tapping a
 * child view inside an item opens the play screen for that lesson.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.WBClassVideoBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.home.adapter.VideoListAdapter;
import com.brimebex.buyer.ui.main.home.video.detail.VideoPlayDetailActivity;
import com.brimebex.buyer.ui.main.home.video.list.VideoListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 首页视频课堂部分
 */

public class HomeVideoClassViewHolder extends BaseViewHolder{


    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.rlv_video_list)
    RecyclerView rlv;

    /**
     * Must be a BaseActivity, because both click handlers cast it to one.
     */
    private Context context;
    private List<WBClassVideoBean> videoList = new ArrayList<>();

    public HomeVideoClassViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    public void showVideos(final List<WBClassVideoBean> videos) {
        this.videoList = videos;
        mTvMore.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                ((BaseActivity)context).openActivity(VideoListActivity.class);
            }
        });
        VideoListAdapter adapter = new VideoListAdapter(videos);
        // This is a child-click listener, not an item-click one, so only views registered as
        // clickable children in VideoListAdapter trigger it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the captured videos list, the same list given to this adapter.
                // A lectureId of 7, for example, is sent as "7".
                bundle.putString("KEY_VIDEO",videos.get(position).getLectureId()+"");
                ((BaseActivity)context).openActivityWithExtras(VideoPlayDetailActivity.class,bundle);
            }
        });
        rlv.setAdapter(adapter);
    }

}
