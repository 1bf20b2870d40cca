/*
 * Base page-change listener that gives scroll-state and scroll-progress callbacks empty bodies,
 * leaving the rest of PageChangeListener2 to subclasses.
 */
package unnamed;

public abstract class PageScrollAdapter implements PageChangeListener2 {
    @Override // PageChangeListener2
    public void onPageScrollStateChanged(int state) {
    }

    @Override // PageChangeListener2
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
