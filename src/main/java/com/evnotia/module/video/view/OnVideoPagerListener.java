package com.evnotia.module.video.view;

/**
 * Callbacks a video page receives when its visibility or selection state changes.
 */
public interface OnVideoPagerListener {
    /**
     * 页面显示状态变化
     *
     * @param visible 是否可见
     * @param position 其所在CategoryId
     */
    void onPageVisibilityChanged(boolean visible, int position);

    /**
     * 视频页面（子category）被选中时
     *
     * @param categoryId 视频页面的的categoryId
     * @param select     是否被选中
     */
    void onPageSelected(int categoryId, boolean select);
}
