/*
 * Handles double taps and single taps for a zoomable image. A double tap steps the scale through
 * medium, maximum and minimum, centred on the tap point and animated. A single tap inside the
 * displayed image finishes the PicExhibition screen reached through the attacher's tap listener.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrovan.lib.imagepicker.exhibition.PicExhibition;

public final class ImageTapListener implements GestureDetector.OnDoubleTapListener {
    public final ZoomAttacher photoView;

    public ImageTapListener(ZoomAttacher ImageView) {
        photoView = ImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        if (photoView == null) {
            return false;
        }
        try {
            float scale = photoView.getScale();
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // Example with minimum 1, medium 1.75 and maximum 3: scale 1 goes to 1.75, scale 2
            // goes to 3, and scale 3 returns to 1.
            if (scale < photoView.mediumScale) {
                photoView.setScale(photoView.mediumScale, x, y, true);
            } else if (scale >= photoView.mediumScale && scale < photoView.maximumScale) {
                photoView.setScale(photoView.maximumScale, x, y, true);
            } else {
                photoView.setScale(photoView.minimumScale, x, y, true);
            }
        } catch (Exception e) {
            // a failed zoom still counts as handled
        }
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (photoView == null) {
            return false;
        }
        ZoomAttacher photoViewAttacher = this.photoView;
        if (photoViewAttacher.getImageView() == null) {
            return false;
        }
        // Without a tap listener, or when the tap falls outside the image's displayed rectangle,
        // the tap is left unhandled and false is returned.
        if (photoViewAttacher.photoTapListener != null) {
            photoViewAttacher.checkMatrixBounds();
            RectF c = photoViewAttacher.getDisplayRect(photoViewAttacher.displayMatrix);
            if (c == null) {
                return false;
            }
            if (c.contains(motionEvent.getX(), motionEvent.getY())) {
                c.width();
                c.height();
                ((PicExhibition) ((ImagePagerAdapter) ((MultiTypeHandler) photoViewAttacher.photoTapListener).target).pagerListener.target).finish();
                return true;
            }
        }
        return false;
    }
}
