package unnamed;

/** A task with no input and no result. */
public interface PlainTask {
    void run();
}
