/*
 * Single-method mapping from a WrapperHolder to a StartableBuilder.
 */
package unnamed;

public interface ResultMapper3 {
    StartableBuilder map(WrapperHolder holder);
}
