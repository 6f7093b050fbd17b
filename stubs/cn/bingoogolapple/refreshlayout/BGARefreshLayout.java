// Stand-in for BGARefreshLayout 1.1.8 (cn.bingoogolapple.refreshlayout), not served by any registry:
// a vertical LinearLayout around one content view (inflatable from XML) that hands pull-to-refresh and
// load-more to its delegate. Pulling down while the content is at its top, past the header's height,
// calls beginRefreshing(); a RecyclerView content (or one inside it), or a ScrollView content, scrolled to its end calls
// beginLoadingMore() when the holder has load-more on; endRefreshing() and endLoadingMore() end them.
// setCustomHeaderView puts a view above the content.
package cn.bingoogolapple.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return true when more is being loaded (the layout then waits for endLoadingMore). */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

    private final int touchSlop;
    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder holder;
    private View header;
    private View footer;
    private View customHeader;
    private View content;
    private RecyclerView list;
    private boolean showLoadingMoreView = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pulling;
    private float downY;
    private float pullStartY;
    private int pullOffset;
    private ValueAnimator collapse;

    private final RecyclerView.OnScrollListener atEnd = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                beginLoadingMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                beginLoadingMore();
            }
        }
    };

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        if (header != null) {
            removeView(header);
        }
        if (footer != null) {
            removeView(footer);
        }
        holder = refreshViewHolder;
        header = null;
        footer = null;
        if (holder == null) {
            return;
        }
        header = holder.headerView();
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (holder.loadingMoreEnabled) {
            footer = holder.footerView();
            footer.setVisibility(GONE);
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setIsShowLoadingMoreView(boolean isShow) {
        showLoadingMoreView = isShow;
    }

    /** Puts the view above the content (null: none). */
    public void setCustomHeaderView(View view, boolean scrollable) {
        // The scrollable argument is ignored here, while the library lets a scrollable custom
        // header scroll away together with the content.
        if (customHeader != null) {
            removeView(customHeader);
        }
        customHeader = view;
        if (view != null) {
            int at = content == null ? getChildCount() : indexOfChild(content);
            addView(view, at, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** What a pull past the header does: shows the refreshing header and tells the delegate. */
    public void beginRefreshing() {
        if (refreshing || delegate == null) {
            return;
        }
        refreshing = true;
        if (header != null) {
            cancelCollapse();
            holder.showHeaderState(REFRESHING);
            setHeaderHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    /** What scrolling the content to its end does: tells the delegate, showing the footer while it loads. */
    public void beginLoadingMore() {
        if (loadingMore || refreshing || delegate == null || footer == null) {
            return;
        }
        loadingMore = true;
        if (showLoadingMoreView) {
            footer.setVisibility(VISIBLE);
        }
        if (!delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            endLoadingMore();
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    public void endRefreshing() {
        refreshing = false;
        if (header != null && header.getVisibility() == VISIBLE) {
            collapseHeader();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != header && child != footer && child != customHeader) {
            content = child;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof LayoutParams && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                // leave room for the header and footer around a content that fills the layout
                lp.height = 0;
                ((LayoutParams) lp).weight = 1f;
            }
            // Here only a RecyclerView (found anywhere inside the content) or a ScrollView content
            // triggers load-more, whereas the library also watches AbsListView contents such as
            // ListView and GridView.
            list = findList(child);
            if (list != null) {
                list.addOnScrollListener(atEnd);
            }
            if (child instanceof android.widget.ScrollView) {   // a ScrollView content scrolled down to its end
                child.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                        if (y > oldY && !v.canScrollVertically(1)) {
                            beginLoadingMore();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canPull() && ev.getY() - downY > touchSlop) {
                    pulling = true;
                    pullStartY = ev.getY();
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull() || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    if (!canPull() || ev.getY() - downY <= touchSlop) {
                        return true;
                    }
                    pulling = true;
                    pullStartY = ev.getY();
                }
                int full = headerNaturalHeight();
                float max = full * (1 + holder.springDistanceScale);
                pullOffset = (int) Math.max(0, Math.min(max, (ev.getY() - pullStartY) / 2));
                cancelCollapse();
                holder.showHeaderState(pullOffset >= full ? RELEASE : PULL);
                setHeaderHeight(pullOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (pullOffset >= headerNaturalHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        beginRefreshing();
                    } else {
                        collapseHeader();
                    }
                    pullOffset = 0;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canPull() {
        if (header == null || delegate == null || refreshing || loadingMore) {
            return false;
        }
        View scroller = list != null ? list : content;
        return scroller == null || !scroller.canScrollVertically(-1);
    }

    private int headerNaturalHeight() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return Math.max(1, header.getMeasuredHeight());
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
        header.setVisibility(height == 0 ? GONE : VISIBLE);
    }

    private void collapseHeader() {
        cancelCollapse();
        int from = header.getHeight() > 0 ? header.getHeight() : headerNaturalHeight();
        collapse = ValueAnimator.ofInt(from, 0);
        collapse.setDuration(Math.max(0, holder.topAnimDuration));
        collapse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        collapse.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!refreshing) {
                    setHeaderHeight(0);
                    holder.showHeaderState(PULL);
                }
            }
        });
        collapse.start();
    }

    private void cancelCollapse() {
        if (collapse != null) {
            ValueAnimator running = collapse;
            collapse = null;
            running.removeAllListeners();
            running.cancel();
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
