/*
 * Moves a CropGallery's content by computed distances with a Scroller. computeEdgeOffset compares
 * the content bounds with the frame and stores correcting distances in reservedRange and
 * reservedSize. settleScroll then either starts a 400 ms scroll over those distances and posts
 * message 0, or, when both distances are within 1 pixel, posts message 1.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.widget.Scroller;

import com.lanrovan.android.loginregistersdk.widget.CropGallery;

public final class ScrollController {
  public int lastX;
  public int lastY;
  public final CropGallery gallery;
  public final CallbackHandler handler;
  public final GestureDetector detector;
  public final Scroller scroller;

  public ScrollController(CropGallery gallery, Context context) {
    this.gallery = gallery;
    this.handler = new CallbackHandler(this);
    this.detector = new GestureDetector(context, new GestureListener(this, 1));
    this.detector.setIsLongpressEnabled(false);
    this.scroller = new Scroller(context);
  }

  public final void settleScroll() {
    CropGallery gallery = this.gallery;
    // Distances of 1 pixel or less count as settled; e.g. reservedRange -1 with reservedSize 1
    // posts message 1 without scrolling.
    if (Math.abs(gallery.reservedRange) > 1 || Math.abs(gallery.reservedSize) > 1) {
      int reservedRange = gallery.reservedRange;
      int reservedSize = gallery.reservedSize;
      Scroller scroller = this.scroller;
      // Stopping any running scroll and zeroing lastX and lastY makes the new run start at 0,0,
      // matching the origin given to startScroll.
      scroller.forceFinished(true);
      this.lastX = 0;
      this.lastY = 0;
      scroller.startScroll(0, 0, reservedRange, reservedSize, 400);
      // Clearing both message kinds first leaves only one message queued.
      handler.removeMessages(0);
      handler.removeMessages(1);
      handler.sendEmptyMessage(0);
      if (!gallery.dirty) {
        gallery.dirty = true;
      }
      return;
    }
    handler.removeMessages(0);
    handler.removeMessages(1);
    handler.sendEmptyMessage(1);
  }

  // Stores the offsets needed to bring the content back inside the frame; true if any is needed.
  public final boolean computeEdgeOffset() {
    int i = 1;
    CropGallery gallery = this.gallery;
    // The frame is centred vertically, so (height - frameHeight) / 2 is the margin above it; e.g.
    // height 1000, frame 600 and content top 250 at offsetY 0 give a gap of 50, and reservedSize
    // becomes -50.
    int i1 = gallery.renderer.verticalBounds.top - gallery.offsetY - (gallery.height - CropGallery.frameHeightOf(gallery)) / 2;
    int i2 = gallery.height - gallery.renderer.verticalBounds.bottom + gallery.offsetY - (gallery.height - CropGallery.frameHeightOf(gallery)) / 2;
    // If both vertical gaps are positive, only the top one is corrected.
    if (i1 > 0) {
      gallery.reservedSize = -i1;
      i1 = i;
      i = i1;
    } else if (i2 <= 0) {
      gallery.reservedSize = 0;
      i = 0;
    } else {
      gallery.reservedSize = i2;
      i1 = i;
      i = i1;
    }
    int i3 = gallery.renderer.horizontalBounds.left;
    int i4 = gallery.offsetX;
    // Horizontal gaps use the full width with no frame margin, and the left gap again takes
    // precedence.
    i1 = gallery.width - gallery.renderer.horizontalBounds.right + i4;
    i2 = i3 - i4;
    if (i2 > 0) {
      gallery.reservedRange = i4 - i3;
    } else {
      // With no horizontal gap, reservedRange keeps its old value and the result reflects only the
      // vertical check.
      if (!(i1 > 0)) {
        if (i == 0) {
          return false;
        }
        return true;
      }
      gallery.reservedRange = i1;
    }
    return true;
  }
}
