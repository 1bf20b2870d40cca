/*
 * Maps a Long index t to max - t - 1 as an int; for example, with max 5, index 0 becomes 4 and
 * index 4 becomes 0.
 */
package unnamed;

import rx.functions.Func1;

public final class ReverseIndexFunction implements Func1 {
    public final int max;

    public ReverseIndexFunction(int max) {
        this.max = max;
    }

    @Override
    public final Object call(Object o) {
        Long t = (Long) o;
        return (int) (max - t - 1L);
    }
}
