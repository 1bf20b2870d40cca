package unnamed;

/** Holds the result a waiting TaskState gets (ConsumerAdapter kind 2); null when there is none. */
public final class TaskResultHolder {
    public Object value;
}
