/*
 * Minimal queue contract: offer adds, poll takes, plus an emptiness check and clear.
 */
package unnamed;

public interface SimpleQueue<T> {

    boolean offer(T value);

    T poll();

    boolean isEmpty();

    void clear();
}
