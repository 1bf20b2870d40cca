/*
 * Message handler that works in one of two modes fixed by its constructor. In mode 0 it drives a
 * CropGallery scroll one step per message from a Scroller, reposting itself until the scroller
 * finishes. It then either settles the scroll or clamps the gallery's offset. In mode 1, a message
 * with what 1 drains the BroadcastHelper's pending broadcasts, copying them under the helper's
 * lock and calling each live receiver.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Scroller;

import com.lanrovan.android.loginregistersdk.widget.CropGallery;

import java.util.ArrayList;
import java.util.HashMap;

public final class CallbackHandler extends Handler
{
   /**
    * 0 for the scroll driver built from a ScrollController, 1 for broadcast delivery built from a
    * BroadcastHelper; it decides both how target is cast and which branch handleMessage takes.
    */
   public final int mode;
   public final Object target;

   public CallbackHandler(ScrollController target)
   {
      super();
      this.mode = 0;
      this.target = target;
   }

   public CallbackHandler(BroadcastHelper target, Looper looper)
   {
      super(looper);
      this.mode = 1;
      this.target = target;
   }

   @Override
   public final void handleMessage(Message message)
   {
      switch (this.mode)
      {
         case 0:
         {
            ScrollController controller = (ScrollController) this.target;
            CropGallery gallery = controller.gallery;
            Scroller scroller = controller.scroller;
            scroller.computeScrollOffset();
            int currX = scroller.getCurrX();
            // The movement is the difference from the last stored position; example: lastX 100 and
            // currX 80 give dx 20, added to offsetX below.
            int dx = controller.lastX - currX;
            controller.lastX = currX;
            if (0 != dx)
            {
               // reservedRange is clamped to plus or minus width, and the scroll stops once it
               // passes either bound; the check runs only on steps that moved.
               if (gallery.reservedRange > gallery.width)
               {
                  gallery.reservedRange = gallery.width;
                  scroller.forceFinished(true);
               } else if (gallery.reservedRange < -gallery.width)
               {
                  gallery.reservedRange = -gallery.width;
                  scroller.forceFinished(true);
               }
            }

            gallery.offsetX += dx;
            int currY = scroller.getCurrY();
            int dy = controller.lastY - currY;
            controller.lastY = currY;
            if (0 != dy)
            {
               if (gallery.reservedSize > gallery.height)
               {
                  gallery.reservedSize = gallery.height;
                  scroller.forceFinished(true);
               } else if (gallery.reservedSize < -gallery.height)
               {
                  gallery.reservedSize = -gallery.height;
                  scroller.forceFinished(true);
               }
            }

            gallery.offsetY += dy;
            // Less than one pixel from the final position on both axes counts as arrival, and the
            // scroller is forced finished so no further step is posted.
            if (Math.abs(currX - scroller.getFinalX()) < 1 && Math.abs(currY - scroller.getFinalY()) < 1)
            {
               scroller.getFinalX();
               scroller.getFinalY();
               scroller.forceFinished(true);
            }

            // While unfinished, the same what code is reposted. Once finished, what 0 settles
            // through the controller, and other codes reset a dirty reservedRange and clamp
            // offsetX.
            if (!scroller.isFinished())
            {
               controller.handler.sendEmptyMessage(message.what);
            } else if (0 == message.what)
            {
               controller.settleScroll();
            } else
            {
               if (gallery.dirty)
               {
                  gallery.reservedRange = 0;
                  gallery.dirty = false;
               }
               int left = gallery.renderer.frameRect.left;
               if (left - gallery.offsetX > 0)
               {
                  // Example: left 10 and offsetX 5 give 5 > 0, so offsetX becomes 10.
                  gallery.offsetX = left;
               }

            }

            // The render thread is woken only when this step moved the image.
            if (0 != dx || 0 != dy)
            {
               gallery.wakeRenderThread();
            }

            return;
         }
         default:
         {
            // Only what 1 is handled here, and it returns once the pending list is empty; other
            // codes go to the base Handler.
            if (1 == message.what)
            {
               BroadcastHelper helper = (BroadcastHelper) this.target;

               // deliver pending broadcasts until none are left
               while (true)
               {
                  nextBatch:
                  {
                     MediaManager[] records;
                     int i;
                     int count;
                     // The pending list is copied and cleared under the lock so receivers run
                     // without holding it; broadcasts queued meanwhile are picked up on the next
                     // pass of the outer loop.
                     synchronized ((HashMap) helper.lock)
                     {
                        count = ((ArrayList) helper.pending).size();
                        if (count <= 0)
                        {
                           return;
                        }

                        records = new MediaManager[count];
                        ((ArrayList) helper.pending).toArray(records);
                        ((ArrayList) helper.pending).clear();
                        i = 0;
                     }

                     while (true)
                     {
                        if (i >= count)
                        {
                           break nextBatch;
                        }

                        MediaManager record = records[i];
                        int receiverCount = ((ArrayList) record.receivers).size();

                        for (int j = 0; j < receiverCount; ++j)
                        {
                           ReceiverRecord receiverRecord = (ReceiverRecord) ((ArrayList) record.receivers).get(j);
                           // Records marked dead are skipped, but the rest of the record's
                           // receivers still run.
                           if (!receiverRecord.dead)
                           {
                              receiverRecord.receiver.onReceive((Context) helper.context, (Intent) record.intent);
                           }
                        }

                        ++i;
                     }
                  }
               }
            }

            super.handleMessage(message);
         }
      }
   }
}
