/*
 * Pairs a broadcast receiver with its intent filter plus dead and registered flags;
 * CallbackHandler skips records marked dead when delivering.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverRecord
{
   public final IntentFilter filter;
   public final BroadcastReceiver receiver;
   public boolean dead;
   public boolean registered;

   public ReceiverRecord(BroadcastReceiver receiver, IntentFilter filter)
   {
      this.filter = filter;
      this.receiver = receiver;
   }

   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder(128);
      builder.append("Receiver{");
      builder.append(this.receiver);
      builder.append(" filter=");
      builder.append(this.filter);
      // Example output once dead is set: Receiver{r filter=f DEAD}.
      if (dead)
      {
         builder.append(" DEAD");
      }
      builder.append("}");
      return builder.toString();
   }
}
