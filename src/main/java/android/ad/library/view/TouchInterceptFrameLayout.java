/*
 * Lets an outside object watch each touch that reaches this layout without changing how the touch
 * is handled. setTouchInterceptor stores the watcher, and dispatchTouchEvent gives it each event
 * before the normal dispatch runs.
 */
package android.ad.library.view;

import android.ad.library.interfaces.TouchInterceptor;
import android.ad.library.interfaces.TouchInterceptorSetter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that shows every touch to its TouchInterceptor before dispatching it as usual.
 */
public class TouchInterceptFrameLayout extends FrameLayout implements TouchInterceptorSetter {

    /**
     * Null until set, and it can be set back to null; while it is null, touches pass through
     * unwatched.
     */
    private TouchInterceptor mTouchInterceptor;

    public TouchInterceptFrameLayout(Context context) {
        super(context);
    }

    public TouchInterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchInterceptFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setTouchInterceptor(TouchInterceptor touchInterceptor) {
        mTouchInterceptor = touchInterceptor;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mTouchInterceptor != null) {
            // The call's outcome is not checked, so the same event always goes on to the normal
            // dispatch afterwards.
            mTouchInterceptor.onIntercept(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
