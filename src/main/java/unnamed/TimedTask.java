package unnamed;

/**
 * A task the scheduler runs again and again (see TaskScheduler); equality decides whether two
 * tasks are the same.
 */
public interface TimedTask extends Runnable {
}
