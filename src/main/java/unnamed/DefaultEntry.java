package unnamed;

/** A counter an owner starts with. */
public final class DefaultEntry {
    public int count;

    public DefaultEntry(int count) {
        this.count = count;
    }
}
