/*
 * Unchecked exception that adds nothing to IllegalArgumentException except its own type.
 */
package unnamed;

public final class InvalidArgumentException extends IllegalArgumentException {
}
