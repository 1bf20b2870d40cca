/*
 * Marker interface that extends Callable and adds no methods.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface TaskCallable extends Callable {
}
