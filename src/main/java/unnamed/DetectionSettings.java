package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.hardware.Camera;
import android.widget.RelativeLayout;

import com.megvii.demo.utils.ICamera;

/**
 * The card screen's back camera: the open camera, the chosen preview size and the screen width the
 * preview is laid out against. Size choice, focus and orientation follow the demo's ICamera.
 */
public final class DetectionSettings {
    public final boolean isVertical;
    public Camera camera;
    public int previewWidth;
    public int previewHeight;
    public int screenWidth;

    public DetectionSettings(boolean isVertical) {
        this.isVertical = isVertical;
    }

    /** Orientation of the back camera's image for the activity's current rotation. */
    public static int getDisplayOrientation(Activity activity) {
        return new ICamera(false).getDisplayOrientation(activity);
    }

    public Camera.Size getPreviewSize(Camera.Parameters parameters) {
        return new ICamera(false).chooseBestPreviewSize(parameters, screenWidth, Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    /** The screen width, and the height that keeps the preview's aspect ratio at that width. */
    public RelativeLayout.LayoutParams getLayoutParams() {
        float ratio = previewWidth * 1.0F / previewHeight;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * ratio));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    public void focus() {
        ICamera helper = new ICamera(false);
        helper.camera = camera;
        helper.autoFocus();
    }
}
