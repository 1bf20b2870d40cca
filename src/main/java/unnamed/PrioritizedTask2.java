/*
 * Runnable wrapper ordered by earliest time first, then by lower priority value; a task at time 5
 * sorts before one at time 7 whatever their priorities.
 */
package unnamed;

public final class PrioritizedTask2 implements Comparable {
    public final Runnable task;
    public final int priority;
    public final long time;
    public volatile boolean cancelled;

    public PrioritizedTask2(Runnable runnable, Long time, int priority) {
        this.task = runnable;
        this.time = time;
        this.priority = priority;
    }

    @Override
    public final int compareTo(Object other) {
        PrioritizedTask2 priorityTask = (PrioritizedTask2) other;

        int timeOrder = Long.compare(this.time, priorityTask.time);
        if (timeOrder == 0) {
            // Equal times fall back to priority, so priority 1 sorts before priority 3.
            return Integer.compare(this.priority, priorityTask.priority);
        }
        return timeOrder;
    }
}
