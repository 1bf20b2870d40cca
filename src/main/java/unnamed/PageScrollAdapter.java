package unnamed;

/**
 * Empty scroll callbacks, so subclasses override only the listener methods they need.
 */
public abstract class PageScrollAdapter implements PageChangeListener2 {
    @Override // PageChangeListener2
    public void onPageScrollStateChanged(int i) {
    }

    @Override // PageChangeListener2
    public void onPageScrolled(int i, float f, int i2) {
    }
}
