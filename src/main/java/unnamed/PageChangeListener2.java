/*
 * Re-declares ViewPager's three page-change callbacks: scroll progress, page selection and scroll
 * state changes.
 */
package unnamed;

public interface PageChangeListener2 extends androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
