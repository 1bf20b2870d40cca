/*
 * A digest key that pairs a string identifier with another DigestUpdater. Equality, hashing and
 * digest input all cover both parts, identifier first, so the key can be matched in maps and fed
 * into a MessageDigest consistently.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class CompositeKey implements DigestUpdater {
   public final String identifier;
   public final DigestUpdater key;

   public CompositeKey(String identifier, DigestUpdater key) {
      this.identifier = identifier;
      this.key = key;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         // An exact class match is required, so an object of any other class is never equal.
         if(other == null || CompositeKey.class != other.getClass()) {
            return false;
         }

         CompositeKey that = (CompositeKey)other;
         if(!this.identifier.equals(that.identifier)) {
            return false;
         }

         if(!this.key.equals(that.key)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // For example, an identifier hash of 5 and a key hash of 7 give 31*5+7 = 162. A null
      // identifier throws here and in equals.
      return 31 * this.identifier.hashCode() + this.key.hashCode();
   }

   @Override
   public final void updateDigest(MessageDigest digest) throws UnsupportedEncodingException {
      // The identifier's UTF-8 bytes go in before the inner key's bytes, so the order of the two
      // parts affects the digest.
      digest.update(this.identifier.getBytes("UTF-8"));
      this.key.updateDigest(digest);
   }
}
