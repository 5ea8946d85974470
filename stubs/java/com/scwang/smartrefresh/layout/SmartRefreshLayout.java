/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central:
 * a ViewGroup that wraps one content view, shows a header when pulled down and a footer when
 * pulled up (or when a list scrolls to its end), and calls the app's refresh / load-more
 * listeners. Members are named as the app's code calls them:
 * a(listener) = setOnRefreshListener / setOnLoadMoreListener / setOnRefreshLoadMoreListener,
 * b() = finishRefresh(), d() = finishLoadMore(), g() = autoRefresh(),
 * n(boolean) = setEnableLoadMore(boolean), s(boolean) = setEnableAutoLoadMore(boolean). */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.a.a_2;
import com.scwang.smartrefresh.layout.a.b_2;
import com.scwang.smartrefresh.layout.a.f_2;
import com.scwang.smartrefresh.layout.a.g_2;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.d_2;
import com.scwang.smartrefresh.layout.c.e_2;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    public static final int STATE_NONE = 0;
    public static final int STATE_PULL_DOWN = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_PULL_UP = 3;
    public static final int STATE_LOADING = 4;

    private static b_2 defaultHeaderCreator;
    private static a_2 defaultFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int defaultExtent;

    private View content;
    private g_2 header;
    private f_2 footer;

    private d_2 refreshListener;
    private com.scwang.smartrefresh.layout.c.b_2 loadMoreListener;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean autoLoadMoreEnabled = true;

    private int state = STATE_NONE;
    private int offset;
    private ValueAnimator animator;

    private float downY;
    private float lastY;
    private boolean dragging;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadMore();
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultExtent = Math.round(60 * context.getResources().getDisplayMetrics().density);
        setClipChildren(true);
    }

    // ---- static configuration set by MyApplication ----

    public static void setDefaultRefreshHeaderCreator(b_2 creator) {
        defaultHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(a_2 creator) {
        defaultFooterCreator = creator;
    }

    // ---- listeners ----

    public SmartRefreshLayout a(d_2 listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.b_2 listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout a(e_2 listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout a(final OnRefreshListener listener) {
        refreshListener = listener == null ? null : new d_2() {
            @Override
            public void b(j_2 layout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        };
        return this;
    }

    public SmartRefreshLayout a(final OnLoadMoreListener listener) {
        loadMoreListener = listener == null ? null : new com.scwang.smartrefresh.layout.c.b_2() {
            @Override
            public void a(j_2 layout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        };
        return this;
    }

    public SmartRefreshLayout a(OnRefreshLoadMoreListener listener) {
        a((OnRefreshListener) listener);
        a((OnLoadMoreListener) listener);
        return this;
    }

    // ---- switches ----

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        refreshEnabled = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
        if (footer != null) {
            footer.onLoadMoreEnabled(enabled);
            footer.getView().setVisibility(enabled ? VISIBLE : GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout n(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    /** Whether reaching the end of the content starts a load-more without pulling. */
    public SmartRefreshLayout s(boolean enabled) {
        autoLoadMoreEnabled = enabled;
        return this;
    }

    /** Current state, one of the STATE_* constants. */
    public int getState() {
        return state;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    // ---- actions ----

    /** Shows the header and calls the refresh listener on the next main-loop turn. */
    public boolean autoRefresh() {
        if (!refreshEnabled || state != STATE_NONE) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_NONE && refreshEnabled) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    public boolean g() {
        return autoRefresh();
    }

    @Override
    public SmartRefreshLayout b() {
        if (state == STATE_REFRESHING || state == STATE_PULL_DOWN) {
            state = STATE_NONE;
            if (header != null) {
                header.onRefreshFinished();
            }
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout d() {
        if (state == STATE_LOADING || state == STATE_PULL_UP) {
            boolean wasLoading = state == STATE_LOADING;
            state = STATE_NONE;
            if (footer != null) {
                footer.onLoadFinished();
            }
            // The content moved up by the footer's height; scroll it by the same amount so the
            // newly loaded items come into view where the footer was.
            View target = findScrollTarget();
            int shift = -offset;
            setOffset(0);
            if (wasLoading && target != null && shift > 0 && target.canScrollVertically(1)) {
                target.scrollBy(0, shift);
            }
        }
        return this;
    }

    private void startRefresh() {
        ensureHeaderAndFooter();
        state = STATE_REFRESHING;
        if (header != null) {
            header.onRefreshStarted();
        }
        animateOffsetTo(headerExtent());
        // With no refresh listener, the state stays STATE_REFRESHING until b() is called. The
        // library instead finishes the refresh on its own after a delay.
        if (refreshListener != null) {
            refreshListener.b(this);
        }
    }

    private void startLoadMore() {
        ensureHeaderAndFooter();
        state = STATE_LOADING;
        if (footer != null) {
            footer.onLoadStarted();
        }
        animateOffsetTo(-footerExtent());
        // Given no load-more listener, the library finishes the load after a delay rather than at
        // once as here.
        if (loadMoreListener != null) {
            loadMoreListener.a(this);
        } else {
            // Nothing will finish it: end at once, as there is nothing to load.
            d();
        }
    }

    private void checkAutoLoadMore() {
        if (!autoLoadMoreEnabled || !loadMoreEnabled || state != STATE_NONE || dragging) {
            return;
        }
        View target = findScrollTarget();
        if (target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    // ---- children and layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && !isHeaderOrFooter(child)) {
            content = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isHeaderOrFooter(child)) {
                content = child;
                return;
            }
        }
    }

    private boolean isHeaderOrFooter(View child) {
        return (header != null && child == header.getView()) || (footer != null && child == footer.getView());
    }

    private void ensureHeaderAndFooter() {
        Context context = getContext();
        if (header == null) {
            // With no creator set, the library's defaults are BezierRadarHeader and
            // BallPulseFooter, not MaterialHeader and ClassicsFooter.
            header = defaultHeaderCreator != null ? defaultHeaderCreator.a(context, this)
                    : new com.scwang.smartrefresh.header.MaterialHeader(context);
            if (header != null) {
                addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        if (footer == null) {
            footer = defaultFooterCreator != null ? defaultFooterCreator.a(context, this)
                    : new com.scwang.smartrefresh.layout.footer.ClassicsFooter(context);
            if (footer != null) {
                addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                footer.onLoadMoreEnabled(loadMoreEnabled);
                footer.getView().setVisibility(loadMoreEnabled ? VISIBLE : GONE);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == content) {
                LayoutParams lp = child.getLayoutParams();
                int hSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                int vSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                child.measure(hSpec, vSpec);
                contentWidth = child.getMeasuredWidth();
                contentHeight = child.getMeasuredHeight();
            } else {
                int hSpec = getChildMeasureSpec(widthMeasureSpec, 0, LayoutParams.MATCH_PARENT);
                child.measure(hSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width
                : resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height
                : resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null && content.getVisibility() != GONE) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View v = header.getView();
            v.layout(0, -v.getMeasuredHeight(), width, 0);
        }
        if (footer != null) {
            View v = footer.getView();
            v.layout(0, height, width, height + v.getMeasuredHeight());
        }
        applyOffset();
    }

    private int headerExtent() {
        int h = header == null ? 0 : header.getView().getMeasuredHeight();
        return h > 0 ? h : defaultExtent;
    }

    private int footerExtent() {
        int h = footer == null ? 0 : footer.getView().getMeasuredHeight();
        return h > 0 ? h : defaultExtent;
    }

    private void setOffset(int value) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        offset = value;
        applyOffset();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (offset > 0 && header != null) {
            int h = headerExtent();
            header.onMoving(offset / (float) h, offset, h);
        } else if (offset < 0 && footer != null) {
            int h = footerExtent();
            footer.onMoving(-offset / (float) h, -offset, h);
        }
    }

    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            return;
        }
        final ValueAnimator a = ValueAnimator.ofInt(offset, target);
        a.setDuration(250);
        a.setInterpolator(new DecelerateInterpolator());
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Integer) animation.getAnimatedValue();
                applyOffset();
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == a) {
                    animator = null;
                }
            }
        });
        animator = a;
        a.start();
    }

    // ---- touch ----

    /** The view whose scroll position decides whether a pull starts: the content or a scrolling view inside it. */
    private View findScrollTarget() {
        if (content == null) {
            return null;
        }
        View found = findScrollable(content);
        return found != null ? found : content;
    }

    private static View findScrollable(View view) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof AbsListView || view instanceof ScrollView
                || view instanceof android.support.v7.widget.RecyclerView
                || view instanceof android.support.v4.widget.NestedScrollView
                || view instanceof android.webkit.WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View target = findScrollTarget();
        return refreshEnabled && (state == STATE_NONE || state == STATE_PULL_DOWN)
                && (target == null || !target.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View target = findScrollTarget();
        return loadMoreEnabled && (state == STATE_NONE || state == STATE_PULL_UP)
                && (target == null || !target.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    dragging = true;
                    state = STATE_PULL_DOWN;
                    ensureHeaderAndFooter();
                } else if (dy < -touchSlop && canPullUp()) {
                    dragging = true;
                    state = STATE_PULL_UP;
                    ensureHeaderAndFooter();
                }
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    onInterceptTouchEvent(ev);
                    if (!dragging) {
                        return true;
                    }
                }
                float dy = ev.getY() - downY;
                // Half the finger travel, so the pull feels damped.
                int pulled = Math.round(dy / 2f);
                if (state == STATE_PULL_DOWN) {
                    // Both pulls are capped at three times the header or footer height. The
                    // library's default cap is 2.5 times.
                    setOffset(Math.max(0, Math.min(pulled, headerExtent() * 3)));
                } else if (state == STATE_PULL_UP) {
                    setOffset(Math.min(0, Math.max(pulled, -footerExtent() * 3)));
                }
                lastY = ev.getY();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                dragging = false;
                if (state == STATE_PULL_DOWN) {
                    if (released && offset >= headerExtent()) {
                        startRefresh();
                    } else {
                        state = STATE_NONE;
                        animateOffsetTo(0);
                    }
                } else if (state == STATE_PULL_UP) {
                    if (released && -offset >= footerExtent()) {
                        startLoadMore();
                    } else {
                        state = STATE_NONE;
                        animateOffsetTo(0);
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // While a pull is possible the layout must keep seeing the moves, so a child asking to
        // keep the gesture is only obeyed when the layout could not take it anyway.
        View target = findScrollTarget();
        boolean atEdge = target == null || !target.canScrollVertically(-1) || !target.canScrollVertically(1);
        if (!atEdge) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
