package unnamed;

import java.io.IOException;

/**
 * Loads one piece of data for an image request: read loads it at the given priority, execute
 * releases what the load opened, cancel stops a load in progress, getId names the data in cache
 * keys.
 */
public interface CancellableTask {
    Object read(int priority) throws IOException;

    void execute();

    void cancel();

    String getId();
}
