package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.quarevan.financial.activity.SingleImageAdActivity;

/**
 * Image target that puts a loaded ad bitmap into both views and switches to the skip layout when
 * loading fails.
 */
public final class AdImageTarget extends ImageTarget {
    public final BitmapProvider holder;
    public final ImageView imageView;

    @Override
    public final void onLoadFailed(Exception obj, Drawable drawable) {
        // holder.owner must be a SingleImageAdActivity, or this cast throws.
        SingleImageAdActivity singleImageAdActivity = (SingleImageAdActivity) this.holder.owner;
        // Hides the ad image (GONE) and shows the skip layout (VISIBLE), so the user can still
        // leave the screen.
        singleImageAdActivity.adImage.setVisibility(8);
        singleImageAdActivity.skipLayout.setVisibility(0);
    }

    @Override
    public final void onResourceReady(Object obj, ResourceAnimation animation) {
        Bitmap bitmap = (Bitmap) obj;
        // The bitmap goes to the passed view and to the activity's ad image, which may be two
        // different views.
        this.imageView.setImageBitmap(bitmap);
        ((SingleImageAdActivity) this.holder.owner).adImage.setImageBitmap(bitmap);
    }

    @Override
    public final void setValue(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
    }

    public AdImageTarget(ImageView imageView, BitmapProvider holder, ImageView imageView2) {
        super(imageView, 0);
        this.holder = holder;
        this.imageView = imageView2;
    }

    @Override
    public final void setBitmap(Bitmap bitmap) {
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
