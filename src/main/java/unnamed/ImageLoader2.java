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

    /**
     * Same as load, with the view's own context.
     */
    public static void load(String url, ImageView imageView) {
        load(imageView.getContext(), url, imageView);
    }

    /**
     * Loads at a fixed size; placeholder 0 means none.
     */
    public static void loadWithSize(String url, ImageView imageView, int placeholder, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        com.bumptech.glide.DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url)
                .override(width, height);
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        request.into(imageView);
    }

    /**
     * Shows placeholder while loading and error if the load fails or the URL is empty.
     */
    public static void loadWithPlaceholder(String url, ImageView imageView, int placeholder, int error) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(error);
            return;
        }
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * Same as loadImage, showing placeholder while loading and error if the load fails or the URL
     * is empty.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(error);
            return;
        }
        Glide.with(context).load(url).centerCrop().placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * Same as the five-argument loadImage, with the view's own context.
     */
    public static void loadImage(String url, ImageView imageView, int placeholder, int error) {
        loadImage(imageView.getContext(), url, imageView, placeholder, error);
    }
}
