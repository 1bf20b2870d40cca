/*
 * Immutable holder for a single Class reference in a final field.
 */
package unnamed;

public final class ClassHolder {
   public final Class type;

   public ClassHolder(Class type) {
      this.type = type;
   }
}
