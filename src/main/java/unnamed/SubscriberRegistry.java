/*
 * Turns a map from subscriber methods to lifecycle events into a list of methods for each event,
 * and invokes such a list reflectively on a subscriber. Each method's kind decides its arguments:
 * none, the owner, or the owner and the event.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SubscriberRegistry
{
   public final HashMap eventSubscribers;
   public final HashMap subscriberMethods;

   public SubscriberRegistry(HashMap subscriberMethods)
   {
      this.subscriberMethods = subscriberMethods;
      this.eventSubscribers = new HashMap();

      for (Map.Entry entry : (Set<Map.Entry>) this.subscriberMethods.entrySet())
      {
         LifecycleEvent event = (LifecycleEvent) entry.getValue();
         // Example: a→E1, b→E1, c→E2 gives E1→[a, b] and E2→[c]; the order within a list follows
         // the HashMap's iteration.
         List methodInfos = (List) this.eventSubscribers.get(event);
         if (methodInfos == null)
         {
            methodInfos = new ArrayList();
            this.eventSubscribers.put(event, methodInfos);
         }

         methodInfos.add(entry.getKey());
      }
   }

   public static void invokeSubscriberMethods(List infos, LifecycleOwner owner, LifecycleEvent event, Subscriber subscriber)
   {
      // A null list means no methods for this event and is a no-op.
      if (infos != null)
      {
         // Walks from the last entry down to the first.
         for (int i = infos.size() - 1; i >= 0; --i)
         {
            SubscriberMethod info = (SubscriberMethod) infos.get(i);
            Method method = info.method;

            try
            {
               // A kind other than 0, 1 or 2 is skipped without an error.
               switch (info.kind)
               {
                  case 0:

                     method.invoke(subscriber);
                     break;
                  case 1:

                     method.invoke(subscriber, owner);
                     break;
                  case 2:

                     method.invoke(subscriber, owner, event);
               }
            } catch (InvocationTargetException e)
            {
               // A failure inside the observer method is passed on with its cause; the return
               // stops the remaining methods if the helper returns normally.
               ApiResponseHandler.throwRuntimeCause("Failed to call observer method", e.getCause());
               return;
            } catch (IllegalAccessException e)
            {
               DispatchHandler.wrapInRuntime(e);
               return;
            }
         }

      }
   }
}
