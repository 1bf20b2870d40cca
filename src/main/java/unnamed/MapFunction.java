package unnamed;

/** Reads the weight and the italic flag of one font entry. */
public interface MapFunction {
    int getResultCode(Object entry);

    boolean isCached(Object entry);
}
