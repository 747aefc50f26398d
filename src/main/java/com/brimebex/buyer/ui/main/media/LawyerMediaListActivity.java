/*
 * Shows a pull-to-refresh list of legal questions of one kind, personal or company, picked by an
 * intent extra, with a media player bar at the bottom. initViews wires the list, the refresh
 * control and a scroll listener, asks the presenter for the first load and binds the player to its
 * service. The presenter answers through showQuestions, which appends to the shared questions list
 * and switches between the list and the empty view. Refresh and load-more both call the presenter
 * again; a broadcast carrying the action added in createIntentFilter makes the player resync, and
 * onDestroy unbinds it.
 */
package com.brimebex.buyer.ui.main.media;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.LegalQuestionBean;
import com.brimebex.buyer.ui.main.media.adapter.LawyerMediaListAdapter;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;
import com.brimebex.buyer.widget.view.media.BottomMediaPlayerView;

import java.util.ArrayList;
import java.util.List;

public class LawyerMediaListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        LawyerMediaListAdapter.LawyerLoadMoreListener, LegalQuestionView {

    @BindView(R.id.sf_lawyer_media)
    SwipeRefreshLayout mSfLawyerMedia;
    @BindView(R.id.view_media_player_bottom)
    BottomMediaPlayerView mBottomMediaPlayerView;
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

    /**
     * Intent extra key whose int value picks the question kind: 1 gives the personal title, any
     * other value the company title.
     */
    public static String EXTRA_TYPE = "KEY_TYPE";

    private LinearLayoutManager layoutManager;
    private LawyerMediaListAdapter adapter;

    /**
     * Holds the kind read from EXTRA_TYPE rather than a page index; it is passed unchanged to
     * every loadQuestions call and to adapter.setData.
     */
    private int page = 1;
    /**
     * Rows gathered across loads; they are cleared only when an answer arrives while a
     * pull-to-refresh is running.
     */
    private List<LegalQuestionBean> questions = new ArrayList<>();
    private LegalQuestionPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a field as well as returned to the base class, because refresh
        // and load-more call it directly.
        return presenter = new LegalQuestionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer_media_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        // Defaults to 1 when the extra is missing, so the personal title is shown.
        page = getIntent().getIntExtra(EXTRA_TYPE, 1);
        if (page == 1) {
            initTitleBar("个人法律问题");
        } else {
            initTitleBar("公司法律问题");
        }

        setLightStatusBar(true);

        layoutManager = new NewLinearLayoutManager(this);

        mSfLawyerMedia.setOnRefreshListener(this);
        mSfLawyerMedia.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_blue_bright);

        adapter = new LawyerMediaListAdapter(this);
        adapter.setLoadMoreListener(this);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // Hide the bottom player while scrolling down, show it again when scrolling up
                if (Math.abs(dy) > ViewConfiguration.get(LawyerMediaListActivity.this).getScaledTouchSlop()) {
                    if (dy > 0) {
                        hideBottomPlayer();
                    } else {
                        showBottomPlayer();
                    }
                }
            }
        });

        // First load for the chosen kind; later loads come from onRefresh and onLoadMore.
        if (presenter != null) {
            presenter.loadQuestions(page);
        }

        initEmptyView();
        // Bound here and unbound in onDestroy before super.onDestroy runs.
        mBottomMediaPlayerView.bindService(this);
    }

    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noresume);
        mTvEmpty.setText("没有相关的数据哦~");
    }

    @Override
    protected void onDestroy() {
        if (mBottomMediaPlayerView != null) {
            mBottomMediaPlayerView.unbindService();
        }
        super.onDestroy();
    }

    public void showBottomPlayer() {
        if (mBottomMediaPlayerView != null) {
            mBottomMediaPlayerView.show();
        }
    }

    public void hideBottomPlayer() {
        if (mBottomMediaPlayerView != null) {
            mBottomMediaPlayerView.hide();
        }
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = super.createIntentFilter();
        // Adds the player sync action to the base filter; onReceive matches the same string.
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_SYNCHRONOUS");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // Only the action added in createIntentFilter is handled here; other actions from the base
        // filter fall through.
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_SYNCHRONOUS".equals(action)) {
            if (mBottomMediaPlayerView != null) {
                mBottomMediaPlayerView.syncWithPlayer();
            }
        }
    }

    @Override
    public void showQuestions(List<LegalQuestionBean> questions, boolean showFoot) {
        // A running refresh means this answer starts the list again, so old rows are dropped
        // before appending; load-more answers arrive without a refresh and are appended.
        if (mSfLawyerMedia.isRefreshing()) {
            mSfLawyerMedia.setRefreshing(false);
            this.questions.clear();
        }

        // A null or empty answer shows the empty view and hides the list even when earlier rows
        // are held, for example after a load-more that returns nothing.
        if (questions != null && questions.size() > 0) {
            this.questions.addAll(questions);
            adapter.setShowFoot(showFoot);
            adapter.setData(this.questions, page);
            mRlEmpty.setVisibility(View.GONE);
            mRlErrorView.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        } else {

            mRlEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            // Paging is kept in the presenter's pageNum; setting it back to 1 makes the next load
            // fetch the first page again.
            presenter.pageNum = 1;
            presenter.loadQuestions(page);
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            // No page position is passed from here; only the kind value goes to the presenter,
            // which keeps pageNum itself.
            presenter.loadQuestions(page);
        }
    }
}
