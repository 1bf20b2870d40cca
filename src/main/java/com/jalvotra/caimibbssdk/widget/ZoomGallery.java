package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Scroller;

/**
 * Image gallery that scrolls horizontally and can be zoomed in<br>
 * Whenever the user scrolls the gallery, it lays out the current, previous, and next images.
 * Upon selecting an image using <code>selectItem</code> the gallery calls the adapter to load
 * images for the current, and the bounding images (if any).
 * 
 */
public class ZoomGallery extends SurfaceView implements SurfaceHolder.Callback, Runnable {
  // used for smooth scrolling
  public static class MyScroller {

    // message code for the settle pass that snaps to the nearest image
    private final int flingMode;
    // steps the scroll animation
    Handler handler;
    final ZoomGallery gallery;
    int lastScrollX;
    // message code for the scroll animation
    private final int tapMode;
    private Context context;
    private GestureDetector gd;
    Scroller sc;

    public MyScroller(ZoomGallery g, Context ctx) {
    
      gallery = g;
      tapMode = 0;
      flingMode = 1;
      // create the handler
      handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
        
          // obtain the next position
          sc.computeScrollOffset();
          int curX = sc.getCurrX();
          // The scroller runs from 0 towards the distance, so offsetX moves by minus the distance
          // in total. For example, a flingDistance of -100 brings an offsetX of -100 back to 0.
          int dX = lastScrollX - curX;
          lastScrollX = curX;
          // see if we need to stop
          if (dX != 0) {
            // A pending move of more than one screen width is capped at one width, and the
            // animation stops on this step.
            if (gallery.flingDistance > gallery.width) {
              gallery.flingDistance = gallery.width;
              stopScroll();
            }
            else if (gallery.flingDistance < -gallery.width) {
              gallery.flingDistance = -gallery.width;
              stopScroll();
            }
          }
          // apply the change in x
          gallery.offsetX += dX;
          // check if the scroll has reached its end
          if (Math.abs(curX - sc.getFinalX()) < 1) {
            // stop now
            sc.getFinalX();
            sc.forceFinished(true);
          }
          // The same message code is re-posted until the scroller finishes, and the code decides
          // which step follows.
          if (!sc.isFinished()) {
            // check again
            handler.sendEmptyMessage(message.what);
          } else {
            // done scrolling, either
            // a) scroll animation finished, need to settle
            if (message.what == tapMode)
              settle();
            // b) settle pass finished, need to snap to image
            else
              snapToNearest();
          }
          // redraw
          if (dX != 0)
            gallery.requestRedraw();
        }

      };
      // create the gesture detector
      gd = new GestureDetector(ctx, new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        
          gallery.scrolling = true;
          gallery.offsetX += distanceX;
          if (gallery.currentFrame.zoomLevel > 1) {
            int top = gallery.currentFrame.bounds.top - gallery.offsetY;
            int bottom = gallery.currentFrame.bounds.bottom - gallery.offsetY;
            // The view only pans vertically while zoomed, and only while the frame's edge stays
            // beyond the screen edge. Because of this, the image never exposes a gap at the top or
            // bottom.
            if (distanceY < 0 && (top - distanceY < 0))
              gallery.offsetY += distanceY;
            else if (distanceY > 0 && (bottom - distanceY > gallery.height))
              gallery.offsetY += distanceY;
          }
          gallery.requestRedraw();
          return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        
          gallery.scrolling = true;
          // check where the user moved
          int offsetLeft = gallery.currentFrame.bounds.left - gallery.offsetX;
          int offsetRight = gallery.width - gallery.currentFrame.bounds.right + gallery.offsetX;
          if (offsetLeft > 0 && (offsetLeft < gallery.swipeThreshold || gallery.selectIndex <= 0))
            gallery.flingDistance = gallery.offsetX - gallery.currentFrame.bounds.left;
          else if (offsetRight > 0 && (offsetRight < gallery.swipeThreshold
              || gallery.selectIndex >= gallery.adapter.getCount() - 1))
            gallery.flingDistance = offsetRight;
          else if (offsetLeft >= gallery.swipeThreshold && gallery.selectIndex > 0)
            gallery.flingDistance = gallery.width - offsetLeft;
          else if (offsetRight >= gallery.swipeThreshold && gallery.selectIndex < gallery.adapter.getCount() - 1)
            gallery.flingDistance = offsetRight - gallery.width;
          else
            return false;
          settle();
          return true;
        }

      });
      // With long press on, GestureDetector stops reporting scrolls after a held finger, and a
      // slow drag would freeze.
      gd.setIsLongpressEnabled(false);
      sc = new Scroller(ctx);
      context = ctx;
    }

    // animate the scroll
    public void animateScroll(int distance, int time) {
    
      // reset
      sc.forceFinished(true);
      // The scroller starts from 0, so the delta base must be reset as well.
      lastScrollX = 0;
      // A time of 0 means the 400 ms default is used.
      sc.startScroll(0, 0, distance, 0, time != 0 ? time : 400);
      // post the run msg
      postMessage(tapMode);
      markScrollPending();
    }

    // stop scrolling now
    public void stopScroll() {
    
      sc.forceFinished(true);
    }

    /**
     * Touch handling
     */

    // handle a touch event
    public boolean handleTouch(MotionEvent event) {
    
      // make sure there are items to show
      if (gallery.adapter != null && gallery.adapter.getCount() > 0) {
        // give it to the touch listener
        if (gd.onTouchEvent(event))
          return true;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          break;
        case MotionEvent.ACTION_MOVE:
          break;
        case MotionEvent.ACTION_UP:
          // check where the user moved
          int offsetLeft = gallery.currentFrame.bounds.left - gallery.offsetX;
          int offsetRight = gallery.width - gallery.currentFrame.bounds.right + gallery.offsetX;
          if (offsetLeft > 0 && (offsetLeft < gallery.swipeThreshold || gallery.selectIndex <= 0))
            gallery.flingDistance = gallery.offsetX - gallery.currentFrame.bounds.left;
          else if (offsetRight > 0 && (offsetRight < gallery.swipeThreshold
              || gallery.selectIndex >= gallery.adapter.getCount() - 1))
            gallery.flingDistance = offsetRight;
          else if (offsetLeft >= gallery.swipeThreshold && gallery.selectIndex > 0)
            gallery.flingDistance = gallery.width - offsetLeft;
          else if (offsetRight >= gallery.swipeThreshold && gallery.selectIndex < gallery.adapter.getCount() - 1)
            gallery.flingDistance = offsetRight - gallery.width;
          else
            return false;
          settle();
          return true;
        default:
          return true;
        }
      }
      return false;
    }

    private void postMessage(int mode) {
    
      // run now
      cancelMessages();
      handler.sendEmptyMessage(mode);
    }

    private void cancelMessages() {
    
      handler.removeMessages(tapMode);
      handler.removeMessages(flingMode);
    }

    // animate toward the pending fling distance, then snap to the nearest image
    final void settle() {
    
      if (Math.abs(gallery.flingDistance) > 1)
        animateScroll(gallery.flingDistance, 0);
      // This replaces the tapMode message that animateScroll just posted. The same scroller is
      // then driven in flingMode, and its end calls snapToNearest instead of settle.
      postMessage(flingMode);
    }

    // mark that an animated scroll is in progress
    private void markScrollPending() {
    
      if (!gallery.flingPending) {
        gallery.flingPending = true;
      }
    }

    // scroll to center the nearest image after swipe gesture completes
    void snapToNearest() {
    
      // reset
      if (gallery.flingPending) {
        gallery.flingDistance = 0;
        gallery.flingPending = false;
      }
      // check where the user moved
      int offsetLeft = gallery.currentFrame.bounds.left - gallery.offsetX;
      int offsetRight = gallery.width - gallery.currentFrame.bounds.right + gallery.offsetX;

      if (offsetLeft > 0) {
        // The threshold is strict here, while the fling rules above use >=.
        if (offsetLeft > gallery.swipeThreshold && gallery.selectIndex > 0) {
          // swipe right to previous image
          gallery.applySelection(gallery.selectIndex - 1, true, false);
          gallery.offsetX = 0;
          gallery.offsetY = 0;
        } else
          gallery.offsetX = gallery.currentFrame.bounds.left;
      } else if (offsetRight > 0) {
        if (offsetRight > gallery.swipeThreshold && gallery.selectIndex < gallery.adapter.getCount() - 1) {
          // swipe left to next image
          gallery.applySelection(gallery.selectIndex + 1, true, false);
          gallery.offsetX = 0;
          gallery.offsetY = 0;
        }
      }
    }

  }

  /**
   * Utility class to manage an image frame
   * 
   */
  static class GalleryFrame {

    Bitmap bitmap;

    // Bounds represent the overall rectangular bounds of the frame
    Rect bounds;

    // Target represents the rectangular bounds of the actual visible image (if zoomed, it can be
    // out of the view)
    Rect target;

    // depending if this frame is the center, on the left or on the right of it
    private int position;

    final ZoomGallery gallery;

    int zoomLevel = 1;

    // construct a frame
    GalleryFrame(ZoomGallery parent, int pos, Bitmap bm) {
    
      gallery = parent;
      zoomLevel = 1;
      position = pos;
      bitmap = bm;
      bounds = new Rect();
      target = new Rect();
      layout();
    }

    GalleryFrame(ZoomGallery parent, int pos) {
    
      this(parent, pos, null);
      
    }

    // update the bitmap
    void setBitmap(Bitmap bm) {
    
      bitmap = bm;
      zoomLevel = 1;
      layout();
    }

    // zoom in by a factor of two
    boolean zoomIn() {
    
      // Only the centre frame zooms, in powers of two: 1, 2 and 4.
      if (position == 0) {
        // upper to max level is 4
        if (zoomLevel < 4) {
          zoomLevel = zoomLevel << 1;
          layout();
          return true;
        }
      }
      return false;
    }

    // zoom out by a factor of two
    boolean zoomOut() {
    
      if (position == 0) {
        // lower to min is 1
        if (zoomLevel > 1) {
          zoomLevel = zoomLevel >> 1;
          layout();
          return true;
        }
      }
      return false;
    }

    // Move the frame to fit the whole screen (or zoomLevel * the screen)
    void layout() {
    
      if (bitmap != null) {
        int w = gallery.width;
        int h = gallery.height;
        // compute the placement
        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();
        if (position == 0 && zoomLevel != 1) {
          // zooming in center is custom
          boolean isClip = ((zoomLevel * bmWidth) > w) || ((zoomLevel * bmHeight) > h);
          // A zoomed frame is at least the screen size and is centred, so its left and top go
          // negative once it overflows. For example, on a 1080x1920 view an 800x600 bitmap at zoom
          // 2 gives a 1600x1920 frame at left -260, top 0, and a target of (-260, 360, 1340,
          // 1560).
          int frameWidth = Math.max(zoomLevel * bmWidth, w);
          int frameHeight = Math.max(zoomLevel * bmHeight, h);
          int left = (w - frameWidth) >> 1;
          int top = (h - frameHeight) >> 1;
          bounds.set(left, top, left + frameWidth, top + frameHeight);
          // compute real target (in case it doesn't fit in the "looking view"), as
          // bm * zoomLevel
          int targetWidth = bmWidth * zoomLevel;
          int targetHeight = bmHeight * zoomLevel;
          computeTarget(targetWidth, targetHeight, frameWidth, frameHeight, isClip);
        }
        // otherwise fit the whole image inside the screen
        else {
          // When unzoomed, a bitmap that fits is drawn at native size and centred. Only an
          // oversized one is scaled down, keeping its aspect ratio.
          boolean isClip = (bmWidth > w || bmHeight > h);
          bounds.set(0, 0, w, h);
          computeTarget(bmWidth, bmHeight, w, h, isClip);
        }
      }
    }

    void computeTarget(int bmWidth, int bmHeight, int frameWidth, int frameHeight, boolean isClip) {
    
      int targetWidth = bmWidth;
      int targetHeight = bmHeight;
      if (isClip) {
        // clip to screen
        if (bmWidth * frameHeight > bmHeight * frameWidth) {
          // bm is too wide to fit the view, scale it to screen width
          targetWidth = frameWidth;
          // Integer division truncates. For example, 1600 * 1200 / 1600 gives exactly 1200, but
          // odd ratios lose up to one pixel.
          targetHeight = frameWidth * bmHeight / bmWidth;
        } else {
          // bm is too tall to fit the view, scale it to screen height
          targetHeight = frameHeight;
          targetWidth = frameHeight * bmWidth / bmHeight;
        }
      }      
      int left = ((frameWidth - targetWidth) >> 1) + bounds.left;
      int top = ((frameHeight - targetHeight) >> 1) + bounds.top;
      target.set(left, top, left + targetWidth, top + targetHeight);     
    }
    
    // draw the frame
    void draw(Canvas g) {
    
      // check if the bitmap is set
      if (bitmap != null) {
        // get the offsets on the screen
        int offsetX = -gallery.offsetX;
        int offsetY = position == 0 ? -gallery.offsetY : 0;
        // use the computed target, offset by the current swipe offset
        Rect drawPos = new Rect(target);
        
        if (position == 1) {
          // The previous frame sits one screen width left of the current frame's left edge, and
          // the next frame starts at its right edge. Only the current frame follows offsetY.
          offsetX += gallery.currentFrame.bounds.left - gallery.width;
        } else if (position == 2) {
          offsetX += gallery.currentFrame.bounds.right;
        }

        // draw the bitmap
        int state = g.getSaveCount();
        g.save();
        if (offsetX != 0 || offsetY != 0)
          g.translate(offsetX, offsetY);
        g.drawBitmap(bitmap, null, drawPos, gallery.paint);
        g.restoreToCount(state);
      }
    }
  }

  /**
   * Client for gallery images
   * 
   */
  public interface BaseGalleryAdapter {

    // Return the count of images available
    public int getCount();

    // Return the bitmap at position n
    public Bitmap getBitmap(int position);

  }

  // interface to allow for selection changes
  public interface OnSelectedChangeListener {
    
    public void onSelectedChanged(ZoomGallery gallery, int position);
  }

  private OnSelectedChangeListener selectedChangeListener;

  BaseGalleryAdapter adapter;

  Paint paint;

  int width;

  int height;

  int swipeThreshold;

  GalleryFrame currentFrame;

  private GalleryFrame prevFrame;

  private GalleryFrame nextFrame;

  private MyScroller scroller;

  int flingDistance;

  boolean flingPending;

  boolean scrolling;

  private boolean needsReload;

  private boolean running = true;

  private boolean redraw = true;

  private SurfaceHolder holder = null;

  private Thread thread;

  int selectIndex = 0;

  int offsetX = 0;

  int offsetY = 0;

  public void setAdapter(BaseGalleryAdapter adapter) {
  
    this.adapter = adapter;
    synchronized (this) {
      currentFrame.setBitmap(null);
    }
    this.selectIndex = 0;
    this.offsetX = 0;
    this.offsetY = 0;
    requestRedraw();
  }

  public void setSelectedChangeListener(OnSelectedChangeListener listener) {
  
    this.selectedChangeListener = listener;
  }

  public int getSelectIndex() {
  
    return selectIndex;
  }

  public int selectItem(int i) {
  
    return applySelection(i, false, true);
  }

  public ZoomGallery(Context context) {
  
    this(context, null);
  }

  public ZoomGallery(Context context, AttributeSet atts) {
  
    super(context, atts);
    init(context);
  }

  /**
   * This shares the gallery's monitor with drawFrame, so the frame bitmaps are never swapped in
   * the middle of a draw. The index is clamped to 0..count-1 before loading.
   */
  final synchronized int applySelection(int i, boolean dispatch, boolean redraw) {
  
    i = Math.max(Math.min(i, adapter.getCount() - 1), 0);
    selectIndex = i;
    offsetX = 0;
    offsetY = 0;
    currentFrame.setBitmap(adapter.getBitmap(i));
    prevFrame.setBitmap(i > 0 ? adapter.getBitmap(i - 1) : null);
    nextFrame.setBitmap(i < adapter.getCount() - 1 ? adapter.getBitmap(i + 1) : null);
    if (redraw)
      requestRedraw();
    if (dispatch)
      dispatchSelected();
    return selectIndex;
  }

  private void init(Context ctx) {
  
    paint = new Paint();
    paint.setAntiAlias(true);
    // This paint also clears the screen, so the background is opaque black.
    paint.setColor(0xff000000);
    currentFrame = new GalleryFrame(this, 0);
    prevFrame = new GalleryFrame(this, 1);
    nextFrame = new GalleryFrame(this, 2);
    holder = getHolder();
    holder.addCallback(this);
    setFocusable(true);
    // create the scroller
    scroller = new MyScroller(this, ctx);
  }

  private void dispatchSelected() {
  
    if (selectedChangeListener != null)
      selectedChangeListener.onSelectedChanged(this, selectIndex);
  }

  // zoom in on the image
  public void zoomIn() {
  
    if (currentFrame.zoomIn()) {
      requestRedraw();
    }
  }

  // zoom out on the image
  public void zoomOut() {
  
    if (currentFrame.zoomOut()) {
      // Offsets are reset because the smaller frame may no longer cover the old pan position.
      offsetX = 0;
      offsetY = 0;
      requestRedraw();
    }
  }

  final void requestRedraw() {
  
    // Before the surface exists there is no render thread to wake. surfaceCreated sets redraw
    // itself to cover this.
    if (thread != null) {
      synchronized (thread) {
        redraw = true;
        thread.notifyAll();
      }
    }
  }

  public void stop() {
  
    running = false;
    // thread is the lock object, so this needs surfaceCreated to have run first.
    synchronized (thread) {
      thread.notifyAll();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
  
    boolean handled = false;
    if (event != null) {
      switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        scrolling = false;
        break;
      case MotionEvent.ACTION_UP:
        break;
      case MotionEvent.ACTION_MOVE:
        if (getParent() != null) {
          // This keeps a scrolling parent from taking over horizontal drags.
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        break;
      // Actions other than down, move and up are not handled.
      default:
        return handled;
      }
      if (!scroller.handleTouch(event)) {
        // didn't touch anything, hand to super
        if (!scrolling)
          handled = super.onTouchEvent(event);
        else
          handled = true;
      } else
        handled = true;
    }
    return handled;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
  
    // get the new width
    width = w;
    height = h;
    // update the swipe threshold (i.e. how far the user must swipe to transition to
    // next/previous image)
    swipeThreshold = width / 3;
    // Frame geometry depends on the view size, so every frame is laid out again.
    currentFrame.layout();
    prevFrame.layout();
    nextFrame.layout();
    // requires redraw
    requestRedraw();
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
  
    // must redraw
    redraw = true;
    running = true;
    thread = new Thread(this);
    thread.start();
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder h) {
  
    stop();
    try {
      thread.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  @Override
  public void run() {
  
    // keep refreshing
    while (running) {
      // delay until the next refresh
      synchronized (thread) {
        // This waits only when no redraw is pending. Because redraw is set under the same lock in
        // requestRedraw, a request made before the wait is not lost.
        if (!redraw) {
          try {
            thread.wait();
          } catch (Exception ex) {
          }
        }
        // clear the redraw flag
        redraw = false;
      }
      // break if no longer running
      if (!running)
        break;
      // refresh
      drawFrame();
    }
  }

  private synchronized void drawFrame() {
  
    // lockCanvas can return null while the surface is unavailable. Every locked canvas must be
    // posted back on each branch.
    Canvas g = holder.lockCanvas();
    // make sure g is initialized (can be null if no surface is available)
    if (holder != null && g != null) {
      if (needsReload) {
        currentFrame.setBitmap(adapter.getBitmap(selectIndex));
        prevFrame.setBitmap(selectIndex > 0 ? adapter.getBitmap(selectIndex - 1) : null);
        nextFrame.setBitmap(selectIndex < adapter.getCount() - 1 ? adapter.getBitmap(selectIndex + 1) : null);
        needsReload = false;
      }
      // clear the screen
      g.drawRect(0, 0, width, height, paint);
      // check if there's anything to do
      if (adapter != null && adapter.getCount() > 0) {
        // get the selected index
        int i = selectIndex;
        // check bounds
        if (i < 0)
          applySelection(0, true, false);
        else if (i >= adapter.getCount())
          applySelection(adapter.getCount() - 1, true, false);
        // setAdapter loads no bitmaps, so the first draw after it fills the frames here.
        if (currentFrame.bitmap == null) {
          applySelection(i, false, false);
          post(new Runnable() {
            @Override
            public void run() {
              dispatchSelected();
            }
          });
        }
        // The neighbours are drawn only where an image exists in that direction.
        currentFrame.draw(g);
        if (i > 0)
          prevFrame.draw(g);
        if (i < adapter.getCount() - 1)
          nextFrame.draw(g);
        // unlock
        holder.unlockCanvasAndPost(g);
      } else if (g != null)
        holder.unlockCanvasAndPost(g);
    }

  }

}
