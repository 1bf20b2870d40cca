package unnamed;

/** An action run later; DispatchRunnable kind 20 performs it. */
public interface ActionHolder {
    void perform();
}
