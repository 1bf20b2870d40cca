package unnamed;

/** A small task object whose role is chosen by kind. */
public final class MultiCaseTask {
    public final int kind;

    public MultiCaseTask(int kind) {
        this.kind = kind;
    }
}
