/*
 * Plays one FAQ media item, whose id comes from the intent, above a list of FAQ rows with two
 * tabs, and fades in a header bar as the list scrolls. initViews requests data from the presenter,
 * registers this activity with the adapter as its tab, player and load-more listener, and installs
 * a scroll listener that rebuilds the total scroll offset from cached item heights to set the
 * header alpha. Tab state lives in selectedTab and is pushed to the adapter, with a full redraw,
 * on each change. The head player view arrives from the adapter through onMediaViewReady, is bound
 * there, refreshed on the sync broadcast and unbound in onDestroy.
 */
package com.brimebex.buyer.ui.main.media;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.FAQListBean;
import com.brimebex.buyer.model.FAQMediaBean;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.media.adapter.MediaPlayerAdapter;
import com.brimebex.buyer.ui.main.media.viewholder.MediaPlayerViewHolder;
import com.brimebex.buyer.ui.main.media.viewholder.MediaTabViewHolder;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;
import com.brimebex.buyer.widget.view.media.HeadMediaPlayerView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MediaPlayerActivity extends BaseActivity implements MediaPlayerAdapter.PlayerLoadMoreListener, FaqMediaView, MediaPlayerViewHolder.MediaViewCallback, MediaTabViewHolder.OnTabChangeListener {

    @BindView(R.id.tv_media)
    TextView mTvMediaTitle;
    @BindView(R.id.rv_media)
    RecyclerView mRv;
    @BindView(R.id.iv_media_head_back)
    ImageView mIvBack;
    @BindView(R.id.ly_media_tab)
    LinearLayout mLyMediaTab;
    @BindView(R.id.fl_media_tab_content)
    FrameLayout mFlMediaTabLeft;
    @BindView(R.id.fl_media_tab_lawyer)
    FrameLayout mFlMediaTabRight;
    @BindView(R.id.tv_title_content)
    TextView mTabContent;
    @BindView(R.id.tv_title_lawyer)
    TextView mTabLawyer;
    @BindView(R.id.iv_tab_left)
    ImageView mivTabLeft;
    @BindView(R.id.fl_media_head)
    FrameLayout mFlHead;
    @BindView(R.id.iv_media_tab_lawyer)
    ImageView mivTabRight;

    /**
     * Intent extra key for the media id; a missing extra gives -1, which is still sent to
     * loadFaqs.
     */
    public static String EXTRA_ID = "ID_DATA";

    private LinearLayoutManager layoutManager;
    private MediaPlayerAdapter adapter;

    /**
     * This and headHeight are re-read from the views on every scroll event rather than measured
     * once.
     */
    private int tabHeight;
    private int headHeight;
    private int dataId;
    private FAQMediaBean mediaBean;
    /**
     * Rows gathered across loads; showFaqMedia only ever appends to it.
     */
    private List<FAQListBean.CurrentFaqsBean.ListBean> faqList = new ArrayList<>();
    private FaqMediaPresenter presenter;
    /**
     * Last seen height of each adapter position, filled while scrolling; the offset sum uses it
     * for items already scrolled off screen, whose views can no longer be measured.
     */
    private Hashtable<Integer, Integer> itemHeights = new Hashtable<>();
    private boolean headOpaque = false; //当前顶部是否完全不透明
    private int selectedTab = 1; // 1 法教介绍;2 律师介绍
    /**
     * Null until the adapter's player row reports ready through onMediaViewReady.
     */
    private HeadMediaPlayerView headPlayerView;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new FaqMediaPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_player;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        setStatusBarLightMode(this, false);
        setTitle("播放页");

        dataId = getIntent().getIntExtra(EXTRA_ID, -1);
        presenter.loadFaqs(dataId);
        layoutManager = new NewLinearLayoutManager(this);

        adapter = new MediaPlayerAdapter(this);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        // With no animator, the notifyDataSetChanged in onTabSelected redraws items at once, without
        // the default change animation.
        mRv.setItemAnimator(null);
        // The adapter gets the starting tab (1) before its first bind.
        adapter.setSelectedTab(selectedTab);
        adapter.setTabListener((MediaTabViewHolder.OnTabChangeListener) this);
        adapter.setPlayerListener((MediaPlayerViewHolder.MediaViewCallback) this);
        adapter.setLoadMoreListener(this);
        // The header background starts fully transparent; mutate gives this view its own drawable
        // state, so alpha changes don't reach other users of the same drawable.
        mFlHead.getBackground().mutate().setAlpha(0);
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        // Top padding equal to the status bar height keeps the header's contents clear of the
        // status bar area.
        mFlHead.setPadding(0, statusBarHeight, 0, 0);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This is -1 when no item is fully visible, for example when one tall item fills
                // the screen; the first partly visible item is then used.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();

                if (position == -1) {
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisible != -1) {
                        position = firstVisible;
                    }
                } else if (position == 3 && layoutManager.findFirstVisibleItemPosition() == 2) {
                    View partlyVisibleItem = layoutManager.findViewByPosition(2);
                    itemHeights.put(2, partlyVisibleItem.getHeight());
                }

                // Total scroll offset: the remembered heights of the items above plus the current item's offset
                View firstItem = layoutManager.findViewByPosition(position);
                // With no children, or no view at the position (for example when it is still -1),
                // dy becomes 0 and the header alpha below is left unchanged.
                if (layoutManager.getChildCount() == 0 || firstItem == null) {
                    dy = 0;
                } else {
                    dy = -firstItem.getTop();
                    itemHeights.put(position, firstItem.getHeight());

                    for (int i = 0; i < position; i++) {
                        if (itemHeights.get(i) != null) {
                            dy += itemHeights.get(i);
                        }
                    }
                }

                // Only a positive offset changes the header; the reset to transparent at the top
                // is done in onScrollStateChanged.
                if (mFlHead != null && dy > 0) {
                    int statusBarHeight = DensityUtils.getStatusBarHeight(MediaPlayerActivity.this);
                    headHeight = mFlHead.getHeight();
                    tabHeight = mFlMediaTabLeft.getHeight();
                    // Example: status bar 60, header 200 and tab 100 give 360; dy 180 gives rate
                    // 0.5 and alpha round(127.5) = 128. Any dy of 360 or more reaches 255 and
                    // switches to the opaque style.
                    int maxTabTop = tabHeight + headHeight + statusBarHeight;
                    float rate = (float) dy / (float) maxTabTop;
                    int newAlpha = Math.round(rate * 255);

                    if (newAlpha < 255) {
                        mFlHead.getBackground().mutate().setAlpha(newAlpha);
                        headOpaque = false;
                        showTransparentHead();
                    } else {
                        mFlHead.getBackground().mutate().setAlpha(255);
                        headOpaque = true;
                        showOpaqueHead();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int childCount = layoutManager.getChildCount();
                // When scrolling stops with item 0 fully visible, the header goes back to
                // transparent; this covers the case where onScrolled ends with an offset of 0 and
                // changes no alpha.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && childCount > 0
                        && ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                    mFlHead.getBackground().mutate().setAlpha(0);
                    headOpaque = false;
                    showTransparentHead();
                }
            }
        });

        mFlMediaTabLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the tab already selected does nothing; the same holds for the right
                // tab below.
                if (selectedTab != 1) {
                    selectedTab = 1;
                    updateTabStyle(selectedTab);
                    onTabSelected(selectedTab);
                }
            }
        });

        mFlMediaTabRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTab != 2) {
                    selectedTab = 2;
                    onTabSelected(selectedTab);
                }
            }
        });

        mIvBack.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Passes headOpaque to setStatusBarLightMode, so callers set headOpaque first. The header's
     * own tab strip is hidden while transparent and shown once opaque.
     */
    private void showTransparentHead() {
        mIvBack.setImageResource(R.mipmap.ico_back_white);
        mTvMediaTitle.setTextColor(getResources().getColor(R.color.white));
        mLyMediaTab.setVisibility(View.INVISIBLE);
        setStatusBarLightMode(this, headOpaque);
    }

    /**
     * Same rule as showTransparentHead: headOpaque must already be updated.
     */
    private void showOpaqueHead() {
        mIvBack.setImageResource(R.mipmap.ico_back_bl);
        mTvMediaTitle.setTextColor(getResources().getColor(R.color.text_color_333333));
        mLyMediaTab.setVisibility(View.VISIBLE);
        setStatusBarLightMode(this, headOpaque);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = super.createIntentFilter();
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_SYNCHRONOUS");
        return intentFilter;
    }

    @Override
    public void showFaqMedia(FAQMediaBean media, boolean showFoot) {
        // A null media is ignored; media.faqs is dereferenced without a check, and only its list
        // may be null or empty.
        if (media != null) {
            this.mediaBean = media;
            mTvMediaTitle.setText(media.name);

            // Each answer appends to faqList, so load-more pages accumulate. showFoot is updated
            // only when the page has rows, while setData is called either way with the whole list.
            if (media.faqs.getList() != null && media.faqs.getList().size() > 0) {
                adapter.setShowFoot(showFoot);
                faqList.addAll(media.faqs.getList());
            }
            adapter.setData(faqList, mediaBean);
        }
    }

    @Override
    public void onTabSelected(int tabNo) {
        // Also reached from the adapter's tab row through OnTabChangeListener, so it sets
        // selectedTab and the tab style itself instead of relying on the click handlers.
        this.selectedTab = tabNo;
        updateTabStyle(tabNo);
        adapter.setSelectedTab(tabNo);
        // Full redraw so every row is bound again for the new tab.
        adapter.notifyDataSetChanged();

        // Choosing tab 1 resets the header to transparent; tab 2 keeps its current alpha.
        if (selectedTab == 1) {
            mFlHead.getBackground().mutate().setAlpha(0);
            headOpaque = false;
            showTransparentHead();
        }
    }

    /**
     * 切换tab时设置样式
     *
     * @param tabNo
     */
    private void updateTabStyle(int tabNo) {
        // Tab 1 gets the dark 18-size text and the left indicator; any other value gives tab 2
        // that style.
        if (tabNo == 1) {
            mTabContent.setTextColor(getResources().getColor(R.color.text_color_212121));
            mTabContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_18));
            mTabLawyer.setTextColor(getResources().getColor(R.color.text_color_666666));
            mTabLawyer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_14));
            mivTabLeft.setVisibility(View.VISIBLE);
            mivTabRight.setVisibility(View.INVISIBLE);
        } else {
            mTabContent.setTextColor(getResources().getColor(R.color.text_color_666666));
            mTabContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_14));
            mTabLawyer.setTextColor(getResources().getColor(R.color.text_color_212121));
            mTabLawyer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_18));
            mivTabLeft.setVisibility(View.INVISIBLE);
            mivTabRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        // The same id is sent each time; which page comes next is left to the presenter.
        presenter.loadFaqs(dataId);
    }

    @Override
    public void onMediaViewReady(HeadMediaPlayerView playerView) {
        // Called by the adapter's player row; bindService here pairs with unbindService in
        // onDestroy.
        this.headPlayerView = playerView;
        if (headPlayerView != null) {
            headPlayerView.bindService(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (headPlayerView != null) {
            headPlayerView.unbindService();
        }
        super.onDestroy();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // The sync broadcast refreshes the head player's UI; it is ignored until onMediaViewReady
        // has supplied the view.
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_SYNCHRONOUS".equals(action)) {
            if (headPlayerView != null) {
                headPlayerView.refreshUi();
            }
        }
    }
}
