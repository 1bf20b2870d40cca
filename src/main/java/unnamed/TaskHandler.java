/*
 * Abstract handler whose subclasses implement start and stop, each given a TaskContext.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class TaskHandler {
  public TaskHandler() {
    new AtomicReference<>();
  }

  public abstract void start(TaskContext taskContext);

  public abstract void stop(TaskContext taskContext);
}
