package unnamed;

import androidx.viewpager.widget.ViewPager;

/** Page listener of the first-run guide pager; the pages need no reaction. */
public final class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}
