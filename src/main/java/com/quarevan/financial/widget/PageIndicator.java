package com.quarevan.financial.widget;

import android.support.v4.view.ViewPager;

/**
 * Indicator that follows the page changes of a ViewPager.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener
{
}
