package android.ad.library.interfaces;

/**
 *
 * Class: TouchInterceptorSetter<br>
 * Description: 触摸拦截器设置器<br>
 */
public interface TouchInterceptorSetter {

    /**
     * 设置触摸拦截器
     * @param touchInterceptor 拦截器
     */
    void setTouchInterceptor(TouchInterceptor touchInterceptor);
}
