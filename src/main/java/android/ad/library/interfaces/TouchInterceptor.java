package android.ad.library.interfaces;

import android.view.MotionEvent;
import android.view.View;

/**
 *
 * Class: TouchInterceptor<br>
 * Description: 触屏拦截器<br>
 */
public interface TouchInterceptor {

    /**
     * 触摸事件回调
     * @param view 触摸的广告View
     * @param event 触摸事件
     */
    void onIntercept(View view, MotionEvent event);
}
