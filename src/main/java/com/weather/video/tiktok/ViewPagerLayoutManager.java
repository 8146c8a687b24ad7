/*
 * Turns a paging RecyclerView into page events: on attach it binds a PagerSnapHelper and a
 * child-detach listener, a detached child reports onPageRelease and is remembered in
 * unSelectPosition, and an idle scroll state reports the snapped item through onPageSelected. A
 * settling fling schedules a timeout message that runs the idle handling after TIME_TO_FLING_MS
 * even if the fling is still moving. currentSelectPosition and unSelectPosition are shared by
 * these paths to avoid repeating onPageSelected for the same page.
 */
package com.weather.video.tiktok;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private static final String TAG = "ViewPagerLayoutManager";

    private final int TIME_TO_FLING_MS = 200;

    private PagerSnapHelper mPagerSnapHelper;

    private OnViewPagerListener mOnViewPagerListener;

    private RecyclerView mRecyclerView;

    private static final float MILLISECONDS_PER_INCH = 100f;

    /**
     * -1 means no page has been reported as selected yet.
     */
    private int currentSelectPosition = -1;

    /**
     * -1 means no child has detached yet.
     */
    private int unSelectPosition = -1;

    private float MILLISECONDS_PER_PX;
    private static final int MSG_SCROLL_STATE_IDLE_TIMEOUT = 1;
    /**
     * The no-argument Handler posts to the looper of the thread that builds this manager.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SCROLL_STATE_IDLE_TIMEOUT){
                // 手指再不拖动ViewPager的情况下，滑动状态置0
                onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        init(context, orientation);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init(context, orientation);
    }

    private void init(Context context, int orientation) {
        // For example, at 480 dpi this gives 100 / 480 ≈ 0.208 ms per pixel.
        MILLISECONDS_PER_PX = MILLISECONDS_PER_INCH/ context.getResources().getDisplayMetrics().densityDpi;
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        this.mRecyclerView = view;
        // Removed first, so attaching again does not add a second copy.
        mRecyclerView.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        mRecyclerView.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // do nothing

        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // Recorded before the listener call, so the next idle check can see that this page
            // left the screen.
            int position = getPosition(view);
            // "unSelectPosition"标记当前选中过的item position，过程为选中(onPageSelected)--> 未选中(视图Detached == onPageRelease())
            unSelectPosition = position;
            if (null != mOnViewPagerListener) {
                mOnViewPagerListener.onPageRelease(getPosition(view));
            }
        }
    };

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            // 停止滑动
            case RecyclerView.SCROLL_STATE_IDLE:
                // Cancels a pending timeout so a real idle and the forced one do not both run the
                // selection check.
                mHandler.removeMessages(MSG_SCROLL_STATE_IDLE_TIMEOUT);
                View selectView = mPagerSnapHelper.findSnapView(this);
                if (selectView != null && mOnViewPagerListener != null) {
                    final int position = getPosition(selectView);
                    // 新选中的position(position) != 之前选中的(currentSelectPosition)，或之前选中的item还没有或已经被释放，才需要走onPageSelected()
                    if (position != currentSelectPosition || unSelectPosition == -1 || unSelectPosition == currentSelectPosition) {
                        currentSelectPosition = position;
                        mOnViewPagerListener.onPageSelected(currentSelectPosition);
                    }
                    mOnViewPagerListener.onPageScrollStateChanged(state);
                }
                break;
            // 手指做用在拖动ViewPager
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
            // 惯性滑动
            case RecyclerView.SCROLL_STATE_SETTLING:
                mHandler.removeMessages(MSG_SCROLL_STATE_IDLE_TIMEOUT);
                // Each new settling state restarts the 200 ms timer.
                mHandler.sendEmptyMessageDelayed(MSG_SCROLL_STATE_IDLE_TIMEOUT, TIME_TO_FLING_MS);
                break;
        }
    }

    /**
     * Afterwards an idle on page 0 reports nothing until some child detaches, because -2 matches
     * neither -1 nor 0; an idle on any other page still reports it.
     */
    public void resetFirstPosition() {
        currentSelectPosition = 0;
        unSelectPosition = -2;
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.mOnViewPagerListener = onViewPagerListener;
    }
}
