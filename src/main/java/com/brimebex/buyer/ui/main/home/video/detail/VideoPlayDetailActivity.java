/*
 * Shows one lecture video. initViews reads the lecture id passed under "KEY_VIDEO" and asks the
 * presenter to fetch its detail. The presenter calls showDetail on success, which stores the bean
 * and fills the text views before starting playback in the player. onPause releases every JzvdStd
 * player, so leaving the screen stops playback. onBackPressed lets the player take the back press
 * before the activity closes.
 */
package com.brimebex.buyer.ui.main.home.video.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.WBClassVideoDetailBean;
import com.brimebex.buyer.widget.view.MyVideoPlayer;

public class VideoPlayDetailActivity extends BaseActivity<VideoPlayDetailPresenter> implements VideoPlayDetailView {

    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;

    @BindView(R.id.tv_dis)
    TextView mTvIntroduce;

    @BindView(R.id.tv_play_count)
    TextView mTvPlayCount;

    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.video_player)
    MyVideoPlayer mVideoPlayer;

    @BindView(R.id.btn_back)
    ImageView btnBack;

    private WBClassVideoDetailBean videoDetail;

    /**
     * Lecture id from the launching intent; the presenter sends it as "lectureId".
     */
    private String flowId;

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected VideoPlayDetailPresenter createPresenter() {
        return new VideoPlayDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        setStatusBarLightMode(this, false);

        // Without an id the method returns before any request is made and before the back button
        // gets its listener.
        flowId = getIntent().getStringExtra("KEY_VIDEO");

        if (flowId == null) {
            return;
        }
        presenter.loadVideoDetail(flowId);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Called only from showDetail, after videoDetail has been set to a non-null bean, so the
     * getters here read that response.
     */
    private void fillVideoDetail() {
        mTvTitle.setText(videoDetail.getTitle());
        mTvSubTitle.setText(videoDetail.getSubTitle());
        mTvCreateTime.setText(videoDetail.getCreateDate());
        mTvIntroduce.setText(videoDetail.getIntroduce());
        // The text fields are filled before this check, so a missing player still leaves the text
        // shown.
        if (mVideoPlayer != null) {
            mVideoPlayer.setUp(videoDetail.getVideoAttachment().getFilePath(), "");
            mVideoPlayer.screen = 1;
            mVideoPlayer.startVideo();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume adds nothing, so a video released here is not restarted when the user comes
        // back.
        JzvdStd.releaseAllVideos();
    }


    @Override
    public void onBackPressed() {
        // When JzvdStd.backPress() is true the player handles the back press (it leaves full screen) and
        // the screen stays open; otherwise the activity backs out.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showDetail(WBClassVideoDetailBean data) {
        // A null result is ignored, and the views keep whatever the layout gave them.
        if (data == null) {
            return;
        }
        this.videoDetail = data;
        fillVideoDetail();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player_detail;
    }
}
