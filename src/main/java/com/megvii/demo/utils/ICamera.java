/*
 * Wraps one android.hardware.Camera for a preview screen. openCamera must run first: it records
 * the screen size, opens the camera, picks a preview size through chooseBestPreviewSize, turns on
 * continuous-video focus when offered and sets the display orientation from getDisplayOrientation.
 * getPreviewLayoutParams then sizes the preview view from the stored preview and screen sizes,
 * setPreviewCallback and startPreview attach output, and releaseCamera stops and frees the camera.
 * The useLowResolution flag picks 640x480 instead of 1280x720 as the preferred size and changes
 * how the layout is scaled.
 */
package com.megvii.demo.utils;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ICamera{

    private int screenWidth;
    private int screenHeight;
    /**
     * No method changes this id, so openCamera and getDisplayOrientation both work on the back
     * camera.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Set by openCamera and cleared by releaseCamera; the other methods check it for null before
     * using it.
     */
    public Camera camera;
    public int previewWidth;
    public int previewHeight;
    private boolean useLowResolution = false;

    public ICamera(boolean lowResolution){
        useLowResolution = lowResolution;
    }

    public Camera openCamera(Activity act_){
        try {
            Activity act = act_;
            WindowManager wm = act.getWindowManager();
            // The display size read here is reused later by getPreviewLayoutParams, so it reflects
            // the orientation at open time.
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();

            // 如果你的设备有多个摄像头 ，设置成 CAMERA_FACING_FRONT 就可以使用前置摄像头
            camera = Camera.open(cameraId);

            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // This one Parameters object gathers every change, and the changes only take effect at
            // setParameters below.
            Camera.Parameters parameters = camera.getParameters();

            // Screen width and height give the target aspect ratio used only when the preferred
            // fixed size is not supported.
            Camera.Size size = chooseBestPreviewSize(camera.getParameters(), screenWidth, screenHeight);
            previewWidth = size.width;
            previewHeight = size.height;
            parameters.setPreviewSize(previewWidth, previewHeight);

            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            camera.setDisplayOrientation(getDisplayOrientation(act));

            // If the device rejects a value, setParameters throws and openCamera returns null, but
            // the camera field still holds the opened camera, so releaseCamera still frees it.
            camera.setParameters(parameters);
            return camera;
        }catch (Exception e){
            return null;
        }
    }

    public void autoFocus(){
        try {
            if(null != camera){
                Camera.Parameters parameters = camera.getParameters();
                // "auto" is the value of Camera.Parameters.FOCUS_MODE_AUTO; cancelAutoFocus stops
                // any focus pass already running before the new parameters are applied, and
                // autoFocus(null) starts one pass with no callback.
                if(parameters.getSupportedFocusModes().contains("auto")){
                    parameters.setFocusMode("auto");
                    camera.cancelAutoFocus();
                    parameters.setFocusMode("auto");
                    camera.setParameters(parameters);
                    camera.autoFocus(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the preview size from openCamera; a preview height of 0 makes the ratio NaN. In normal
     * resolution the height fills the screen: a 1280x720 preview on a 1080x1920 screen gives a
     * ratio of 1.78, a height of 1920 and a width of about 1080.
     */
    public RelativeLayout.LayoutParams getPreviewLayoutParams(Activity act) {
        float wh_ratio = previewWidth * 1.0f / previewHeight;
        RelativeLayout.LayoutParams params = null;
        int layout_width = screenWidth;
        // Low-resolution path: width fills the screen and height follows the ratio, so a 640x480
        // preview on a 1080-wide screen gives a ratio of 1.33 and a height of 1440.
        int layout_height = (int) (layout_width * 1.0f * wh_ratio);

        Log.w("layoutParam:","screenWidth = " + screenWidth);
        Log.w("layoutParam:","layout_width = " + layout_width);
        Log.w("layoutParam:","layout_height = " + layout_height);

        // 等比拉伸率*窗口宽度和预览帧*高
        if(!useLowResolution){
            layout_height = screenHeight;
            layout_width = (int) (layout_height * 1.0f / wh_ratio);

            Log.w("layoutParam:","layout_height = " + layout_height);
            Log.w("layoutParam:","layout_width = " + layout_width);

        }
        params = new RelativeLayout.LayoutParams(layout_width, layout_height);
        return params;
    }

    public void setPreviewCallback(Camera.PreviewCallback previewCallback){
        try {
            if(null != camera){
                camera.setPreviewCallback(previewCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The texture must be attached before startPreview; an error in either step is printed and the
     * preview just does not start.
     */
    public void startPreview(SurfaceTexture surfaceTexture){
        try {
            if(null != camera){
                try {
                    camera.setPreviewTexture(surfaceTexture);
                    camera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the preview before dropping the callback and releasing; nulling the field makes
     * repeated calls do nothing.
     */
    public void releaseCamera(){
        try {
            if(null != camera){
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the exact preferred size when supported (640x480 in low mode, 1280x720 otherwise).
     * Otherwise it sorts the supported list in place and returns the first entry, and an empty
     * list makes get(0) throw, which openCamera catches.
     */
    public Camera.Size chooseBestPreviewSize(Camera.Parameters cameraParams, final int w, final int h){
        List<Camera.Size> sizes = cameraParams.getSupportedPreviewSizes();
        if(useLowResolution){
            for(Camera.Size size:sizes){
                if(size.width == 640 && size.height == 480){
                    return size;
                }
            }
        }else{
          for (Camera.Size size : sizes) {
            if (size.width == 1280 && size.height == 720) {
              return size;
            }
          }
        }
        Collections.sort(sizes, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByRatio((Camera.Size)lhs, (Camera.Size)rhs);
            }

            // Closest aspect ratio to w/h first; on equal ratio, the wider size first
            public int compareByRatio(Camera.Size lhs, Camera.Size rhs) {
                float lRatio = Math.abs(lhs.width/(float)lhs.height - w/(float)h);
                float rRatio = Math.abs(rhs.width/(float)rhs.height - w/(float)h);
                // The ratio gap is taken in thousandths and shifted into the high bits, so a
                // smaller gap always wins and width only breaks ties. For example, a target of
                // 1080/1920 = 0.5625 against 1920x1080 (1.778) gives a gap of 1215 and a key of
                // 1215 << 16 minus 1920 = 79624320. Gaps that differ by less than a thousandth
                // count as equal.
                int lPos = ((int)(lRatio*1000) << 16) - lhs.width;
                int rPos = ((int)(rRatio*1000) << 16) - rhs.width;

                return lPos - rPos;
            }
        });
        return sizes.get(0);
    }

    /**
     * For the back camera, the sensor orientation minus the display rotation: sensor 90 at
     * ROTATION_0 gives (90 - 0 + 360) % 360 = 90. For the front camera, the sum is mirrored:
     * sensor 270 at ROTATION_0 gives 270, then (360 - 270) % 360 = 90.
     */
    public int getDisplayOrientation(Activity act) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = act.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        int result = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }
}
