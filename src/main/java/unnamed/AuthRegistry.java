package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AuthRegistry {
   public static final Object lock = new Object();
   public final HashMap entries;

   public AuthRegistry(int variant) {
      // Both variants start with an empty map.
      switch (variant) {
         case 1:
            this.entries = new HashMap();
            return;
         default:
            this.entries = new HashMap();
            return;
      }
   }

   /**
    * True only for the exact strings AUTH_UPDATE and AUTH_ADD; null gives false.
    */
   public static boolean isAuthChange(String action) {
      boolean result;
      if(!"AUTH_UPDATE".equals(action) && !"AUTH_ADD".equals(action)) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Returns the state of the first entry in authType's list whose targetBid equals authName, skipping
    * entries with a null targetBid. The result is "" when nothing matches or the type is unknown, and
    * "AUTH" when either argument is null or empty.
    */
   public String findAuth(String authType, String authName) {
      if(!TextUtils.isEmpty(authName) && !TextUtils.isEmpty(authType)) {
         List list = (List)this.entries.get(authType);
         if(list != null) {
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               BidState entry = (BidState)iterator.next();
               if(entry.targetBid != null && entry.targetBid.equals(authName)) {
                  authType = entry.state;
                  return authType;
               }
            }
         }

         authType = "";
      } else {
         authType = "AUTH";
      }

      return authType;
   }
}
