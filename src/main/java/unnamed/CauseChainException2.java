/*
 * Attaches an owner marker as the cause at the end of an exception chain, unless that end already
 * is an OnNextValueException holding the same owner. The original exception is returned in every
 * case, whether it was changed or not.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public abstract class CauseChainException2 extends RuntimeException {
    private static final long serialVersionUID = -569558213262703934L;

    /**
     * cause must be non-null. Example: for A caused by B caused by C, C gets a new marker for
     * owner as its cause and A is returned.
     */
    public static Throwable wrapWithOwner(Throwable cause, Object owner) {
        int hops = 0;
        Throwable finalCause = cause;

        while (finalCause.getCause() != null) {
            int previousHops = hops;
            // Past 25 hops the end becomes a plain exception, which fails the marker test, so the
            // second walk runs and stops at the same limit.
            if (hops >= 25) {
                finalCause = new RuntimeException("Stack too deep to get final cause");
                break;
            }

            finalCause = finalCause.getCause();
            hops = previousHops + 1;
        }

        if (!(finalCause instanceof OnNextValueException) || ((OnNextValueException) finalCause).mValue != owner) {
            OnNextValueException ownerError = new OnNextValueException(owner);
            hops = 0;
            Set<Throwable> seenCauses = new HashSet<>();
            finalCause = cause;

            while (finalCause.getCause() != null) {
                if (hops >= 25) {
                    return cause;
                }

                finalCause = finalCause.getCause();
                ++hops;
                // Stopping when a cause repeats keeps a cyclic chain from looping until the hop
                // limit.
                if (seenCauses.contains(finalCause.getCause())) {
                    break;
                }
                seenCauses.add(finalCause.getCause());
            }

            try {
                finalCause.initCause(ownerError);
            } catch (Throwable e) {
                // initCause fails when a cause has already been set
            }
            return cause;
        }
        return cause;
    }
}
