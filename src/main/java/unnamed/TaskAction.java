package unnamed;

/** An action run for its effect (AppUtils3.EMPTY_ACTION does nothing). */
public interface TaskAction {
    void run();
}
