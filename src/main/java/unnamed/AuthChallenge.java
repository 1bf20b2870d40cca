/*
 * Value pairing an authentication scheme with a realm, compared field by field and printed as the
 * scheme followed by realm="…".
 */
package unnamed;

public final class AuthChallenge
{
   public final String realm;
   public final String scheme;

   public AuthChallenge(String scheme, String realm)
   {
      this.scheme = scheme;
      this.realm = realm;
   }


   @Override
   public boolean equals(Object o)
   {
      if (!(o instanceof AuthChallenge))
      {
         return false;
      }

      AuthChallenge that = (AuthChallenge) o;
      String scheme1 = that.scheme;
      return CollectionUtil.equal(this.scheme, scheme1) && CollectionUtil.equal(this.realm, that.realm);
   }

   @Override
   public int hashCode()
   {
      int hash = 29;
      // realm is dereferenced with no null check, so hashing needs a non-null realm; a null scheme
      // adds 0.
      hash = 31 * hash + this.realm.hashCode();
      return 31 * hash + (this.scheme == null ? 0 : this.scheme.hashCode());
   }

   @Override
   public String toString()
   {
      // The builder holds the scheme and ` realm="`, and StringUtils.appendAndFinish receives the
      // realm and a closing quote.
      return StringUtils.appendAndFinish(new StringBuilder().append(this.scheme).append(" realm=\""), this.realm, "\"");
   }
}
