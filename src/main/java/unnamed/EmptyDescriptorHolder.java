/*
 * Implements FileDescriptorHolder and adds no members of its own.
 */
package unnamed;

public final class EmptyDescriptorHolder implements FileDescriptorHolder {
}
