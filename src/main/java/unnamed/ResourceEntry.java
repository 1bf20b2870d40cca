package unnamed;

/**
 * An offline H5 package that can be served: its record, whether its files are in place, and a
 * path handler whose target is the package's root directory.
 */
public interface ResourceEntry {
    PackageRecord getRecord();

    boolean isReady();

    MultiTypeHandler getHandler();
}
