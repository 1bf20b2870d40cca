/*
 * A ThreadPoolBase built from the given ThreadFactory, with a taskCount counter starting at zero.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadPool extends ThreadPoolBase {
  public long taskCount = 0L;

  public NamedThreadPool(ThreadFactory factory) {
    super(factory);
  }

}
