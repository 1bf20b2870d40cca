package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

/** Shows a loaded login captcha image in its view. */
public final class CaptchaImageTarget implements Response.Listener<Bitmap> {
    public final ImageView imageView;

    public CaptchaImageTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onResponse(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
