// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry here.
// A horizontally scrolling row of the adapter's title views with its indicator drawn over it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its title row and indicator once, in onAttachToMagicIndicator, from the adapter; pager
 * scrolls move only the indicator, while titles change and the row centres only when a page is
 * selected.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private final List<View> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * Only stores the adapter, unlike the library's CommonNavigator, which rebuilds itself when
     * given one after attaching; here set it before MagicIndicator.setNavigator, or the row stays
     * empty.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titles.clear();
        if (adapter == null) {
            return;
        }
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(getContext());
        LinearLayout row = new LinearLayout(getContext());
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            View v = (View) title;
            row.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titles.add(v);
            if (i == selected) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        content.addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            indicator.onPositionDataProvide(titles);
        }
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView t = (IPagerTitleView) titles.get(i);
            if (i == position) {
                t.onSelected(i, titles.size());
            } else {
                t.onDeselected(i, titles.size());
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, 0f, 0);
        }
        if (scrollView != null && position < titles.size()) {
            View t = titles.get(position);
            scrollView.smoothScrollTo(t.getLeft() + t.getWidth() / 2 - getWidth() / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
