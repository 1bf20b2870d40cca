/*
 * Error action for media pickers that shows a short toast through the application context. Kinds 0
 * to 4 show the camera-failed text, kind 5 shows the gallery-video text, and every other kind
 * shows the gallery text.
 */
package unnamed;

import android.app.Application;
import android.widget.Toast;

import com.android.lanrovan.webview.R;
import rx.functions.Action1;

public final class CameraErrorToast implements Action1 {

    public final Application application;
    public final int kind;

    public CameraErrorToast(Application application, int kind) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public final void call(Object error) {
        // A value that is not a Throwable throws ClassCastException here, while null passes the
        // cast.
        Throwable throwable = (Throwable) error;
        switch (this.kind) {
            case 0:
                // Kinds 0 through 4 share this message, so changing one of them alone means
                // splitting these identical branches.
                Toast.makeText(this.application, R.string.webv_open_camera_failed, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(this.application, R.string.webv_open_camera_failed, Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Toast.makeText(this.application, R.string.webv_open_camera_failed, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                Toast.makeText(this.application, R.string.webv_open_camera_failed, Toast.LENGTH_SHORT).show();
                return;
            case 4:
                Toast.makeText(this.application, R.string.webv_open_camera_failed, Toast.LENGTH_SHORT).show();
                return;
            case 5:
                Toast.makeText(this.application, R.string.webv_open_gallery_video_failed, Toast.LENGTH_SHORT).show();
                return;
            // This branch covers kind 6 and any value outside 0 to 5, negatives included.
            default:
                Toast.makeText(this.application, R.string.webv_open_gallery_failed, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
