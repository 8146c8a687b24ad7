/*
 * Any adapter set here is wrapped in WrapAdapter, which adds the refresh header as row 0 and the
 * loading footer as the last row, and shifts every change notice by one. Touch events move the
 * header while the list is at its top, and releasing the finger may start a refresh. When
 * scrolling comes to rest with the last row visible, load-more starts. isLoadingData and the
 * header's state keep refresh and load-more from overlapping. The caller ends each with
 * refreshComplete or loadMoreComplete.
 */
package com.obtarix.lib.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more. The adapter it is given is wrapped: the
 * RefreshHeader is always the one leading row and the LoadingMoreFooter the last row, so the
 * given adapter's position p is row p + 1.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * These negative view types differ from each other. The given adapter's own types must not use
     * these values, or its rows would get the header or footer view.
     */
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    /** The header grows by a third of the finger's travel. */
    private static final float DRAG_RATE = 3;

    private final RefreshHeader mRefreshHeader;
    private final LoadingMoreFooter mFootView;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when onLoadMore is called and cleared only by loadMoreComplete. While it is set, no
     * second onLoadMore is started.
     */
    private boolean isLoadingData = false;
    /**
     * -1 means no finger position is recorded. It is reset when a gesture ends.
     */
    private float mLastY = -1;
    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The header and footer are made once here and reused as the fixed rows.
        mRefreshHeader = new RefreshHeader(context);
        mRefreshHeader.setProgressStyle();
        mFootView = new LoadingMoreFooter(context);
        mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Disabling load-more sets the footer to complete. Enabling it leaves the footer as it is.
        if (!enabled) {
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    public void refreshComplete() {
        // Only the header is told; isLoadingData is not touched.
        mRefreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        // Must follow every onLoadMore call, or isLoadingData stays true and no further load-more
        // starts.
        isLoadingData = false;
        mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter clears the list. A non-null one is wrapped, and the wrapper registers an
        // observer on it.
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more starts only when scrolling stops, a listener is set, no load is running,
        // load-more is enabled, and the header is below STATE_REFRESHING.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled
                || mRefreshHeader.getState() >= BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Only linear layout managers are handled. A list with no laid-out children does nothing.
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getChildCount() == 0) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // The item count includes the header and footer. With 10 items the count is 12 and the
        // footer is row 11, so load-more starts as soon as the footer is at least partly visible.
        if (last >= layoutManager.getItemCount() - 1) {
            isLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event after a reset sets the reference point, so a move without a recorded
        // down gets a delta of 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because they do not shift as the list itself
                // scrolls.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop()) {
                    // A 90px pull moves the header by 30px. Upward moves pass negative deltas,
                    // which shrink the header.
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0
                            && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                        // While the header is open and not yet refreshing, the event is not passed
                        // to super, so the list does not scroll during the pull.
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and every other action end the gesture and clear the reference point.
                mLastY = -1;
                // releaseAction runs before the listener check. Its result alone decides whether
                // onRefresh is called.
                if (pullRefreshEnabled && isOnTop() && mRefreshHeader.releaseAction() && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        // The header has a parent only while row 0 is attached to the list, which is how the top
        // of the list is detected.
        return mRefreshHeader.getParent() != null;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter<?> adapter) {
            this.adapter = (Adapter<ViewHolder>) adapter;
            // Notices from the given adapter are sent on with positions shifted past the header.
            // For example, an insert at 0 becomes an insert at 1.
            this.adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + 1, itemCount, payload);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Moves are reported as a full data change instead of being remapped.
                    notifyDataSetChanged();
                }
            });
        }

        private boolean isHeader(int position) {
            return position == 0;
        }

        private boolean isFooter(int position) {
            // The last row is always the footer, even with no items: a count of 2 gives the header
            // at 0 and the footer at 1.
            return position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            // Subtracts one to skip the header.
            return adapter.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // The single header and footer views go straight into holders; they are not
                // inflated.
                return new FixedViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedViewHolder(mFootView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The fixed rows need no binding.
            if (!isHeader(position) && !isFooter(position)) {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isHeader(position) && !isFooter(position)) {
                adapter.onBindViewHolder(holder, position - 1, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            // Fixed rows are not reported to the given adapter, which did not create them.
            if (!(holder instanceof FixedViewHolder)) {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(@NonNull android.view.View itemView) {
            super(itemView);
        }
    }
}
