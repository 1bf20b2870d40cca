/*
 * Continuation that copies a finished Task's outcome into the ChainedCompletion's future.
 * Cancellation is checked first, then a fault, and only otherwise is the result set. It returns
 * null in every case.
 */
package unnamed;

public final class ResultContinuation implements ThenTransformer {

    public final ChainedCompletion task;

    public ResultContinuation(ChainedCompletion chainedCompletion) {
        this.task = chainedCompletion;
    }

    @Override
    public final Object then(Task task) {
        LockConfig completion = this.task.future;
        if (task.isCancelled()) {
            completion.setCancelled();
        } else if (task.isFaulted()) {
            completion.setError(task.getError());
        } else {
            completion.setResult(task.getResult());
        }
        return null;
    }
}
