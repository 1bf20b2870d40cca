/*
 * Holds a single mutable SourceHandle reference in a public field.
 */
package unnamed;

public final class ResourceHolder {
    public SourceHandle mediaSource;
}
