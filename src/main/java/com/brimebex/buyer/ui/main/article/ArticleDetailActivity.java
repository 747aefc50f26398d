/*
 * Shows one legal-channel article and its comments in a single RecyclerView, and lets the user
 * like or dislike the article, like comments, post a comment and contact a lawyer. initViews reads
 * the article id from the intent and asks the presenter for the detail and the first comment page.
 * The presenter answers through the show* methods, which store the data and call refreshList to
 * push detail and the shared comments list into ArticleDetailAdapter. The adapter's view holders
 * call back through the click and views-ready listeners, which reach the presenter only after
 * checkLogin passes. A lawyer click made while logged out is remembered in pendingContactSource
 * and awaitingLogin, and onReceive replays it once when the login-success broadcast arrives.
 */
package com.brimebex.buyer.ui.main.article;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.ArticleCommentBean;
import com.brimebex.buyer.model.ArticleDetailBean;
import com.brimebex.buyer.model.ArticleLikeRequest;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.article.adapter.ArticleDetailAdapter;
import com.brimebex.buyer.ui.viewholder.ArticleCommentViewHolder;
import com.brimebex.buyer.ui.viewholder.ArticleContentViewHolder;
import com.brimebex.buyer.ui.viewholder.ArticleLawyerViewHolder;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 法律频道详情
 */

public class ArticleDetailActivity extends BaseActivity implements ArticleDetailAdapter.OnLoadMoreListener, ArticleDetailView, ArticleCommentViewHolder.OnLikeClickListener, ArticleContentViewHolder.OnActionListener, ArticleLawyerViewHolder.OnLawyerClickListener {

    /**
     * Intent extra key for the int article id; initViews falls back to 0 when the extra is absent.
     */
    public static String KEY_ID_EXTRA = "KEY_ID";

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
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.edt_comment)
    EditText mEdtComment;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Set in createPresenter and kept with its concrete type so the Activity can make
     * article-specific calls; every presenter call here relies on it being non-null.
     */
    private ArticleDetailPresenter articlePresenter;
    private ArticleDetailAdapter adapter;

    /**
     * The content view holder hands these over through onLikeViewsReady and onDislikeViewsReady,
     * and they stay null until then; updateArticleLike skips the view update while likeCountView
     * is null.
     */
    private TextView likeCountView;
    private ImageView likeIconView;
    private TextView dislikeCountView;
    private ImageView dislikeIconView;

    private NewLinearLayoutManager layoutManager;
    /**
     * Null until showArticleDetail receives a non-null bean; refreshList uses it to choose between
     * the list and the empty view.
     */
    private ArticleDetailBean detail;
    /**
     * Holds every loaded comment page in arrival order; showComments appends and nothing here
     * clears it, and the adapter receives this same list on each refresh.
     */
    private List<ArticleCommentBean> comments = new ArrayList<>();
    /**
     * Read once in initViews and reused for comment paging and event recording.
     */
    private int articleId = 0;
    /**
     * Contact source from the most recent lawyer click, replayed by onReceive after a
     * login.
     */
    private String pendingContactSource;
    /**
     * Set on every lawyer click and cleared when the click proceeds while logged in or by the
     * login-success broadcast, so the pending
     * contact is resumed at most once per login.
     */
    private boolean awaitingLogin = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("详情");
        setLightStatusBar(true);
        articleId = getIntent().getIntExtra(KEY_ID_EXTRA, 0);
        adapter = new ArticleDetailAdapter(this);
        // Registers this Activity so that onLoadMore fetches the next comment page.
        adapter.setLoadMoreListener(this);

        layoutManager = new NewLinearLayoutManager(this);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);

        // commentWatcher changes the submit button's colour and clickability as text appears or
        // disappears.
        mEdtComment.addTextChangedListener(commentWatcher);
        mEdtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's search action doubles as send. It is consumed (returns true) even
                // when nothing is posted because the text is empty or detail has not loaded yet.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = mEdtComment.getText().toString();
                    if (!TextUtils.isEmpty(content) && detail != null) {
                        articlePresenter.postComment(detail.id, content);
                    }
                    return true;
                }
                return false;
            }
        });

        // While logged out, onResume makes the field non-focusable, so a tap reaches this listener
        // and focus is requested only after checkLogin passes.
        mEdtComment.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                if (checkLogin()) {
                    mEdtComment.requestFocus();
                }
            }
        });


        mTvSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The view is clickable only while the field has text, because commentWatcher
                // enforces that; the empty check here repeats that guard.
                String content = mEdtComment.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    articlePresenter.postComment(detail.id, content);
                }
            }
        });

        // Detail and comments load independently and may arrive in either order. refreshList
        // shows the list only once detail is non-null.
        articlePresenter.loadArticleDetail(articleId);
        articlePresenter.loadComments(articleId);
        // The view event takes the article id as a string.
        articlePresenter.recordViewEvent(articleId + "");
        initEmptyView();
    }

    @Override
    protected void onResume () {
        super.onResume();
        // Checked on every resume so that focusability follows a login made on another screen.
        if (!AppPrefs.isLoggedIn()) {
            mEdtComment.setFocusable(false);
        } else {
            mEdtComment.setFocusable(true);
            mEdtComment.setFocusableInTouchMode(true);
        }
    }

    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noresume);
        mTvEmpty.setText("没有相关的数据哦~");
    }

    @Override
    protected BasePresenter createPresenter() {
        articlePresenter = new ArticleDetailPresenter(this);
        return articlePresenter;
    }

    @Override
    public void showArticleDetail(ArticleDetailBean detail) {
        // A null detail is ignored, which leaves any earlier detail and the current list or empty
        // state unchanged.
        if (detail != null) {
            this.detail = detail;
            refreshList();
        }
    }

    @Override
    public void showComments(List<ArticleCommentBean> list, boolean hasMore) {
        // Each page is appended, and hasMore decides whether the adapter shows its load-more
        // footer. For example, two pages of 10 leave 20 comments in the list.
        if (list != null) {
            comments.addAll(list);
            adapter.setFooterShown(hasMore);
            refreshList();
        }
    }

    @Override
    public void showLikeResult(ArticleLikeRequest result) {
        // Like and unlike responses both carry the new status and counts, so they share one update
        // path.
        updateArticleLike(result);
    }

    @Override
    public void showUnlikeResult(ArticleLikeRequest result) {
        updateArticleLike(result);
    }

    @Override
    public void showShopInfo(IMShopInfo shopInfo, String contactName) {
        // Opens chat with the shop info fetched for the lawyer contact that was clicked.
        ChatNavigator.openChat(ArticleDetailActivity.this, shopInfo, contactName);
    }

    @Override
    public void showCommentLikeResult(ArticleLikeRequest result) {
        updateCommentLike(result);
    }

    @Override
    public void showCommentUnlikeResult(ArticleLikeRequest result) {
        updateCommentLike(result);
    }

    @Override
    public void showPostCommentResult(BaseMarker notUsed) {
        showToast("提交成功");
        // Clearing the text also makes submit unclickable again, through commentWatcher.
        mEdtComment.setText(null);
        hideKeyboard();
    }

    /**
     * Copies the server's status and like count onto every comment whose id matches, then redraws
     * the whole list. Nothing happens when no comments are loaded.
     */
    private void updateCommentLike(ArticleLikeRequest result) {
        if (comments != null && comments.size() > 0) {
            for (int i = 0; i < comments.size(); i++) {
                ArticleCommentBean bean = comments.get(i);
                if (bean.id.equals(result.commentId)) {
                    bean.likeStatus = result.status;
                    bean.likeNum = result.likeNum;
                }
            }
            refreshList();
        }
    }

    /**
     * Writes the new state into detail first so that later rebinds show it, then updates the held
     * views directly. Both icons are reset to unselected; status 1 selects like, 2 selects
     * dislike, and any other status leaves both unselected.
     */
    private void updateArticleLike(ArticleLikeRequest result) {
        detail.likeStatus = result.status;
        detail.likeNum = result.likeNum;
        detail.dislikeNum = result.dislikeNum;
        if (likeCountView != null) {
            likeCountView.setText(result.likeNum);
            dislikeCountView.setText(result.dislikeNum);
            likeIconView.setImageResource(R.mipmap.ic_article_like_no);
            dislikeIconView.setImageResource(R.mipmap.ic_article_unlike_no);
            switch (detail.likeStatus) {
                case 1:
                    likeIconView.setImageResource(R.mipmap.ic_article_like_sel);
                    break;
                case 2:
                    dislikeIconView.setImageResource(R.mipmap.ic_article_unlike_sel);
                    break;
            }
        }

    }

    /**
     * The one place that chooses between list and empty view. Once detail is loaded, detail and
     * comments both go to the adapter; comments that arrive earlier are kept but not shown until
     * then.
     */
    private void refreshList() {
        if (detail != null) {
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
            adapter.setData(detail,comments);
        } else {
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLikeClick(ArticleDetailBean detail) {
        // Article like and dislike reach the presenter only after checkLogin passes.
        if (checkLogin()) {
            articlePresenter.likeArticle(detail.id);
        }
    }

    @Override
    public void onDislikeClick(ArticleDetailBean detail) {
        if (checkLogin()) {
            articlePresenter.unlikeArticle(detail.id);
        }
    }

    @Override
    public void onLikeViewsReady(TextView likeCountView, ImageView likeIconView) {
        this.likeCountView = likeCountView;
        this.likeIconView = likeIconView;
    }

    @Override
    public void onDislikeViewsReady(TextView dislikeCountView, ImageView dislikeIconView) {
        this.dislikeCountView = dislikeCountView;
        this.dislikeIconView = dislikeIconView;
    }

    @Override
    public void onLawyerClick(@Nullable String contactSource) {
        // The flag is set before checkLogin so that onReceive can replay this contact if login is
        // needed; when already logged in, it is cleared at once and the contact proceeds now.
        awaitingLogin = true;
        this.pendingContactSource = contactSource;
        if (checkLogin()) {
            awaitingLogin = false;
            // Records the event before fetching shop info; showShopInfo then opens the chat.
            articlePresenter.recordShareEvent(articleId + "");
            articlePresenter.loadShopInfo(contactSource);
        }
    }

    @Override
    public void onLikeClick(ArticleCommentBean bean) {
        if (checkLogin()) {
            // Toggles the comment like: status 1 means already liked, so the tap unlikes, and any
            // other status likes.
            if (bean.likeStatus == 1) {
                articlePresenter.unlikeComment(bean.id);
            } else {
                articlePresenter.likeComment(bean.id);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Uses the same call as the first load; the Activity passes no page, so the presenter
        // decides which page comes back.
        articlePresenter.loadComments(articleId);
    }

    private TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Submit is clickable only while the field has text, and its colour follows the same
            // rule.
            if (s.length() > 0) {
                mTvSubmit.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                mTvSubmit.setClickable(true);
            } else {
                mTvSubmit.setTextColor(getResources().getColor(R.color.text_color_999999));
                mTvSubmit.setClickable(false);
            }
        }
    };

    /**
     * The login-success action is added to the base filter so onReceive gets that
     * broadcast.
     */
    @Override
    protected IntentFilter createIntentFilter() {
        // Starts from the base filter so that the base class still receives its own actions.
        IntentFilter filter = super.createIntentFilter();
        // This string must match the one in onReceive exactly.
        String action = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS";
        filter.addAction(action);
        return filter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // A null intent has no action to match, so it is dropped.
        if (intent == null) {
            return;
        }

        String loginSuccessAction = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS";

        // resume the pending lawyer contact once login has succeeded
        if (loginSuccessAction.equals(intent.getAction())) {
            // Only a lawyer click that stopped at login is resumed. The flag is cleared first, so
            // a repeated broadcast cannot open the chat twice.
            if (awaitingLogin) {
                awaitingLogin = false;
                articlePresenter.recordShareEvent(articleId + "");
                articlePresenter.loadShopInfo(pendingContactSource);
            }
        }
    }
}
