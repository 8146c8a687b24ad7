/*
 * Sizes itself to its largest child and places every child that is not GONE at its top-left
 * corner. setView empties the group before adding, so after a setView call it holds that one view.
 */
package com.obtarix.lib.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one view at a time (the refresh header's progress view); setView replaces it.
 */
public class SimpleViewSwitcher extends ViewGroup {

    public SimpleViewSwitcher(Context context) {
        super(context);
    }

    public SimpleViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleViewSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setView(View view) {
        // The old view is removed first. The new view must not already have another parent, or
        // addView throws.
        removeAllViews();
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // measureChild takes this view's padding out of the specs it passes to the child.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize fits the largest child into the spec. For example, a 120px child gives 100
        // under AT_MOST 100 and 200 under EXACTLY 200.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Each child is placed at 0,0 with its measured size, without offsetting by this
                // view's padding.
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }
}
