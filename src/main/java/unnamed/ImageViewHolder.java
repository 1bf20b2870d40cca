/*
 * RecyclerView holder whose item view must itself be an ImageView; the constructor casts it, so
 * any other view throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class ImageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
        imageView = (ImageView) view;
    }
}
