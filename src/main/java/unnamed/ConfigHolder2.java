/*
 * Holds a single SubscriptionRef fixed at construction.
 */
package unnamed;

public final class ConfigHolder2
{
   public final SubscriptionRef config;

   public ConfigHolder2(SubscriptionRef config)
   {
      this.config = config;
   }
}
