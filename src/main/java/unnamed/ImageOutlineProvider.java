/*
 * Supplies a rounded-rectangle outline sized from the ImageFilterView it holds, not from the view
 * passed to getOutline. Mode 0 derives the radius from mRoundPercent; any other mode uses mRound
 * directly.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ImageOutlineProvider extends ViewOutlineProvider {
    public final int mode;
    public final ImageFilterView view;

    public ImageOutlineProvider(ImageFilterView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        switch (mode) {
            case 0:
                int w = this.view.getWidth();
                int h = this.view.getHeight();
                float m = Math.min(w, h);
                // Radius is a share of half the shorter side; e.g. 200x100 with mRoundPercent 0.5
                // gives 100 * 0.5 / 2 = 25.
                float r = m * this.view.mRoundPercent / 2.0F;
                OutlineHelper.setRoundRect(outline, w, h, r);
                return;
            default:
                OutlineHelper.setRoundRect(outline, this.view.getWidth(), this.view.getHeight(), this.view.mRound);
        }
    }
}
