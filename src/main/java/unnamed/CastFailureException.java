/*
 * A ClassCastException subtype that only carries the given message.
 */
package unnamed;

public final class CastFailureException extends ClassCastException {
  public CastFailureException(String e) {
    super(e);
  }
}
