/*
 * A SurfaceView that draws an adapter's bitmap behind a full-width, vertically centred crop frame,
 * lets pinch gestures rescale it, and saves the framed part of the bitmap as a JPEG file. Drawing
 * runs on a thread created in surfaceCreated. That thread sleeps on its own monitor until
 * wakeRenderThread sets readyToDraw, then draws a single frame. Touch handling, surfaceChanged and
 * setAdapter change the scale, size or adapter and then wake the thread. The frame height is the
 * adapter's ratio times the view width, computed lazily and cached.
 */
package com.lanrovan.android.loginregistersdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanrovan.android.loginregistersdk.R;

import unnamed.CropAdapter;
import unnamed.CropImageAdapter;
import unnamed.CropRenderer;
import unnamed.ImageFontUtils;
import unnamed.ScrollController;

public class CropGallery extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * Render loop flag; surfaceDestroyed clears it so the thread exits after its current frame.
     */
    public boolean running = true;
    /**
     * Pending-frame request, read and written under the thread's monitor; run clears it before
     * each draw, so every wake yields at least one more frame.
     */
    public boolean readyToDraw = true;
    public SurfaceHolder holder = null;
    public Thread thread;

    public boolean dirty;

    public int width;
    public int height;

    /**
     * Cached crop frame height in pixels; stays 0 until an adapter and a non-zero width let
     * getFrameHeight compute a positive value.
     */
    public int frameHeight;
    /**
     * Scroll offsets in view pixels: drawFrame draws the image shifted by their negation, and
     * saveCrop adds them back to locate the frame inside the bitmap.
     */
    public int offsetY = 0;
    public int offsetX = 0;

    /**
     * Finger distance from the previous pinch move; 0 means no baseline yet. It is reset on up or
     * cancel.
     */
    public float lastSpacing = 0.0F;

    public int touchMode;
    private static final int TOUCH_MODE_NONE = 0;
    private static final int TOUCH_MODE_DRAG = 1;
    private static final int TOUCH_MODE_PINCH = 2;
    /**
     * Set once a second pointer lifts; further moves are swallowed until the gesture ends, so the
     * remaining finger does not scroll.
     */
    private static final int TOUCH_MODE_PINCH_UP = 3;

    public CropAdapter adapter;

    public final ScrollController gestureHelper;
    public final CropRenderer renderer;

    public final Paint bgPaint = new Paint();
    public final Paint maskPaint;
    public final Paint borderPaint;

    /**
     * Horizontal band covering the full width and frameHeight tall, centred vertically; its border
     * is drawn and the areas above and below are masked.
     */
    public Rect cropRect;

    public int reservedSize;
    public int reservedRange;


    public CropGallery(Context context) {
        this(context, null);
    }

    public CropGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setColor(Color.BLACK);

        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setStrokeWidth(2.0F);

        this.maskPaint = new Paint();
        this.maskPaint.setAntiAlias(true);
        this.maskPaint.setStyle(Paint.Style.FILL);
        this.maskPaint.setColor(context.getResources().getColor(R.color.lr_crop_gallery_bg));

        this.renderer = new CropRenderer(this);
        this.holder = getHolder();
        this.holder.addCallback(this);
        this.setFocusable(true);
        this.gestureHelper = new ScrollController(this, context);
    }

    /**
     * Example: height 1000 and frame height 600 give top 200 and bottom 800. Because bottom is
     * mirrored from the top, an odd gap (height 1001) gives a band one pixel taller than the frame
     * height.
     */
    public final void updateCropRect() {
        if (this.cropRect == null)
            this.cropRect = new Rect();
        this.cropRect.left = 0;
        this.cropRect.top = (this.height - getFrameHeight()) / 2;
        this.cropRect.bottom = this.height - this.cropRect.top;
        this.cropRect.right = this.width;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event == null)
            return false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = TOUCH_MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = TOUCH_MODE_PINCH;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = TOUCH_MODE_PINCH_UP;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Keeps scrolling parents from taking over the gesture once the finger moves
                // inside the crop view.
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                if (touchMode == TOUCH_MODE_PINCH) {
                    float f1 = event.getX(0) - event.getX(1);
                    float f2 = event.getY(0) - event.getY(1);
                    float spacing = (float) Math.sqrt(f1 * f1 + f2 * f2);
                    // The first move after a second finger lands only records the baseline
                    // distance. Moves where either axis difference is exactly zero are not applied
                    // either.
                    if (lastSpacing != 0.0F && spacing != 0.0F && f1 != 0.0F && f2 != 0.0F) {
                        float scale = spacing - lastSpacing;
                        // The scale grows by twice the change in finger distance divided by the
                        // view diagonal. On a 1080×1920 view the diagonal is about 2203, so
                        // spreading the fingers by 110 px adds about 0.0999.
                        renderer.scale = (float) ((double) renderer.scale + 2.0D * ((double) scale / Math.sqrt(this.width * this.width + this.height * this.height)));
                        float s = renderer.scale;
                        // A pinch result of exactly 0 or exactly 1 is nudged up by 0.001.
                        if (s == 0.0F || s == 1.0F)
                            renderer.scale = (float) ((double) s + 0.001D);

                        renderer.updateBounds();
                        wakeRenderThread();
                    }
                    lastSpacing = spacing;
                    return true;
                } else if (touchMode == TOUCH_MODE_PINCH_UP)
                    return true;

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = TOUCH_MODE_NONE;
                lastSpacing = 0.0F;
                break;
            default:
                return false;
        }
        // scrolling is only handled once an adapter is set
        if (gestureHelper.gallery.adapter != null) {
            // The gesture detector gets the first chance at the event; if it consumes it, nothing
            // else runs.
            if (gestureHelper.gestureDetector.onTouchEvent(event)) return true;
            int action = event.getAction();
            // Raw action values are compared here, so multi-pointer actions count as neither down
            // nor move. An ACTION_UP runs the controller's adjustment when needsAdjust reports
            // one; any other action except up is consumed.
            if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
                if (event.getAction() != MotionEvent.ACTION_UP) return true;
                if (gestureHelper.needsAdjust()) {
                    gestureHelper.adjust();
                    return true;
                }
            }
        }
        // After up or cancel the mode is NONE, so those events (and events with no adapter set) go
        // to the default SurfaceView handling.
        if (touchMode != TOUCH_MODE_DRAG) return super.onTouchEvent(event);
        return true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surface, int format, int width, int height) {
        // Size is stored first because updateCropRect, and the crop frame height through
        // getFrameHeight, read width and height.
        this.width = width;
        this.height = height;
        this.renderer.updateBounds();
        this.updateCropRect();
        this.wakeRenderThread();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        this.readyToDraw = true;
        this.running = true;
        // Each surface creation starts a fresh render thread, and the flags reset above make it
        // draw its first frame immediately.
        this.thread = new Thread(this);
        this.thread.start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        this.running = false;
        // The notify wakes a thread blocked in wait, so it sees running as false and leaves its
        // loop instead of sleeping forever.
        synchronized (this.thread) {
            this.readyToDraw = true;
            this.thread.notifyAll();
        }
        // Wait for the render thread to finish before the surface is released.
        boolean retry = true;
        while (retry) {
            try {
                this.thread.join();
                retry = false;
            } catch (InterruptedException ex) {

            }
        }
    }

    @Override
    public final void run() {
        while (this.running) {
            synchronized (this.thread) {
                if (!this.readyToDraw)
                    try {
                        this.thread.wait();
                    } catch (Exception ex) {

                    }
                this.readyToDraw = false;
            }
            // running is checked again after waking so that a shutdown signal never leads to a
            // draw on a surface being released.
            if (this.running)
                this.drawFrame();
            else
                break;
        }
    }

    public static int frameHeightOf(CropGallery cropGallery) {
        return cropGallery.getFrameHeight();
    }

    /**
     * Example: ratio 0.75 and width 1080 give 810. A result of 0 is not cached as final, so it is
     * recomputed on later calls.
     */
    private int getFrameHeight() {
        if (this.frameHeight <= 0 && this.adapter != null) {
            this.frameHeight = (int) (((CropImageAdapter) this.adapter).ratio * this.width);
        }

        return this.frameHeight;
    }

    /**
     * Synchronized on this, like the block in setAdapter, so the adapter and originImage cannot be
     * swapped halfway through a frame. Drawing order is background, shifted image, frame border,
     * then the two masks. With no adapter, only the border is drawn over the black background.
     */
    public final synchronized void drawFrame() {
        Canvas canvas = this.holder.lockCanvas();
        if (this.holder == null || canvas == null) return;

        if (this.cropRect == null) {
            this.updateCropRect();
        }

        canvas.drawRect(0.0F, 0.0F, this.width, this.height, this.bgPaint);
        if (this.adapter == null) {
            canvas.drawRect(this.cropRect, this.borderPaint);
            this.holder.unlockCanvasAndPost(canvas);
            return;
        }

        // The first frame after setAdapter takes the adapter's bitmap and restarts at scale 1.
        if (renderer.originImage == null) {
            renderer.originImage = ((CropImageAdapter) this.adapter).bitmap;
            renderer.scale = 1.0F;
            renderer.updateBounds();
        }
        if (renderer.originImage != null) {
            CropGallery gallery = renderer.gallery;
            int dx = -gallery.offsetX;
            int dy = -gallery.offsetY;
            Rect dst = new Rect(renderer.bounds);
            // Restoring to the saved count undoes the translate, so the border and masks below are
            // drawn in unshifted view coordinates.
            int saveCount = canvas.getSaveCount();
            canvas.save();
            if (dx != 0 || dy != 0) {
                canvas.translate(dx, dy);
            }
            canvas.drawBitmap(renderer.originImage, null, dst, gallery.bgPaint);
            canvas.restoreToCount(saveCount);
        }

        canvas.drawRect(this.cropRect, this.borderPaint);
        // The masks cover the strips above the frame top and below its bottom, across the frame's
        // width.
        canvas.drawRect((float) this.cropRect.left, 0.0F, (float) this.cropRect.right, (float) this.cropRect.top, this.maskPaint);
        canvas.drawRect((float) this.cropRect.left, (float) this.cropRect.bottom, (float) this.cropRect.right, (float) this.height, this.maskPaint);

        this.holder.unlockCanvasAndPost(canvas);
    }

    /**
     * Maps the on-screen crop frame into bitmap pixels through the ratio of bitmap size to
     * renderer bounds. originImage must already be loaded by a frame. Example: a 2000×1500 bitmap
     * in bounds (0,0,1000,750), with view height 1200, frame height 300 and offsetY 0, gives t =
     * 450×2 = 900 and h = 300×2 = 600.
     */
    public final void saveCrop(String tempPath) {

        Bitmap originImage = this.renderer.originImage;
        int bitmapHeight = originImage.getHeight();
        int bitmapWidth = originImage.getWidth();

        int l, t, w, h;
        {//compute crop image offset
            l = (offsetX - renderer.bounds.left) * bitmapWidth / (renderer.bounds.right - renderer.bounds.left);
            t = (this.height - this.getFrameHeight()) / 2;
            t = (t - renderer.bounds.top + this.offsetY) * bitmapHeight / (renderer.bounds.bottom - renderer.bounds.top);
            w = this.width * bitmapWidth / (renderer.bounds.right - renderer.bounds.left);
            h = this.getFrameHeight() * bitmapHeight / (renderer.bounds.bottom - renderer.bounds.top);
            if (l < 0) l = 0;
            if (t < 0) t = 0;

            // Negative origins are clamped to 0. If the region would run past the bitmap's right
            // or bottom edge, that origin is reset to 0 rather than shifted inward.
            if (l + Math.min(w, bitmapWidth) > bitmapWidth) l = 0;
            if (t + Math.min(h, bitmapHeight) > bitmapHeight) t = 0;
        }

        //crop the image
        Bitmap croppedImage = Bitmap.createBitmap(originImage, l, t,
                Math.min(w, bitmapWidth),
                Math.min(h, bitmapHeight), null, false);

        ImageFontUtils.compressToFile(croppedImage, tempPath, Bitmap.CompressFormat.JPEG, 200 * 1024);
    }

    /**
     * Does nothing before the first surfaceCreated. The flag is set under the same monitor run
     * checks, so a request made just before the thread waits is not lost.
     */
    public final void wakeRenderThread() {
        if (this.thread == null) return;
        synchronized (this.thread) {
            this.readyToDraw = true;
            this.thread.notifyAll();
        }
    }

    public void setAdapter(CropAdapter cropAdapter) {
        synchronized (this) {
            this.adapter = cropAdapter;
            // A new adapter starts unscrolled, and its bitmap is taken on the next frame.
            this.offsetX = this.offsetY = 0;
            this.renderer.originImage = null;
            // The band is recomputed with the current size; frameHeight is only recalculated from
            // the new adapter while it is still 0 or less.
            this.updateCropRect();
        }
        this.wakeRenderThread();
    }


}
