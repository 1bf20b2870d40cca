package unnamed;

/**
 * Guesses the direction of a text from its first strong character (see ViewUtils).
 */
public interface StateHolder {
    /** 0 for right-to-left, 1 for left-to-right, 2 when no strong character is found. */
    int estimateDirection(CharSequence text, int length);
}
