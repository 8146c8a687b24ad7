/*
 * Footer row for a RecyclerView that shows one centred line of text for the load-more state.
 * initView builds the TextView and gives each hint that is still null or empty a default Chinese
 * label. setState then shows the hint for the given state and shows or hides the footer.
 */
package com.obtarix.lib.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.lib.common.utils.DensityUtil;

public class LoadingMoreFooter extends LinearLayout {
    private TextView mText;

    public final static int STATE_LOADING = 0;
    public final static int STATE_COMPLETE = 1;
    public final static int STATE_NOMORE = 2;
    private String noMoreHint ;
    private String loadingHint;
    private String loadingDoneHint ;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The new hint takes effect at the next setState call; the text already on screen does not
     * change.
     */
    public void setLoadingHint(String hint) {
        loadingHint = hint;
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    public void setLoadingDoneHint(String hint) {
        loadingDoneHint = hint;
    }

    public void initView() {

        setGravity(Gravity.CENTER);
        // RecyclerView.LayoutParams with MATCH_PARENT width lets the footer span the list when it
        // is added as a RecyclerView item.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        mText = new TextView(getContext());
        mText.setText("正在加载...");
        // During construction no setter has run yet, so each hint receives its default here. A
        // hint set later is kept, because only null or empty values are replaced.
        if (null == this.loadingHint || loadingHint.equals("")) {
            loadingHint = "正在加载...";
        }
        if (null == noMoreHint || noMoreHint.equals("")) {
            noMoreHint = "没有了";
        }
        if (null == loadingDoneHint || loadingDoneHint.equals("")) {
            loadingDoneHint = "加载完成";
        }
        LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses a 4dp left margin, converted to pixels.
        layoutParams1.setMargins(DensityUtil.dp2px(4),0,0,0);

        mText.setLayoutParams(layoutParams1);
        addView(mText);
    }

    /**
     * 设置状态
     *
     * @param state
     */
    public void setState(int state) {
        // STATE_COMPLETE updates the text but hides the footer with GONE, so the row takes no
        // space. Any other state value changes nothing.
        switch (state) {
            case STATE_LOADING:
                mText.setText(loadingHint);
                setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETE:
                mText.setText(loadingDoneHint);
                setVisibility(View.GONE);
                break;
            case STATE_NOMORE:
                mText.setText(noMoreHint);
                setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setProgressStyle(int style) {
    }

    public void destroy() {
    }
}
