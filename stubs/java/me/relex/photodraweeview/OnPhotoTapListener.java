// Stand-in for PhotoDraweeView's tap listener (library not served): called members only.
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {
    /** x and y are the tap's position as fractions of the view's width and height. */
    void onPhotoTap(View view, float x, float y);
}
