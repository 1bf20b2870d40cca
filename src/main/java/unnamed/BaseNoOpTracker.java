/*
 * Abstract tracker base that adds a FLAG_NONE constant, set to zero.
 */
package unnamed;

public abstract class BaseNoOpTracker extends BaseTracker {

    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

}
