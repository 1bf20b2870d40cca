/*
 * Runs a continuation for a completed PendingTask on a given Executor. then wraps source,
 * continuation and task in a ChainedCompletion tagged 0 for mode 0 and 1 for any other mode,
 * submits it and returns null. If the executor throws, the exception is recorded on source as a
 * TaskError.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorContinuation implements ThenTransformer {
  public final int mode;
  public final ThenTransformer continuation;
  public final Executor executor;
  public final LockConfig source;

  public ExecutorContinuation(LockConfig source, ThenTransformer continuation, Executor executor, int mode) {
    this.mode = mode;
    this.source = source;
    this.continuation = continuation;
    this.executor = executor;
  }

  @Override
  public final Object then(PendingTask task) {
    Executor executor = this.executor;
    ThenTransformer continuation = this.continuation;

    switch (this.mode) {
      case 0:
        try {
          executor.execute(new ChainedCompletion(this.source, continuation, task, 0));
        } catch (Exception e) {
          this.source.setError(new TaskError(e));
        }
        return null;
      default:
        try {
          executor.execute(new ChainedCompletion(this.source, continuation, task, 1));
        } catch (Exception e) {
          this.source.setError(new TaskError(e));
        }
        return null;
    }
  }
}
