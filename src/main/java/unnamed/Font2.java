package unnamed;

/** Builds the task that loads the data of one model at a requested size. */
public interface Font2 {
    CancellableTask buildData(int width, int height, Object model);
}
