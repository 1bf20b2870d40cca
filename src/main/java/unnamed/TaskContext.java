package unnamed;

/** Something that follows a TaskHandler's lifecycle; the handler starts and stops it. */
public interface TaskContext {
}
