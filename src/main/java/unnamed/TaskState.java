package unnamed;

/**
 * A task waiting for one result (ConsumerAdapter kind 2): pending until a value arrives, delivered
 * once one has been handed on; deliver hands the value to whoever waits.
 */
public abstract class TaskState {
    public boolean pending = true;
    public boolean delivered;

    public abstract void deliver(Object value);
}
