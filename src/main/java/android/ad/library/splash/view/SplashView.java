/*
 * Builds the splash screen from the splash layout and switches which ad surface is visible: a
 * static image, or one of two containers that third-party ad SDKs fill. Every constructor inflates
 * the layout and looks up the child views in init, so the fields are set before any other method
 * runs. Callers then pick a surface with transform, set the skip label's text and attach click
 * listeners. The getters hand out the containers so SDK code can add its own views to them.
 */
package android.ad.library.splash.view;

import android.ad.library.R;
import android.ad.library.splash.SplashInfo;
import android.ad.library.view.TouchInterceptFrameLayout;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SplashView extends TouchInterceptFrameLayout {

    public ImageView mIvSplash;
    public ImageView mIvLogo;
    public FrameLayout mFlGDTView;
    public FrameLayout mFlJinriView;
    public ImageView mBannerImageView;
    public View mDynamicBackgroundView;
    public TextView mTvSkip;
    public FrameLayout mWebViewContainer;
    public FrameLayout mBrandContainer;
    /**
     * Only the constructor that takes a SplashInfo sets this; the three layout-inflation
     * constructors leave it null.
     */
    private SplashInfo mSplashInfo;
    private Context mContext;

    public SplashView(Context context, SplashInfo splashInfo) {
        super(context);
        mSplashInfo = splashInfo;
        mContext = context;
        init();
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    /**
     * Inflates the layout into this view itself, then caches the children by id. findViewById
     * returns null for an id the layout lacks, and transform checks for null only on the banner
     * and background views.
     */
    private void init() {
        inflate(getContext(), R.layout.splash, this);
        mDynamicBackgroundView = findViewById(R.id.dynamic_background);
        mBannerImageView = findViewById(R.id.iv_banner);
        mFlGDTView = findViewById(R.id.fl_splash_gdt);
        mFlJinriView = findViewById(R.id.fl_splash_jinri);
        mIvSplash = findViewById(R.id.iv_splash);
        mIvLogo = findViewById(R.id.iv_logo);
        mTvSkip = findViewById(R.id.tv_skip);
        mWebViewContainer = findViewById(R.id.web_view_container);
        mBrandContainer = findViewById(R.id.brand_container);
        // Called last during construction, so an override of this public hook runs after every
        // view here is looked up but before a subclass's own field initializers.
        expandThirdAdToFullScreenIfNeed();
    }

    /**
     * Compares target with the same two SDK type strings used for requesting. "gdtsdk" shows the
     * GDT container and paints it white, and "toutiaosdk" does the same for the Jinri container.
     * Any other value, null included, leaves the three surfaces as they are but still reveals the
     * banner and background.
     */
    public void transform(String target) {
        if ("gdtsdk".equals(target)) {
            showAdView(mFlGDTView);
            onGDTAdPresent();
        } else if ("toutiaosdk".equals(target)) {
            showAdView(mFlJinriView);
            onJinriAdPresent();
        }
        if (mBannerImageView != null) {
            mBannerImageView.setVisibility(View.VISIBLE);
        }
        if (mDynamicBackgroundView != null) {
            mDynamicBackgroundView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Of the GDT container, the Jinri container and the static image, only the one identical to
     * target becomes VISIBLE. The others go INVISIBLE, which keeps their layout space, so passing
     * any other view hides all three.
     */
    private void showAdView(View target) {
        View[] views = {mFlGDTView, mFlJinriView, mIvSplash};
        for (View view : views) {
            if (view == target) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setStaticSplashDrawable(Drawable drawable) {
        mIvSplash.setImageDrawable(drawable);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public ImageView getLogoIv() {
        return mIvLogo;
    }

    /**
     * Shows the skip label if it is not already visible, then replaces its text on each call.
     */
    public void updateSkipView(String text) {
        if (mTvSkip.getVisibility() != VISIBLE) {
            mTvSkip.setVisibility(VISIBLE);
        }
        mTvSkip.setText(text);
    }

    /**
     * The listener is set on the splash view itself rather than on one of its children.
     */
    public void setOnApiAdClickListener(OnClickListener l) {
        setOnClickListener(l);
    }

    public void setOnSkipClickListener(OnClickListener l) {
        mTvSkip.setOnClickListener(l);
    }

    public ViewGroup getGDTView() {
        return mFlGDTView;
    }

    public View getSkipView() {
        return mTvSkip;
    }

    /**
     * Also hides the skip label, which hideJinriView does not do.
     */
    public void hideGDTView() {
        mFlGDTView.setVisibility(INVISIBLE);
        mTvSkip.setVisibility(INVISIBLE);
    }

    public ViewGroup getJinriView() {
        return mFlJinriView;
    }

    public ViewGroup getWebViewContainer() {
        return mWebViewContainer;
    }

    public ViewGroup getBrandContainer() {
        return mBrandContainer;
    }

    public void hideJinriView() {
        mFlJinriView.setVisibility(INVISIBLE);
    }

    public ImageView getIvSplashView() {
        return mIvSplash;
    }

    public void expandThirdAdToFullScreenIfNeed() {
    }

    /**
     * Called from transform when "gdtsdk" is chosen, so the GDT container gets a white background.
     */
    public void onGDTAdPresent() {
        mFlGDTView.setBackgroundColor(Color.WHITE);
    }

    public void onJinriAdPresent() {
        mFlJinriView.setBackgroundColor(Color.WHITE);
    }

    /**
     * addRule(ABOVE, 0) clears the ABOVE anchor, so the static image and the logo no longer stop
     * above a sibling view. Both views must have RelativeLayout params, or the casts throw
     * ClassCastException.
     */
    public void expandStaticIvToFullScreen() {
        RelativeLayout.LayoutParams linkParams = (RelativeLayout.LayoutParams) mIvSplash.getLayoutParams();
        linkParams.addRule(RelativeLayout.ABOVE, 0);
        mIvSplash.setLayoutParams(linkParams);

        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) mIvLogo.getLayoutParams();
        logoParams.addRule(RelativeLayout.ABOVE, 0);
        mIvLogo.setLayoutParams(logoParams);
    }
}
