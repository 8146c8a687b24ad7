/*
 * Pull-to-refresh header. The height of its inflated container is the visible part of the header.
 * onMove changes that height by each drag offset and switches between STATE_NORMAL and
 * STATE_RELEASE_TO_REFRESH around mMeasuredHeight. releaseAction either starts refreshing and
 * holds the header at that height, or animates it closed. refreshComplete shows the done text and
 * 200 ms later calls reset, which closes the header and returns to STATE_NORMAL. Height changes
 * animate through smoothScrollTo, which also reports each frame to an optional
 * AutoRefreshListener.
 */
package com.obtarix.lib.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obtarix.lib.R;

public class RefreshHeader extends LinearLayout implements BaseRefreshHeader {

    private SimpleViewSwitcher mProgressBar;
    private ValueAnimator mAnimator;
    private LinearLayout mContainer;
    private TextView mStatusTextView;
    private TextView mGuideTextView;
    private String mStrStateDone = "刷新完成";

    private int mState = STATE_NORMAL;

    public int mMeasuredHeight;
    private AutoRefreshListener mRefreshListener;

    public RefreshHeader(Context context) {
        super(context);
        initView();
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // 初始情况，设置下拉刷新view高度为0
        mContainer= (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.lay_refresh,null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);

        // The container starts at height 0, so the header stays hidden until it is pulled.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Anchors the content to the bottom edge, so a partly open header shows the lower part of
        // its layout.
        this.setGravity(Gravity.BOTTOM);

        // These lookups work only because the container was added above; findViewById searches
        // this view's children.
        mStatusTextView = findViewById(R.id.tv_refresh);
        mGuideTextView = findViewById(R.id.refresh_guide_textview);
        mProgressBar = findViewById(R.id.header_progressbar);
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The threshold comes from the dp_50 dimension. Releasing past it starts a refresh, and
        // the header settles at this height while refreshing.
        mMeasuredHeight = (int) getResources().getDimension(R.dimen.dp_50);
    }


    public void setProgressStyle() {
        mProgressBar.setView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyle));
    }

    public void setState(int state) {
        // Repeating the current state does nothing, so onMove can call setState on every drag
        // event without restarting text changes or animations.
        if (state == mState) return;

        if (state == STATE_REFRESHING) {  // 显示进度
            mProgressBar.setVisibility(View.VISIBLE);
            // Entering the refreshing state animates the header to the threshold height.
            smoothScrollTo(mMeasuredHeight);
        } else if (state == STATE_DONE) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }


        switch (state) {
            case STATE_NORMAL:
                mStatusTextView.setVisibility(VISIBLE);
                mGuideTextView.setVisibility(GONE);
                mStatusTextView.setText("下拉刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                if (mState != STATE_RELEASE_TO_REFRESH) {
                    mStatusTextView.setVisibility(VISIBLE);
                    mGuideTextView.setVisibility(GONE);
                    mStatusTextView.setText("放开刷新数据");
                }
                break;
            case STATE_REFRESHING:
                mStatusTextView.setVisibility(VISIBLE);
                mGuideTextView.setVisibility(GONE);
                mStatusTextView.setText("正在刷新");
                break;
            case STATE_DONE:
                mStatusTextView.setVisibility(GONE);
                mGuideTextView.setVisibility(VISIBLE);
                mGuideTextView.setText(mStrStateDone);
                break;
            default:
        }

        // The state is stored last, so everything above still sees the previous state.
        mState = state;
    }

    public int getState() {
        return mState;
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        // Handler() uses the calling thread's Looper, so this must run on a Looper thread such as
        // the main thread. The 200 ms delay keeps the done text visible before the header closes.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                reset();
            }
        }, 200);
    }

    public void setStrStateDone(String doneStatus) {
        mStrStateDone = doneStatus;
    }

    public void setVisibleHeight(int height) {
        // Negative heights are clamped to 0, because LayoutParams read -1 and -2 as MATCH_PARENT
        // and WRAP_CONTENT.
        if (height < 0) height = 0;
        //noinspection RedundantCast
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        //noinspection RedundantCast
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        return lp.height;
    }

    @Override
    public void onMove(float offSet) {
        // Acts only when the header is already open or the pull is downward. From 40 px, an offset
        // of -15 leaves 25 px; a closed header ignores an offset of -5.
        if (getVisibleHeight() > 0 || offSet > 0) {
            setVisibleHeight((int) offSet + getVisibleHeight());

            // Only the normal and release states follow the height, and a threshold of 150 px with
            // a height of 160 px gives STATE_RELEASE_TO_REFRESH. While refreshing or done, a drag
            // only changes the height.
            if (mState <= STATE_RELEASE_TO_REFRESH) { // 未处于刷新状态，更新状态
                if (getVisibleHeight() > mMeasuredHeight) {
                    setState(STATE_RELEASE_TO_REFRESH);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        getVisibleHeight();

        // A refresh starts, and true is returned, only if the header is past the threshold and not
        // already refreshing or done.
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // not refreshing: hide the header.
        if (mState != STATE_REFRESHING) {
            // Any state other than refreshing closes the header completely.
            smoothScrollTo(0);
        }

        if (mState == STATE_REFRESHING) {
            smoothScrollTo(mMeasuredHeight);
        }
        return isOnRefresh;
    }

    public void reset() {
        // The 500 ms delay is longer than the 300 ms close animation, so the text switches back
        // only after the header is hidden.
        smoothScrollTo(0);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setState(STATE_NORMAL);
            }
        }, 500);
    }

    private void smoothScrollTo(int destHeight) {
        // Cancels an earlier animation, so two animators never set the height at the same time.
        if (mAnimator != null && (mAnimator.isStarted() || mAnimator.isRunning())) {
            mAnimator.cancel();
        }
        // Starting from the current height lets the animation continue from wherever the drag
        // stopped.
        mAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        mAnimator.setDuration(300).start();
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame's value becomes the container height and is passed to the listener,
                // for example values from 150 down to 0 while closing.
                int h = (int) animation.getAnimatedValue();

                setVisibleHeight(h);
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(h);
                }
            }
        });

        mAnimator.start();
    }

    public void setRefreshListener(AutoRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Receives every animated height, which lets a caller follow the header as it opens and
     * closes.
     */
    public interface AutoRefreshListener {
        void onRefresh(int h);
    }

    @Override
    public void destroy() {
    }
}
