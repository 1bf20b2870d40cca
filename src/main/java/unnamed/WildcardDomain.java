/*
 * Wildcard BaseDomain built with "*" in all three positions, ordered against other domains by
 * their hashCode values.
 */
package unnamed;

public final class WildcardDomain extends BaseDomain {
   /** The one wildcard key handlers without their own domains are registered under. */
   public static final WildcardDomain INSTANCE = new WildcardDomain();

   @Override
   public final int compareTo(Object other) {
      BaseDomain otherDomain = (BaseDomain) other;
      long hash = (long)this.hashCode();
      long otherHash = (long)otherDomain.hashCode();
      int result;
      // Hashes are compared rather than subtracted, so opposite-sign values cannot overflow the
      // result; equal hashes give 0 even for different domains.
      if (hash > otherHash) {
         result = 1;
      } else if (hash < otherHash) {
         result = -1;
      } else {
         result = 0;
      }

      return result;
   }

   @Override
   public final String toString() {
      return "AppDomain{}";
   }

   public WildcardDomain() {
      super("*", "*", "*");
   }
}
