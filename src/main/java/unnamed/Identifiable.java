/*
 * Declares a single contract: supply a string identifier through getId.
 */
package unnamed;

public interface Identifiable {

    String getId();
}
