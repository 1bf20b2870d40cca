package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.mellebex.module.investment.view.LinkageScrollView;
import com.lanrovan.android.financelib.widget.tab.SlidingTabLayout;

/**
 * The receiver is a LinkageScrollView (kinds 0 and 1 were the home page's, see below). target
 * must be of that type, or the cast throws.
 */
public final class ScrollListenerDispatcher implements ScrollListener {
   public final int kind;
   public final Object target;

   public ScrollListenerDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onScrollChange(NestedScrollView boundsView, int bounds, int offsetY, int oldScrollX, int oldScrollY) {
      int kind = this.kind;
      Object target = this.target;
      // (The home page and its track observer, once kinds 0 and 1, listen through their own
      // lambdas now: HomeFrag and HomeTrackObserver.bindDisplayView.)
      switch(kind) {
      default:
         LinkageScrollView that = (LinkageScrollView)target;
         SlidingTabLayout tabLayout = that.tabLayout;
         if (tabLayout != null) {
            // A negative index means no tab is recorded yet, so it is seeded from the tab layout.
            if (that.selectedTabIndex < 0) {
               that.selectedTabIndex = tabLayout.getCurrentTab();
            }

            View[] contentViews = that.contentViews;
            int tabIndex = 0;
            search: {
               if (contentViews != null) {
                  int count = contentViews.length;
                  // With fewer than two content views, tabIndex stays 0.
                  if (count != 0 && count != 1) {
                     // Search from the top or from the bottom depending on the scroll direction
                     if (that.pendingScrollTab >= offsetY) {
                        for (int index = 0; index < count; ++index) {
                           if (offsetY >= that.contentViews[index].getTop()) {
                              tabIndex = index;
                              break search;
                           }
                        }
                     } else {
                        // With tops 0, 800 and 1600 and offsetY 900, tabIndex is 1: the last view
                        // whose top is at or above offsetY.
                        for (int index = count - 1; index >= 0; --index) {
                           if (offsetY >= that.contentViews[index].getTop()) {
                              tabIndex = index;
                              break search;
                           }
                        }
                     }

                     that.pendingScrollTab = offsetY;
                  }
               }
            }

            // Only a change of tab is applied, so the layout isn't reset on every scroll event.
            if (tabIndex != that.selectedTabIndex && tabIndex >= 0) {
               that.tabLayout.setCurrentTab(tabIndex);
               that.selectedTabIndex = tabIndex;
            }
         }

         return;
      }
   }
}
