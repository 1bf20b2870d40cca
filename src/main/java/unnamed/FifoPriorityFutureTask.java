/*
 * A FutureTask that orders itself first by the priority of its Prioritized runnable and then, on
 * equal priority, by the sequence number it was created with. In a priority queue, equal-priority
 * tasks therefore run first-in first-out.
 */
package unnamed;

import com.bumptech.glide.load.engine.executor.Prioritized;

import java.util.concurrent.FutureTask;

public final class FifoPriorityFutureTask extends FutureTask implements Comparable {

    public final int priority;
    public final int sequence;

    public FifoPriorityFutureTask(Runnable runnable, Object result, int sequence) {
        super(runnable, result);
        if (runnable instanceof Prioritized) {
            priority = ((Prioritized) runnable).getPriority();
            this.sequence = sequence;
        } else {
            // Non-Prioritized runnables are reported and then rejected; throw null raises a
            // NullPointerException, so construction never completes for them.
            Logger2.fail("FifoPriorityThreadPoolExecutor must be given Runnables that implement Prioritized");
            throw null;
        }
    }

    @Override
    public final int compareTo(Object obj) {
        FifoPriorityFutureTask other = (FifoPriorityFutureTask) obj;
        // Smaller values sort first. Priority 1 with sequence 5 against priority 1 with sequence 3
        // gives 2, so the later task sorts after.
        int diff = priority - other.priority;
        if (diff == 0) {
            diff = sequence - other.sequence;
        }
        return diff;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof FifoPriorityFutureTask)) {
            FifoPriorityFutureTask other = (FifoPriorityFutureTask) obj;
            if (sequence == other.sequence && priority == other.priority) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals; for example, sequence 3 and priority 2 hash to 65.
        return sequence + priority * 31;
    }
}
