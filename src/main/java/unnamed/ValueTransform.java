package unnamed;

/** Turns one value into another (AppUtils3: the shared instance). */
public interface ValueTransform {
    Object apply(Object value);
}
