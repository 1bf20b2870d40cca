/*
 * Glide target for a single image ad: on success it puts the bitmap into both the stored view and
 * the ad activity's image, and on failure it hides that image and shows the skip layout instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quarevan.financial.activity.SingleImageAdActivity;

public final class AdImageTarget extends SimpleTarget<Bitmap> {
    public final LockConfig holder;
    public final ImageView imageView;

    @Override
    public final void onLoadFailed(Exception e, Drawable drawable) {
        // holder.target must be a SingleImageAdActivity, or this cast throws.
        SingleImageAdActivity singleImageAdActivity = (SingleImageAdActivity) this.holder.target;
        singleImageAdActivity.adImage.setVisibility(View.GONE);
        singleImageAdActivity.skipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        // Both views get the same bitmap instance, the stored one first and then the activity's
        // adImage.
        this.imageView.setImageBitmap(bitmap);
        ((SingleImageAdActivity) this.holder.target).adImage.setImageBitmap(bitmap);
    }

    /**
     * Only holder and the second ImageView are kept in fields.
     */
    public AdImageTarget(ImageView imageView, LockConfig holder, ImageView imageView2) {
        this.holder = holder;
        this.imageView = imageView2;
    }
}
