/*
 * Links tab selection to a scroll view: selecting tab n smoothly scrolls vertically to content
 * view n, and reselecting a tab does nothing.
 */
package unnamed;

import com.mellebex.module.investment.view.LinkageScrollView;
import com.lanrovan.android.financelib.widget.tab.OnTabSelectListener;

/**
 * Tab选择滚动事件监听器。
 */
public final class TabScrollListener implements OnTabSelectListener {

    public final LinkageScrollView scrollView;

    /**
     * 构造Tab选择滚动事件监听器。
     *
     * @param scrollView 联动框
     */
    public TabScrollListener(LinkageScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * 选中Tab后，滚动到指定位置。
     * @param position 选中的Tab位置
     */
    @Override
    public void onTabSelect(int position) {
        // The scroll is skipped when no content views are set or when the tab index has no
        // matching view.
        if (scrollView.contentViews != null && position < scrollView.contentViews.length) {
            // The horizontal position stays at 0, and the vertical target is the content view's
            // top edge.
            scrollView.smoothScrollTo(0, scrollView.contentViews[position].getTop());
        }
    }

    /** Selecting the current tab again does nothing. */
    @Override
    public void onTabReselect(int position) {
    }
}
