/*
 * Accepts a size only if it is at most a positive limit that is fixed when the policy is built.
 */
package unnamed;

public final class MaxSizePolicy extends ResourceStore {
    public final long maxSize;

    public MaxSizePolicy(long maxSize) {
        super(3);
        // A zero or negative limit stops construction before the field is set.
        if (maxSize <= 0) {
            Logger2.fail("Max size must be positive number!");
            throw null;
        }
        this.maxSize = maxSize;
    }

    @Override
    public final boolean accepts(int point, long size) {
        return size <= this.maxSize;
    }
}
