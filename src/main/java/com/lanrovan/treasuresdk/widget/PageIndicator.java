package com.lanrovan.treasuresdk.widget;

import android.support.v4.view.ViewPager;

/**
 * 页面指示器接口
 *
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

}
