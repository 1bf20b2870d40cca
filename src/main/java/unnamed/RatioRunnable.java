package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.megvii.megcard.demo.activity.MegCardDetectActivity;

/**
 * Runs once the preview is laid out: maps the guide frame from view pixels onto the camera frame
 * (ratio = preview width / height), giving the area the detector checks.
 */
public final class RatioRunnable implements Runnable {
    public final MegCardDetectActivity activity;
    public final float ratio;

    public RatioRunnable(MegCardDetectActivity activity, float ratio) {
        this.activity = activity;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        DetectionSettings settings = activity.cameraManager;
        // Frames are rotated upright before detection, which swaps width and height.
        boolean swapped = activity.isVertical || activity.isRotated || activity.isMultiWindow;
        int frameWidth = swapped ? settings.previewHeight : settings.previewWidth;
        int frameHeight = (int) (swapped ? frameWidth * ratio : frameWidth / ratio);
        View guide = activity.isVertical ? activity.guideView : activity.guideViewH;
        RectF frame = activity.isVertical ? activity.guideView.getScreenPosition() : activity.guideViewH.getScreenPosition();
        if (guide.getWidth() == 0 || guide.getHeight() == 0) {
            return;
        }
        float scaleX = frameWidth / (float) guide.getWidth();
        float scaleY = frameHeight / (float) guide.getHeight();
        activity.detectRect = new Rect((int) (frame.left * scaleX), (int) (frame.top * scaleY), (int) (frame.right * scaleX), (int) (frame.bottom * scaleY));
    }
}
