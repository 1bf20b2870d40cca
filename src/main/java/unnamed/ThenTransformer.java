/*
 * Single-method callback that takes a Task and returns an Object result.
 */
package unnamed;

public interface ThenTransformer {
  Object then(Task task);
}
