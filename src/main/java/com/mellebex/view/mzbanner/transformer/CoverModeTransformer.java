/*
 * Slides and scales each ViewPager page by its scroll position: the centred page shows at full
 * size, and neighbours shrink to 0.9 and shift toward it, with the pager's page margin added. The
 * padding ratio and page width are cached in fields once they come out nonzero.
 */
package com.mellebex.view.mzbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * description ：实现比例酷渐变
 */
public class CoverModeTransformer implements ViewPager.PageTransformer {
    private float maxTranslate = 0; //最大偏移距离
    private float pageWidth = 0; //页面宽
    private float paddingRatio = 0; //padding比例
    private float maxScale = 1.0f; //最大放大系数
    private float minScale = 0.9f; //最小放大系数
    private int pageMargin;
    private ViewPager viewPager;

    /**
     * 翻页渐变，viewpager 的margin 尽量大一点儿
     */
    public CoverModeTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
    @Override
    public void transformPage(View page, float myPosition) {
        pageMargin = viewPager.getPageMargin();
        //viewPager有padding时换算成正确的偏移
        if (paddingRatio == 0) {
            float leftPadding = viewPager.getPaddingLeft();
            float rightPadding = viewPager.getPaddingRight();
            // Turns left padding into a fraction of the content width, which offsets the position;
            // e.g. padding 40 and 40 on a 480 px pager gives 40 / 400 = 0.1.
            paddingRatio = leftPadding / (viewPager.getMeasuredWidth() - leftPadding - rightPadding);
        }
        float myPositionFix = myPosition - paddingRatio;
        //防止重复调用+不同页面滑动，导致刚开始初始化时，获取的宽度不对
        if (pageWidth == 0) {
            pageWidth = page.getWidth();
            // With scales 1.0 and 0.9 this is 5% of the page width, e.g. 20 px for a 400 px page,
            // the space a shrunken page gives up on each side.
            maxTranslate = pageWidth * (2 - maxScale - minScale) / 2;
        }
        if (myPositionFix <= -1) { //最左边的界限
            page.setTranslationX(maxTranslate + pageMargin);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        } else if (myPositionFix <= 1) { // (-1,1]包括-1，需要移动
            // 根据位置滑动的倍数，自动加上-号
            // Scale the page down (between elements).
            float scaleFactor = minScale + (maxScale - minScale) * Math.abs(1.0f - Math.abs(myPositionFix)); //(-1,1]
            float translate = -maxTranslate * myPositionFix;

            /*这个时候才需要，当然这个if要放在前面,其实不添加这两个判断，效果也和上述一样，只是一旦滑出一点点，页面会很不整齐，所以添加这两个判断*/
            if (myPositionFix <= -0.5) { // (-inf,-0.5]
                // Adds margin linearly from 0 at -0.5 to the full margin at -1, so the value meets
                // the left-bound branch there; the 0.5 branch mirrors this.
                translate = translate + pageMargin * (Math.abs(Math.abs(myPositionFix) - 0.5f) / 0.5f);
            } else if (myPositionFix <= 0) { // (-0.5,0]
                translate = translate;
            } else if (myPositionFix >= 0.5) { // [0.5,inf)
                translate = translate - pageMargin * (Math.abs(Math.abs(myPositionFix) - 0.5f) / 0.5f);
            } else { // (0，0.5)
                translate = translate;
            }
            page.setTranslationX(translate);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else { //最右边的界限
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setTranslationX(-maxTranslate - pageMargin);
        }
    }
}
