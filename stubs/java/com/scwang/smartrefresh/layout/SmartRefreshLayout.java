package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.CoordinatorLayoutListener;
import com.scwang.smartrefresh.layout.util.DesignUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SmartRefreshLayout 1.x (no registry serves it), with the members the app calls. It
 * holds one content view (its first child that is not a header or footer), a header above it and a
 * footer below it. Dragging down while the content cannot scroll up, then releasing past the
 * header, starts a refresh and calls OnRefreshListener.onRefresh; dragging up at the bottom past the
 * footer starts loading and calls OnRefreshLoadMoreListener.onLoadMore. Both stay open until
 * finishRefresh() / finishLoadMore() close them. A CoordinatorLayout content is watched through
 * util.DesignUtil (its AppBarLayout decides when pulling may start; setEnableNestedScroll(false)).
 * Header and footer heights are in dp.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;

    private int state = NONE;
    private float offset;
    private float downY;
    private ValueAnimator animator;
    private final int touchSlop;
    private int headerHeight;
    private int footerHeight;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableNestedScroll = true;
    private boolean enableHeaderTranslationContent = true;
    private boolean disableContentWhenRefresh = false;
    private boolean appBarExpanded = true;
    private boolean appBarCollapsed = true;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(60);
        footerHeight = dp(50);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> children = new ArrayList<>();
        for (int k = 0; k < getChildCount(); k++) {
            children.add(getChildAt(k));
        }
        for (View child : children) {
            if (child instanceof RefreshHeader) {
                setRefreshHeader((RefreshHeader) child);
            } else if (child instanceof RefreshFooter) {
                setFooter((RefreshFooter) child);
            } else if (content == null) {
                content = child;
            }
        }
        // With no default creator set, no header or footer is made here and that pull never
        // starts; the library falls back to built-in defaults.
        if (header == null && headerCreator != null) {
            setRefreshHeader(headerCreator.createRefreshHeader(getContext(), this));
        }
        if (footer == null && footerCreator != null) {
            setFooter(footerCreator.createRefreshFooter(getContext(), this));
        }
        if (content != null) {
            DesignUtil.checkCoordinatorLayout(content, new RefreshKernel() {
                @Override
                public RefreshLayout getRefreshLayout() {
                    return SmartRefreshLayout.this;
                }
            }, new CoordinatorLayoutListener() {
                @Override
                public void onCoordinatorUpdate(boolean expand, boolean scrollUpEnable) {
                    appBarExpanded = expand;
                    appBarCollapsed = scrollUpEnable;
                }
            });
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        header = (RefreshHeader) replace(header, refreshHeader, headerHeight, Gravity.TOP);
        moveSpinner(offset);
        return this;
    }

    private void setFooter(RefreshFooter refreshFooter) {
        footer = (RefreshFooter) replace(footer, refreshFooter, footerHeight, Gravity.BOTTOM);
        moveSpinner(offset);
    }

    private RefreshInternal replace(RefreshInternal old, RefreshInternal part, int height, int gravity) {
        if (old != null) {
            removeView(old.getView());
        }
        View view = part.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity));
        return part;
    }

    /** Sets the refresh listener (pull-down only). */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Sets the refresh and load-more listener. */
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** Finishes refreshing: the header closes. */
    public SmartRefreshLayout finishRefresh() {
        if (state == REFRESHING && header != null) {
            header.onFinish();
        }
        // Closing starts at once here; the library first waits for the delay the header's onFinish
        // returns, so a finish state such as ClassicsHeader's text shows only during the close
        // animation.
        close(REFRESHING);
        return this;
    }

    /** Finishes loading: the footer closes. */
    public SmartRefreshLayout finishLoadMore() {
        if (state == LOADING && footer != null) {
            footer.onFinish();
        }
        close(LOADING);
        return this;
    }

    /** True while loading. */
    public boolean isLoading() {
        return state == LOADING;
    }

    /** True while refreshing. */
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    private void close(int busyState) {
        if (state == busyState) {
            state = NONE;
            animateTo(0);
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderHeight(int heightDp) {
        headerHeight = dp(heightDp);
        if (header != null) {
            header.getView().getLayoutParams().height = headerHeight;
            header.getView().requestLayout();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterHeight(int heightDp) {
        footerHeight = dp(heightDp);
        if (footer != null) {
            footer.getView().getLayoutParams().height = footerHeight;
            footer.getView().requestLayout();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        // Here the flag only picks which test startDrag uses; this stub handles no
        // nested-scrolling callbacks, unlike the library.
        enableNestedScroll = enabled;
        return this;
    }

    /** Enables pull-down refresh. */
    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Enables load-more; the app passes whether there is a next page. */
    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        enableHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean enabled) {
        disableContentWhenRefresh = enabled;
        return this;
    }

    @Override
    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == NONE) {
            return startDrag(ev.getY() - downY);
        }
        return state == PULL_DOWN || state == PULL_UP
                || (disableContentWhenRefresh && state == REFRESHING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == NONE) {
                    startDrag(dy);
                } else if (state == PULL_DOWN) {
                    // The pull follows the finger at half speed with no upper limit here; the
                    // library damps it more the further it goes and caps it at a multiple of the
                    // header height.
                    moveSpinner(Math.max(0, dy / 2));
                    header.onMoving(offset / headerHeight);
                } else if (state == PULL_UP) {
                    moveSpinner(Math.min(0, dy / 2));
                    footer.onMoving(-offset / footerHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    /**
     * A pull released past the footer is the only way loading starts here; by default the library
     * also starts it by itself when the content is scrolled to its end.
     */
    private boolean startDrag(float dy) {
        if (content == null) {
            return false;
        }
        if (dy > touchSlop && enableRefresh && refreshListener != null && header != null
                && (enableNestedScroll ? !canScroll(content, -1) : appBarExpanded)) {
            state = PULL_DOWN;
        } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && footer != null
                && (enableNestedScroll ? !canScroll(content, 1) : appBarCollapsed)) {
            state = PULL_UP;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        downY += dy > 0 ? touchSlop : -touchSlop;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void release() {
        if (state == PULL_DOWN && offset >= headerHeight) {
            state = REFRESHING;
            animateTo(headerHeight);
            header.onStart();
            refreshListener.onRefresh(this);
        } else if (state == PULL_UP && -offset >= footerHeight) {
            state = LOADING;
            animateTo(-footerHeight);
            footer.onStart();
            loadMoreListener.onLoadMore(this);
        } else if (state == PULL_DOWN || state == PULL_UP) {
            state = NONE;
            animateTo(0);
        }
    }

    /** Whether the view, or any visible view inside it, can still scroll in that direction. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                View child = group.getChildAt(k);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Places content, header and footer for a pull of this many pixels (down positive). */
    private void moveSpinner(float value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value > 0 && !enableHeaderTranslationContent ? 0 : value);
        }
        if (header != null) {
            header.getView().setTranslationY(value - headerHeight);
        }
        if (footer != null) {
            footer.getView().setTranslationY(value + footerHeight);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
