/*
 * Steps the strip's field a one page back when direction is 0 and one page forward for any other
 * value.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.PagerTabStrip;

public final class PagerNavClickListener implements View.OnClickListener {
    public final int direction;
    public final PagerTabStrip tabStrip;

    public PagerNavClickListener(PagerTabStrip tabStrip, int direction) {
        this.direction = direction;
        this.tabStrip = tabStrip;
    }

    @Override
    public void onClick(View view) {
        switch (direction) {
            case 0:
                // No range check is made here, so on the first page this passes -1.
                tabStrip.a.setCurrentItem((tabStrip.a.getCurrentItem() - 1));
                break;
            default:
                tabStrip.a.setCurrentItem((tabStrip.a.getCurrentItem() + 1));
                break;
        }
    }
}
