/*
 * Abstract base passing capacity to ConcurrentArrayQueue; the lookahead limit comes from a system
 * property, defaulting to 4096.
 */
package unnamed;

public abstract class SpscArrayQueueBase extends ConcurrentArrayQueue {

    public static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    public SpscArrayQueueBase(final int capacity) {
        super(capacity);

        Math.min(capacity / 4, MAX_LOOKAHEAD_STEP.intValue());
    }
}
