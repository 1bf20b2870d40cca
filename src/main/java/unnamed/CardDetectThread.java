/*
 * Runs card detection on a background thread: it takes camera preview frames from the activity's
 * queue, rotates each to the display orientation, runs the native detector inside the activity's
 * guide rectangle and reports the outcome on the UI thread. The frame size, the last rotated frame
 * and the detection result are written into fields of the activity, so this thread and the UI code
 * share that state. A success or a timeout clears the activity's detecting flag; after that,
 * queued frames are still taken but dropped until the flag is set again.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Surface;

import com.megvii.megcard.demo.activity.MegCardDetectActivity;
import com.megvii.sdk.jni.MegCardDetect;

/**
 * 识别线程
 */
public final class CardDetectThread extends Thread {
    public final MegCardDetectActivity activity;

    public boolean stopRequested = false;

    public CardDetectThread(MegCardDetectActivity activity) {
        this.activity = activity;
    }

    /**
     * Looks for a card inside rect of one upright frame. Without an open detector handle (no
     * licence) or before the guide area is known, nothing is found (status 0).
     */
    private static DetectResult detect(CardDetectConfigurator detector, byte[] data, int width, int height, Rect rect) {
        if (detector.handleHolder.handle == 0 || rect == null) {
            return new DetectResult(0, (byte) 0);
        }
        int status = MegCardDetect.doDetect(detector.handleHolder.handle, data, width, height, width, rect.left, rect.top, rect.width(), rect.height());
        DetectResult result = new DetectResult(status, (byte) 0);
        // Status 1 means a whole card was found in the guide area.
        if (status == 1) {
            result.cardInfo = new Detail();
            // The rect is copied, so a later change to the activity's detectRect does not move the
            // stored card rectangle.
            result.cardInfo.cardRect = new Rect(rect);
            result.croppedImage = MegCardDetect.getJpgImage(data, null);
        }
        return result;
    }

    @Override
    public final void run() {
        try {
            // The loop continues while stopRequested is false; setting it true stops the thread only
            // after the current iteration finishes.
            while (!stopRequested) {
                boolean takeSuccess;
                // 未在检测时，不会再去消费数据
                final byte[] imageData = activity.frameQueue.take();
                // Frames that arrive while detection is off are still taken and then dropped,
                // which keeps the queue from holding stale frames.
                if (imageData == null || !activity.isDetecting) {
                    continue;
                }
                // 对拿到的数据进行处理,SDK生成bitmap时候需要根据处理屏幕旋转的角度
                activity.frameCount = activity.cameraManager.previewWidth;
                activity.cardIndex = activity.cameraManager.previewHeight;
                int rotation = DetectionSettings.getDisplayOrientation(activity);
                // Rotation uses the unswapped preview size: for a 1280x720 preview shown upright,
                // frameCount is 1280 and cardIndex is 720 here, and the block below swaps them to
                // 720 and 1280 for the rotated buffer.
                activity.lastFrame = FinanceUtils.rotateYuv(activity.frameCount, activity.cardIndex, imageData, rotation);
                // 由于处理屏幕旋转角度带来的宽高调整
                if (activity.isVertical || activity.isRotated || activity.isMultiWindow) {
                    // 宽高倒置
                    activity.frameCount = activity.cameraManager.previewHeight;
                    activity.cardIndex = activity.cameraManager.previewWidth;
                }
                // 送去识别
                if (activity.previewOrientation == Surface.ROTATION_90) {
                    // The result goes into overlayHolder or viewHolder depending on preview
                    // orientation, and the log and failure branch below read back the same holder.
                    activity.overlayHolder = detect(ExecutorHolder.EXECUTOR, activity.lastFrame, activity.frameCount, activity.cardIndex, activity.detectRect);
                    takeSuccess = activity.overlayHolder.cardInfo != null && activity.overlayHolder.status == 1;
                } else {
                    activity.viewHolder = detect(ExecutorHolder.EXECUTOR, activity.lastFrame, activity.frameCount, activity.cardIndex, activity.detectRect);
                    takeSuccess = activity.viewHolder.cardInfo != null && activity.viewHolder.status == 1;
                }
                android.util.Log.d("MegCardDetect", "status " + (activity.previewOrientation == Surface.ROTATION_90 ? activity.overlayHolder.status : activity.viewHolder.status));
                // 更新状态
                if (takeSuccess) {
                    // Detection is switched off before the UI dispatch, so frames queued in the
                    // meantime are dropped instead of producing a second success.
                    activity.isDetecting = false;
                    activity.runOnUiThread(new DispatchRunnable(this, 24));
                } else {
                    int status = activity.previewOrientation == Surface.ROTATION_90 ? activity.overlayHolder.status : activity.viewHolder.status;
                    long now = System.currentTimeMillis();
                    // Detection keeps going only while less than 60 s have passed since startTime
                    // and lastDetectTime is below 10000; otherwise it stops and the retry runnable
                    // is posted to the main handler.
                    if ((now - activity.startTime < 60000L && activity.lastDetectTime < 10000L)) {
                        // Status feedback for a failed frame is sent at most once per 3 s measured
                        // from lastFrameTime.
                        if (System.currentTimeMillis() - activity.lastFrameTime >= 3000L) {
                            activity.runOnUiThread(new DeferredTask(status, 1, this));
                        }
                    } else {
                        activity.isDetecting = false;
                        activity.mainHandler.post(activity.retryRunnable);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
