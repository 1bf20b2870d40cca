package com.baoyz.swipemenulistview;

/** Stand-in for SwipeMenuListView (not served by the registry): fills a row's swipe menu. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
