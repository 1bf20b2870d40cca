package unnamed;

/**
 * Options of one DNS lookup: the tag that, with the host, keys the cached answer.
 */
public final class QueryOptions {
    public String cacheTag;
}
