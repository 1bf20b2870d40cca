/*
 * Provides a view outline for one of three image-view shapes, chosen by the action code. Codes 0
 * and 1 cast the target to ImageFilterButton and give a rounded rectangle. Any other code casts it
 * to CircleImageView. The cast happens on each call, so the code must match the target's real
 * class or a ClassCastException is thrown.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final int action;
    public final ImageView target;

    public ShapeOutlineProvider(ImageView target, int action) {
        super();
        this.action = action;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int action = this.action;
        switch(action) {
            case 0: {
                int width = ((ImageFilterButton)this.target).getWidth();
                int height = ((ImageFilterButton)this.target).getHeight();
                // The radius is half the shorter side scaled by mRoundPercent. For example, 100×60
                // with a percent of 1.0 gives 30, a pill shape.
                OutlineShapes.setRoundRect(outline, width, height, (float)Math.min(width, height) * ((ImageFilterButton)this.target).mRoundPercent / 2.0F);
                break;
            }
            case 1:
                // Code 1 uses the absolute pixel radius stored in mRound.
                OutlineShapes.setRoundRect(outline, ((ImageFilterButton)this.target).getWidth(), ((ImageFilterButton)this.target).getHeight(), ((ImageFilterButton)this.target).mRound);
                break;
            default:
                // When circular transformation is turned off, the outline falls back to the view's
                // background outline.
                if (((CircleImageView)this.target).mDisableCircularTransformation) {
                    OutlineCompat.getBackgroundOutline(view, outline);
                } else {
                    Rect rect = new Rect();
                    ((CircleImageView)this.target).mBorderRect.roundOut(rect);
                    outline.setRoundRect(rect, (float)rect.width() / 2.0F);
                }

        }

    }
}
