package com.obtarix.lib.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出或收起时调整内容布局的高度
 */

public class SoftKeyBoardAdjust {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;
    /**
     * Call this after setContentView, since the constructor reads the first child of the content
     * view. The listener is never removed, so the adjuster lives as long as that view.
     */
    public static void assistActivity(Activity activity,boolean isFullscreen) {
        new SoftKeyBoardAdjust(activity,isFullscreen);
    }
    private SoftKeyBoardAdjust(Activity activity,boolean isFullscreen) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // This is null if no content view has been set yet, and the next line then throws.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent(isFullscreen);
            }
        });
        // The cast holds because the parent, android.R.id.content, is a FrameLayout.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }
    private void possiblyResizeChildOfContent(boolean isFullscreen) {
        int usableHeightNow = computeUsableHeight(isFullscreen);
        // usableHeightPrevious starts at 0, so the first layout pass always sets the height.
        if (usableHeightNow != usableHeightPrevious) {
            //keyboard probably just became visible
            //ShowKeyBoard
            int rootViewHeight = mChildOfContent.getRootView().getHeight();
            int heightDifference = rootViewHeight - usableHeightNow;
            // Example: a root of 2000 px with 1200 px usable leaves 800 px, more than 500 px, so
            // this counts as the keyboard being shown.
            if (heightDifference > (rootViewHeight/4)) {
                // if more than 1/4 of the screen, its probably a keyboard
                // 这里的heightDifference是键盘的高度
                frameLayoutParams.height = (rootViewHeight - heightDifference);
                // The relayout is posted with a 200 ms delay rather than run at once. The hide
                // branch relayouts immediately.
                mChildOfContent.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        if(mChildOfContent != null) {
                            mChildOfContent.requestLayout();
                        }
                    }
                },200);
            } else {
                //keyboard probably just became hidden
                //HiddenKeyBoard
                frameLayoutParams.height = usableHeightNow;
                mChildOfContent.requestLayout();
            }
            usableHeightPrevious = usableHeightNow;
        }
    }
    // 这一步可以把状态栏排除在外
    private int computeUsableHeight(boolean isFullscreen) {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        if (!isFullscreen){
            // Content starts below the status bar, so r.top is subtracted. In full screen the
            // content starts at the top of the screen and the height is measured from there.
            return (r.bottom - r.top);
        }
        return r.bottom;
    }
}
