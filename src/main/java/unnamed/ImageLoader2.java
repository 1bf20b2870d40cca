package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL into an ImageView through Glide. An empty URL clears the view.
 */
public final class ImageLoader2 {
    private ImageLoader2() {
    }

    public static void load(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Same as load, but keeps the image's aspect by cropping it to the view.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
