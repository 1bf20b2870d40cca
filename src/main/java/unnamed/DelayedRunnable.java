/*
 * Runs a task no earlier than an absolute wall-clock time, unless its QueueScheduler token has
 * been disposed. The value passed as delay is stored unchanged and compared with
 * System.currentTimeMillis().
 */
package unnamed;

public final class DelayedRunnable implements Runnable {
    public final QueueScheduler token;
    public final Runnable task;
    public final long deadline;

    public DelayedRunnable(Runnable task, QueueScheduler token, long delay) {
        this.task = task;
        this.token = token;
        this.deadline = delay;
    }

    @Override
    public void run() {
        // Checked before sleeping, so a disposed task does not hold the thread at all.
        if (token.disposed) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (deadline > currentTime) {
            try {
                Thread.sleep(deadline - currentTime);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                io.reactivex.plugins.RxJavaPlugins.onError(e);
                return;
            }
        }
        // Checked again after sleeping, so a disposal during the wait skips the task.
        if (!token.disposed) {
            task.run();
        }
    }
}
