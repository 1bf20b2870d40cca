// Stand-in for PhotoDraweeView (library not served): a drawee view that reports single taps and
// keeps the size of the image set; no zooming.
package me.relex.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    public boolean mEnableDraweeMatrix = true;
    private OnPhotoTapListener photoTapListener;
    private int imageWidth;
    private int imageHeight;
    private final GestureDetector detector;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null || getWidth() == 0 || getHeight() == 0) {
                    return false;
                }
                photoTapListener.onPhotoTap(PhotoDraweeView.this, e.getX() / getWidth(), e.getY() / getHeight());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /** Records the size of the image now shown. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        this.imageWidth = imageInfoWidth;
        this.imageHeight = imageInfoHeight;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
