/*
 * Runs a continuation function against a Task and settles a LockConfig future with the outcome
 * when executed. Mode 0 stores the function's return value directly. Any other mode expects the
 * function to return another Task and attaches a ResultContinuation to it, or completes with null
 * when none is returned. In both modes a CancellationException cancels the future and any other
 * Exception becomes the future's failure.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ChainedCompletion implements Runnable {
    public final int mode;
    public final LockConfig future;
    public final ThenTransformer function;
    public final Task input;

    public ChainedCompletion(LockConfig future, ThenTransformer function, Task input, int mode) {
        this.mode = mode;
        this.future = future;
        this.function = function;
        this.input = input;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LockConfig future = this.future;
                ThenTransformer function = this.function;
                Task input = this.input;
                try {
                    future.setResult(function.then(input));
                } catch (CancellationException e) {
                    future.setCanceled();
                } catch (Exception exception) {
                    future.setException(exception);
                }
                return;
            default:
                future = this.future;
                function = this.function;
                input = this.input;
                try {
                    // If the function returns something other than a Task, this cast throws
                    // ClassCastException, and the Exception handler below records it as the
                    // future's failure.
                    Task task = (Task) function.then(input);
                    if (task == null) {
                        future.setResult(null);
                        return;
                    } else {
                        task.addCompletionListener(new ResultContinuation(this));
                        return;
                    }
                } catch (CancellationException e) {
                    future.setCanceled();
                    return;
                } catch (Exception exception2) {
                    future.setException(exception2);
                    return;
                }
        }
    }
}
