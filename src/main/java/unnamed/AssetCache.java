package unnamed;

/** What the asset tab keeps between loads: the last header info. Cleared when the user changes. */
public final class AssetCache {
    public static final AssetCache Companion = new AssetCache();
    public static HeaderInfo headerInfo;

    public static void clear() {
        headerInfo = null;
    }
}
